// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads;

/** How a video ad plays. */
public class VideoConfiguration {
	public static class Builder {
		/**
		 * The flag is ignored here; the real builder sets whether video starts muted.
		 */
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoConfiguration build() {
			return new VideoConfiguration();
		}
	}
}
