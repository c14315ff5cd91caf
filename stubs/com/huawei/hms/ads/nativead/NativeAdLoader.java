// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/** Loads one native ad for an ad id. */
public class NativeAdLoader {
	private final Builder builder;

	private NativeAdLoader(Builder builder) {
		this.builder = builder;
	}

	/** Answers later on the main looper: an empty ad id fails, any other fills. */
	public void loadAd(AdParam param) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (builder.adId == null || builder.adId.isEmpty()) {
				builder.adListener.onAdFailed(AdParam.ERROR_CODE_NO_AD);
			} else {
				builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.adId, builder.adListener));
			}
		});
	}

	public static class Builder {
		private final String adId;
		private NativeAd.NativeAdLoadedListener loadedListener;
		private AdListener adListener = new AdListener();

		public Builder(Context context, String adId) {
			this.adId = adId;
		}

		public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
			this.loadedListener = listener;
			return this;
		}

		public Builder setAdListener(AdListener listener) {
			this.adListener = listener;
			return this;
		}

		/**
		 * Ignored in this stub; the real builder applies these options to the request.
		 */
		public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
			return this;
		}

		public NativeAdLoader build() {
			return new NativeAdLoader(this);
		}
	}
}
