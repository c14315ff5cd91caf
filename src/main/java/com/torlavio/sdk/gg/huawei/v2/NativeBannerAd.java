/*
 * Shows a Huawei native ad as a banner inside a layout that doInit inflates once and attaches to
 * the activity, hidden. doLoad requests a native ad, and when it arrives canvasView binds its
 * title, media, source and call-to-action views into the NativeView container before success goes
 * to the base class. doShow and doHide switch the inflated view's visibility and report to the
 * base class; the close button also sets clickBannerClose. doTick drives one counter: while the
 * banner is shown and loaded it hides, reloads and re-shows it once the configured interval
 * passes, and after a user close it re-shows the banner after the same interval.
 */
package com.torlavio.sdk.gg.huawei.v2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;

public class NativeBannerAd extends AdInst {
	private NativeAd globalNativeAd; // 包含的广告数据对象。
	/**
	 * NativeView found inside the inflated layout in doInit; canvasView registers its child views
	 * and hands it each new ad.
	 */
	private NativeView mContainerView;
	/**
	 * Root of the inflated layout. It stays null until doInit, and doShow and doHide do nothing
	 * while it is null.
	 */
	private View view;
	/**
	 * Made unclickable in doInit. It is found through the whole activity rather than inside view.
	 */
	private Button btn_native_banner_click;
	/**
	 * Counts doTick calls in either refresh branch and is reset to 0 each time the interval is
	 * reached.
	 */
	private int autoReloadTicker = 0;
	/**
	 * Set only by the close button. While it is true and the ad is loaded, doTick counts toward
	 * re-showing the banner.
	 */
	private boolean clickBannerClose = false;

	public NativeBannerAd(String[] idList, String type) {
		super(idList, type);
		// Banners set recordShowTimeSpace to 0, while the interstitial uses 500.
		recordShowTimeSpace = 0;
	}

	@Override
	protected void doInit() {
		super.doInit();
		// Get current context.
		Activity context = MARSDK.getInstance().getContext();

		// Set starting values.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is looked up by name at run time, so the host app must ship one called
		// activity_native_banner. It is inflated with no parent and then attached over the full
		// content area.
		view = inflater.inflate(context.getResources().getIdentifier(
				"activity_native_banner", "layout", context.getPackageName()),
				null);
		context.addContentView(view, params);

		mContainerView = view.findViewById(context.getResources()
				.getIdentifier("mar_banner_layout", "id",
						context.getPackageName()));

		// Found through the activity rather than view. This works only because addContentView has
		// already attached view.
		btn_native_banner_click = context.findViewById(context
				.getResources()
				.getIdentifier("mar_banner_btn", "id", context.getPackageName()));

		if(btn_native_banner_click!=null){
			btn_native_banner_click.setClickable(false);
		}
		// Starts hidden; only doShow makes it visible.
		view.setVisibility(View.GONE);
	}

	@Override
	protected void doLoad(String adId) {
		Activity context = MARSDK.getInstance().getContext();
		// Each call builds a new loader for the given id, and results come back through the two
		// listeners below.
		NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context,
				adId);
		builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						Log.e("MARSDK-HuaweiAd", "NativeBannerAd onNativeAdLoaded");
						// The new ad replaces the previous one, which is destroyed. canvasView must
						// run before onLoad(true) so the views hold this ad's content by the time the
						// base class reacts to the load.
						if (globalNativeAd != null) {
							globalNativeAd.destroy();
						}
						globalNativeAd = nativeAd;
						canvasView();
						onLoad(true);
					}
				});

		builder.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdClosed");
				// An SDK close hides the view without setting clickBannerClose, so doTick's
				// post-close re-show branch does not start.
				doHide();
			}

			@Override
			public void onAdLeave() {
				super.onAdLeave();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdLeave");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdLoaded");
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdClicked");
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				Log.d("MARSDK-HuaweiAd", "NativeBannerAd onAdImpression");
			}

			@Override
			public void onAdFailed(int errorCode) {
				super.onAdFailed(errorCode);
				Log.d("MARSDK-HuaweiAd",
						"NativeBannerAd onAdFailed. code:" + errorCode);
				 onLoad(false);
			}
		});

		// Set video configuration.
		VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
				.setStartMuted(true).build();

		// Set native ad configuration.
		NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
				.setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
				.setVideoConfiguration(videoConfiguration)
				.setRequestMultiImages(true) // Request multiple images.
				.build();
		NativeAdLoader nativeAdLoader = builder
				.setNativeAdOptions(adConfiguration).build();

		// Load an ad.
		nativeAdLoader.loadAd(new AdParam.Builder().build());
	}

	@Override
	protected void doShow() {
		super.doShow();
		// Only the layout from doInit is required here; there is no check that canvasView has
		// bound an ad.
		if (view != null) {
			clickBannerClose = false;
			onShow(true);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds the current globalNativeAd to the banner views. Its only caller is onNativeAdLoaded,
	 * which sets globalNativeAd first.
	 */
	private void canvasView() {
		// Get current context.
		Activity context = MARSDK.getInstance().getContext();

		// Child views are found through the activity by resource name. The title and source views
		// must be TextViews for the casts below.
		mContainerView.setTitleView(context.findViewById(context
				.getResources()
				.getIdentifier("mar_banner_title", "id",
						context.getPackageName())));

		mContainerView.setMediaView(context.findViewById(context
				.getResources()
				.getIdentifier("mar_banner_img", "id",
						context.getPackageName())));

		mContainerView.setAdSourceView(context.findViewById(context
				.getResources()
				.getIdentifier("mar_banner_desc", "id",
						context.getPackageName())));

		mContainerView
				.setCallToActionView(context.findViewById(context
						.getResources().getIdentifier("mar_banner_btn", "id",
								context.getPackageName())));

		// Register a native ad material view.
		mContainerView.getMediaView().setMediaContent(
				globalNativeAd.getMediaContent());
		// Optional decoration: if the layout has this view, its background must be an
		// AnimationDrawable, which is started on every bind.
		ImageView mar_banner_streamer = context
				.findViewById(context
						.getResources().getIdentifier("mar_banner_streamer", "id",
								context.getPackageName()));
		if (mar_banner_streamer != null){
			AnimationDrawable mar_banner_streamerAnimation = (AnimationDrawable) mar_banner_streamer
					.getBackground();
			mar_banner_streamerAnimation.start();
		}

		if (globalNativeAd.getTitle() != null) {
			((TextView) mContainerView.getTitleView())
					.setText(globalNativeAd.getTitle());
		}
		if (globalNativeAd.getAdSource() != null) {
			((TextView) mContainerView.getAdSourceView())
					.setText(globalNativeAd.getAdSource());
		}
		// The layout must contain mar_banner_close, because the result is used without a null
		// check. Each bind replaces the click listener.
		View mar_close = context.findViewById(context.getResources()
				.getIdentifier("mar_banner_close", "id",
						context.getPackageName()));
		mar_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("MARSDK-HuaweiAd", "native banner close");
				clickBannerClose = true;
				doHide();
			}
		});
		// With no source, the view is made INVISIBLE rather than GONE, so it keeps its space in
		// the layout.
		mContainerView.getAdSourceView().setVisibility(
				globalNativeAd.getAdSource() != null ? View.VISIBLE
						: View.INVISIBLE);
		VideoOperator videoOperator = globalNativeAd.getVideoOperator();
		if (videoOperator != null && videoOperator.hasVideo()) {
			videoOperator
					.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {

						@Override
						public void onVideoStart() {
							// 建议执行视频开始播放相关的操作。
							Log.d("MARSDK-HuaweiAd", "NativeBannerAd onVideoStart");
						}

						@Override
						public void onVideoPlay() {
							// 建议执行视频播放相关操作。
							Log.d("MARSDK-HuaweiAd", "NativeBannerAd onVideoPlay");
						}

						@Override
						public void onVideoEnd() {
							Log.d("MARSDK-HuaweiAd", "NativeBannerAd onVideoEnd");
						}
					});
		}
		// The ad goes to the NativeView last, after every child view is registered and filled.
		mContainerView.setNativeAd(globalNativeAd);
	}

	@Override
	public void doHide() {
		if (view != null) {
			// 广告标签隐藏
			onHide();
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void doTick() {
		super.doTick();
		if (beShow == true && loadState == LoadState.LOADED) { // 触发广告刷新
			autoReloadTicker ++ ;
			// Ticks come every 5 seconds. With getBannerUpdate() = 30, the refresh fires on the 6th
			// loaded tick while shown.
			if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
				autoReloadTicker = 0;
				Log.d("MARSDK-HuaweiAd", "tick refresh:" + type);
				// Refresh: hide the banner, request a new ad and show it again. The counter was
				// reset first, so the next refresh waits a full interval.
				hide();
				load();
				show();
			}
		} else if(clickBannerClose == true && loadState == LoadState.LOADED){ // 只有关闭的时候才会开始倒计时计数
			autoReloadTicker ++ ;
			if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
				// The ticker restarts, so the re-shown banner waits a full interval before its
				// refresh. doShow clears clickBannerClose, which stops this branch.
				autoReloadTicker = 0;
				show();
			}
		}
	}
}
