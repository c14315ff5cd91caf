/*
 * Shows a Huawei native ad full-screen as an interstitial. doLoad only stores the loaded ad. The
 * layout is inflated anew and bound in canvasView on every doShow, so its style can change from
 * one show to the next. canvasView detaches the previous layout, picks one of three layouts at
 * random when the remote switch allows, attaches it hidden, and binds the ad's views if an ad is
 * present. doShow then reveals the layout and reports success, or reports failure when there is no
 * ad. The close button, an SDK close and an ad click all go through hide, which also sends result
 * 101 to MARSDK.
 */
package com.torlavio.sdk.gg.huawei.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;

import java.util.Random;

public class NativeIntersAd extends AdInst {

	private NativeAd globalNativeAd; // 包含的广告数据对象。
	private NativeView mContainerView;
	/**
	 * Root of the most recently inflated layout. canvasView replaces it each time, detaching the
	 * previous one first.
	 */
	private ViewGroup view;
	/**
	 * Animated background behind the click button; some layouts don't have it, so it can be null.
	 */
	private ImageView mar_inters_click_img;

	public NativeIntersAd(String[] idList, String type) {
		super(idList, type);
		recordShowTimeSpace = 500;
	}

	@Override
	protected void doInit() {
		super.doInit();
	}

	@Override
	protected void doLoad(String adId) {
		Activity context = MARSDK.getInstance().getContext();
		NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context,adId);

		// Set an ad loading listener.
		builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						Log.e("MARSDK-HuaweiAd", "NativeIntersAd onNativeAdLoaded");
						// The ad is only stored here. Binding it to views waits until the next
						// doShow.
						globalNativeAd = nativeAd;
						onLoad(true);
					}
				});

		builder.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdClosed");
				// An SDK close goes through hide(), which also sends the result callback.
				hide();
			}

			@Override
			public void onAdLeave() {
				super.onAdLeave();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdLeave");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdOpened");
			}


			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdLoaded");
				onLoad(true);
			}


			@Override
			public void onAdClicked() {
				super.onAdClicked();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdClicked");
				// A click also closes the interstitial through hide().
				hide();
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				Log.d("MARSDK-HuaweiAd", "NativeIntersAd onAdImpression");
			}

			@Override
			public void onAdFailed(int errorCode) {
				super.onAdFailed(errorCode);
				Log.d("MARSDK-HuaweiAd",
						"NativeIntersAd onAdFailed. code:" + errorCode);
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
		// canvasView runs on every show, even with no ad. It still attaches a hidden layout, and
		// the check below then reports failure.
		canvasView();
		if (view != null && globalNativeAd != null) {
			view.setVisibility(View.VISIBLE);
			onShow(true);
		} else {
			onShow(false);
		}
	}

	/**
	 * Looks up an id by resource name inside parent; returns null when the name or the view is
	 * missing.
	 */
	private View findId(ViewGroup parent, Context context, String strID) {
		return parent.findViewById(context.getResources().getIdentifier(strID, "id",
				context.getPackageName()));
	}

	private void canvasView() {
		// Detaching the previous layout keeps repeated shows from stacking copies in the content
		// view.
		if (view != null){
			if (view.getParent() != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				parent.removeView(view);
			}
		}
		// Get current context.
		Activity context = MARSDK.getInstance().getContext();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		String layoutName = "activity_more_native";
		boolean randomSwitch = MggControl.getInstance().getNativeIntersRandomStyleSwitch();
		// getRandomStyle(3) returns 0, 1 or 2, and the style is forced to 0 when the switch is
		// off. For example, a roll of 1 with the switch on selects
		// activity_native_inters_yellow_edge.
		int randomNativeIntersStyle = getRandomStyle(3);
		if (!randomSwitch){
			randomNativeIntersStyle = 0;
		}
		if (randomNativeIntersStyle == 0) {
			layoutName = "activity_more_native";
		} else if (randomNativeIntersStyle == 1){
			layoutName =  "activity_native_inters_yellow_edge";
		} else if (randomNativeIntersStyle == 2){
			layoutName = "activity_native_inters_red_stripe";
		}
		Log.e("MARSDK-HuaweiAd", "randomNativeIntersStyle:"+randomNativeIntersStyle + " switch:"+randomSwitch);
		view = (ViewGroup) inflater.inflate(context.getResources().getIdentifier(
				layoutName, "layout", context.getPackageName()),
				null);
		// A clickable root consumes taps, so they don't reach the views beneath the overlay.
		view.setClickable(true);
		view.setAlpha(0.95f);
		context.addContentView(view, params);
		// Hidden until doShow confirms that an ad is present.
		view.setVisibility(View.GONE);

		mContainerView = (NativeView) findId(view,context,"mar_inters_layout");

		mar_inters_click_img = (ImageView) findId(view,context,"mar_inters_btn_bg");

		// With no ad, the new layout stays attached but unbound and hidden.
		if (globalNativeAd != null) {
			// Register a native ad material view.
			mContainerView.setTitleView(findId(view,context,"mar_inters_title"));
			mContainerView
					.setMediaView((MediaView) findId(view,context,"mar_inters_big_img"));
			mContainerView
					.setAdSourceView(findId(view,context,"mar_inters_desc"));
			if (findId(view,context,"mar_inters_click_btn")!=null){ // 部分布局中没有这个控件
				mContainerView
						.setCallToActionView(findId(view,context,"mar_inters_click_btn"));
			}

			mContainerView.getMediaView().setMediaContent(
					globalNativeAd.getMediaContent());
			if (globalNativeAd.getTitle() != null) {
				((TextView) mContainerView.getTitleView())
						.setText(globalNativeAd.getTitle());
			}
			if (globalNativeAd.getAdSource() != null) {
				((TextView) mContainerView.getAdSourceView())
						.setText(globalNativeAd.getAdSource());
			}
			mContainerView.getAdSourceView().setVisibility(
					globalNativeAd.getAdSource() != null ? View.VISIBLE
							: View.INVISIBLE);
			mContainerView.setNativeAd(globalNativeAd);
			VideoOperator videoOperator = globalNativeAd.getVideoOperator();
			if (videoOperator != null && videoOperator.hasVideo()) {
				videoOperator
						.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {

							@Override
							public void onVideoStart() {
								Log.d("MARSDK-HuaweiAd", "NativeBigAd onVideoStart");
							}

							@Override
							public void onVideoPlay() {
								Log.d("MARSDK-HuaweiAd", "NativeBigAd onVideoStart");
							}

							@Override
							public void onVideoEnd() {
								Log.d("MARSDK-HuaweiAd", "NativeBigAd onVideoEnd");
							}
						});
			}
			// Found through the activity rather than view. Because the old layout was removed
			// before this one was added, this is the current layout's close view.
			View mar_inters_close = context.findViewById(context.getResources()
					.getIdentifier("mar_inters_close", "id",
							context.getPackageName()));
			mar_inters_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					Log.d("MARSDK-HuaweiAd", "huawei native inters close");
					hide();
				}
			});


			// The animation starts only in layouts that have the button background, which must
			// then be an AnimationDrawable.
			if (mar_inters_click_img != null){
				AnimationDrawable mar_inters_click_btnAnimation = (AnimationDrawable) mar_inters_click_img
						.getBackground();
				mar_inters_click_btnAnimation.start();
			}
		}
	}

	@Override
	public void hide() {
		super.hide();
		if (view != null) {
			onHide();
			view.setVisibility(View.GONE);
		}
		MARSDK.getInstance().onResult(101, "0");
	}

	private int getRandomStyle(int sum) {
		// A new Random is made on each call; nextInt(sum) returns a value from 0 to sum-1.
		Random rand = new Random();
		return rand.nextInt(sum);
	}
}
