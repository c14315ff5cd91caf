// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows a native ad's media content. */
public class MediaView extends FrameLayout {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only a background colour here; the real view shows the image or video.
	 */
	public void setMediaContent(MediaContent content) {
		setBackgroundColor(content.color);
	}
}
