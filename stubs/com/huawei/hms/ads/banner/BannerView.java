// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** A banner: once filled it shows its ad id as text and a close control. */
public class BannerView extends FrameLayout {
	private String adId;
	private BannerAdSize bannerAdSize;
	private AdListener adListener = new AdListener();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BannerView(Context context) {
		super(context);
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setBannerAdSize(BannerAdSize bannerAdSize) {
		this.bannerAdSize = bannerAdSize;
	}

	public BannerAdSize getBannerAdSize() {
		return bannerAdSize;
	}

	/**
	 * Ignored in this stub; the real BannerView refreshes its ad at this interval in seconds.
	 */
	public void setBannerRefresh(long seconds) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Answers later on the main looper: an empty ad id fails, any other fills. */
	public void loadAd(AdParam param) {
		handler.post(() -> {
			if (adId == null || adId.isEmpty()) {
				adListener.onAdFailed(AdParam.ERROR_CODE_NO_AD);
				return;
			}
			removeAllViews();
			setBackgroundColor(Color.rgb(33, 150, 243));
			TextView text = new TextView(getContext());
			text.setText(adId);
			text.setTextColor(Color.WHITE);
			addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			Button close = new Button(getContext());
			close.setText("Close");
			close.setOnClickListener(v -> adListener.onAdClosed());
			addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
			adListener.onAdLoaded();
		});
	}

	/** Drops a pending answer and the filled views. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		removeAllViews();
	}
}
