/*
 * Shows a Huawei BannerView inside a LinearLayout docked to the top or bottom of the activity
 * content. doLoad replaces the banner view and builds a new hidden container through getContainer;
 * the container's width and the banner size depend on orientation. showPos chooses the edge and is
 * read at load time. doShow and doHide switch the container's visibility. doTick uses the same
 * counter scheme as the native banner: a periodic hide-load-show while shown, and a delayed
 * re-show after the SDK reports the ad closed.
 */
package com.torlavio.sdk.gg.huawei.v2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;

public class SystemBannerAd extends AdInst {
	private BannerView bannerAd;
	private ViewGroup bannerAdContainer;
	/**
	 * Current container root, replaced on every load by getContainer.
	 */
	private LinearLayout root;
	/**
	 * 1 docks the banner at the top; any other value docks it at the bottom.
	 */
	private int showPos = 0;
	private int autoReloadTicker = 0;
	private boolean clickBannerClose = false;

	public SystemBannerAd(String[] idList, String type) {
		super(idList, type);
		recordShowTimeSpace = 0;
	}

	@Override
	protected void doInit() {
		super.doInit();
	}

	@Override
	protected void doLoad(String adId) {
		// Each load creates a new BannerView and a new container root; the earlier banner is
		// destroyed and its root removed from the content view.
		super.doLoad(adId);
		Activity context = MARSDK.getInstance().getContext();
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		bannerAd = new BannerView(context);
		bannerAd.setAdId(adId);
		// 适配屏幕方向
		int currentOrientation = context.getResources().getConfiguration().orientation;
		if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
			bannerAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
		} else {
			bannerAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART); // 设置广告位的尺寸。
		}
		// The SDK's own refresh interval is set from the same getBannerUpdate value that doTick
		// uses.
		bannerAd.setBannerRefresh(MggControl.getInstance().getBannerUpdate());
		bannerAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdClosed");
				// Here an SDK close starts doTick's re-show countdown.
				clickBannerClose = true;
				doHide();
			}

			@Override
			public void onAdFailed(int errorCode) {
				super.onAdFailed(errorCode);
				// Logging stops once errorLoadTimes exceeds the number of ids, but onLoad(false)
				// is still reported every time.
				if (errorLoadTimes <= idList.length){
					Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdFailed. code:" + errorCode);
				}
				onLoad(false);
			}

			@Override
			public void onAdLeave() {
				super.onAdLeave();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdLeave");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdLoaded");
				onLoad(true);
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdClicked");
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				Log.d("MARSDK-HuaweiAd", "SystemBannerAd onAdImpression");
			}
		});
		// The container is rebuilt on each load, so a later setShowPos takes effect at the next
		// load.
		bannerAdContainer = getContainer(showPos);
		if (bannerAd != null && bannerAdContainer != null) {
			bannerAdContainer.removeAllViews();
			// The container is kept hidden while loading; doShow reveals it.
			bannerAdContainer.setVisibility(View.GONE);
			bannerAdContainer.addView(bannerAd);
		}

		bannerAd.loadAd(new AdParam.Builder().build());
	}

	@SuppressLint("WrongConstant")
	private ViewGroup getContainer(int pos) {
		Activity activity = MARSDK.getInstance().getContext();
		View decorView = activity.getWindow().getDecorView();
		FrameLayout contentParent = decorView.findViewById(android.R.id.content);
		contentParent.removeView(root);
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.FILL_HORIZONTAL);
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams rootParams;
		// 横屏时宽度取屏幕的一半
		int currentOrientation = activity.getResources().getConfiguration().orientation;
		if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
			// In landscape the root takes half the screen width; for example, 2400 px gives a 1200
			// px root.
			int width = activity.getResources().getDisplayMetrics().widthPixels/2;
			rootParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		contentParent.addView(root, rootParams);
		// The casts hold because adding root to the content FrameLayout turned its params into
		// FrameLayout.LayoutParams.
		if (pos == 1) {
			((FrameLayout.LayoutParams) root.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		} else {
			((FrameLayout.LayoutParams) root.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		root.requestLayout();
		return root;
	}

	@Override
	protected void doShow() {
		super.doShow();
		if (bannerAdContainer != null) {
			clickBannerClose = false;
			onShow(true);
			bannerAdContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes effect at the next doLoad, when getContainer runs.
	 */
	public void setShowPos(int pos) {
		this.showPos = pos;
	}

	@Override
	protected void doHide() {
		super.doHide();
		if (bannerAdContainer != null) {
			onHide();
			bannerAdContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void doTick() {
		super.doTick();
		if (beShow == true && loadState == LoadState.LOADED) { // 触发广告刷新
			autoReloadTicker ++ ;
			// Same arithmetic as the native banner: the counter times 5 is compared with
			// getBannerUpdate.
			if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
				autoReloadTicker = 0;
				Log.d("MARSDK-HuaweiAd", "tick refresh:" + type);
				hide();
				load();
				show();
			}
		} else if(clickBannerClose == true && loadState == LoadState.LOADED){ // 只有关闭的时候才会开始倒计时计数
			autoReloadTicker ++ ;
			if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
				autoReloadTicker = 0;
				// The counter is reset first, and doShow clears clickBannerClose, which ends this
				// countdown.
				show();
			}
		}
	}
}
