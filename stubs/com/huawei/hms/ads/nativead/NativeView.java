// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad's views; a click on its call-to-action view reports onAdClicked. */
public class NativeView extends FrameLayout {
	private View titleView;
	private View adSourceView;
	private View callToActionView;
	private MediaView mediaView;

	public NativeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleView(View view) {
		titleView = view;
	}

	public View getTitleView() {
		return titleView;
	}

	public void setAdSourceView(View view) {
		adSourceView = view;
	}

	public View getAdSourceView() {
		return adSourceView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public void setMediaView(MediaView view) {
		mediaView = view;
	}

	public MediaView getMediaView() {
		return mediaView;
	}

	/**
	 * Wires only the call-to-action click, unlike the real view.
	 */
	public void setNativeAd(NativeAd nativeAd) {
		if (callToActionView != null) {
			callToActionView.setOnClickListener(v -> nativeAd.adListener.onAdClicked());
		}
	}
}
