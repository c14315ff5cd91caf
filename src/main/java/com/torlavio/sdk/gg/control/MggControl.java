package com.torlavio.sdk.gg.control;

/** Ad settings that the game may change. */
public class MggControl {
	/**
	 * Shared by all ads and kept between tests, so a test that changes a setting must set it back.
	 */
	private static final MggControl instance = new MggControl();
	/**
	 * 30 seconds is six of AdInst's 5-second ticks.
	 */
	private int bannerUpdate = 30;
	private boolean nativeIntersRandomStyleSwitch = false;

	public static MggControl getInstance() {
		return instance;
	}

	/** Seconds between banner refreshes. */
	public int getBannerUpdate() {
		return bannerUpdate;
	}

	public void setBannerUpdate(int seconds) {
		this.bannerUpdate = seconds;
	}

	/** Whether the native interstitial picks one of its layouts at random. */
	public boolean getNativeIntersRandomStyleSwitch() {
		return nativeIntersRandomStyleSwitch;
	}

	public void setNativeIntersRandomStyleSwitch(boolean on) {
		this.nativeIntersRandomStyleSwitch = on;
	}
}
