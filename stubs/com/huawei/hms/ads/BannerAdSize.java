// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads;

/** The size that a banner asks for. */
public class BannerAdSize {
	public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
	public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize();

	private BannerAdSize() {
	}
}
