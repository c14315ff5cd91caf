// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

/** The image or video of a native ad, drawn as one colour that its ad id picks. */
public class MediaContent {
	final int color;

	MediaContent(int color) {
		this.color = color;
	}
}
