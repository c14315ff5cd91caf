// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads;

/** The video of a native ad; the stand-in's ads have none. */
public class VideoOperator {
	public static class VideoLifecycleListener {
		public void onVideoStart() {
		}

		public void onVideoPlay() {
		}

		public void onVideoEnd() {
		}
	}

	/**
	 * Fixed false here; the real operator tells whether the ad has video.
	 */
	public boolean hasVideo() {
		return false;
	}

	public void setVideoLifecycleListener(VideoLifecycleListener listener) {
	}
}
