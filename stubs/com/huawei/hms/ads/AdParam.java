// Stand-in for Huawei's ads SDK (not served by any registry here): only what the ad classes call.
package com.huawei.hms.ads;

/** The parameters of an ad request. */
public class AdParam {
	/** The error code that a load reports when it has no ad to fill. */
	public static final int ERROR_CODE_NO_AD = 3;

	public static class Builder {
		public AdParam build() {
			return new AdParam();
		}
	}
}
