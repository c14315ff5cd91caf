// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.VideoOperator;

/** A filled native ad, whose texts are made from its ad id. */
public class NativeAd {
	public interface NativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}

	private final String adId;
	AdListener adListener;

	NativeAd(String adId, AdListener adListener) {
		this.adId = adId;
		this.adListener = adListener;
	}

	public String getTitle() {
		return "Ad " + adId;
	}

	public String getAdSource() {
		return "Source " + adId;
	}

	public MediaContent getMediaContent() {
		return new MediaContent(Color.HSVToColor(new float[] {Math.abs(adId.hashCode()) % 360, 0.6f, 0.8f}));
	}

	public VideoOperator getVideoOperator() {
		return new VideoOperator();
	}

	/** A destroyed ad reports no more events. */
	public void destroy() {
		adListener = new AdListener();
	}
}
