// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads;

/** Receives an ad's events; each method does nothing unless overridden. */
public class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailed(int errorCode) {
	}

	public void onAdLeave() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdClicked() {
	}

	public void onAdImpression() {
	}
}
