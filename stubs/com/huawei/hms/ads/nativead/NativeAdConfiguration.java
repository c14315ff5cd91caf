// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/** How a native ad is asked for. */
public class NativeAdConfiguration {
	public static class ChoicesPosition {
		public static final int BOTTOM_RIGHT = 3;
	}

	public static class Builder {
		/**
		 * These setters ignore their argument here, unlike the real builder.
		 */
		public Builder setChoicesPosition(int position) {
			return this;
		}

		public Builder setVideoConfiguration(VideoConfiguration configuration) {
			return this;
		}

		public Builder setRequestMultiImages(boolean requestMultiImages) {
			return this;
		}

		public NativeAdConfiguration build() {
			return new NativeAdConfiguration();
		}
	}
}
