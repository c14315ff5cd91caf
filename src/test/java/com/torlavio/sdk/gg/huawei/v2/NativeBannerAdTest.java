/*
 * Checks the native banner under default settings: it shows the loaded ad's texts, stays closed
 * for one banner refresh period, and loads a new ad once that period has passed.
 */
package com.torlavio.sdk.gg.huawei.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NativeBannerAdTest extends GameHostTest {
	private NativeBannerAd shown() {
		NativeBannerAd ad = new NativeBannerAd(new String[] {"n1"}, "nativeBanner");
		ad.load();
		// Runs the posted load answer so the state is LOADED; show refuses any other state.
		pass(0);
		ad.show();
		return ad;
	}

	/**
	 * Counts the loads that came back, by their log line.
	 */
	private long loads() {
		return ShadowLog.getLogsForTag("MARSDK-HuaweiAd").stream()
				.filter(l -> l.msg.equals("NativeBannerAd onNativeAdLoaded")).count();
	}

	@Test
	public void showsTheLoadedAdsTexts() {
		shown();
		assertEquals("Ad n1", ((TextView) find("mar_banner_title")).getText().toString());
		assertEquals("Source n1", ((TextView) find("mar_banner_desc")).getText().toString());
		assertTrue(find("mar_banner_layout").isShown());
	}

	@Test
	public void closeHidesUntilTheBannerUpdateTicksHavePassed() {
		shown();
		find("mar_banner_close").performClick();
		assertFalse(find("mar_banner_layout").isShown());
		// Five ticks are 25 s, still short of the 30 s banner update; the sixth reaches it.
		ticks(5);
		assertFalse(find("mar_banner_layout").isShown());
		ticks(1);
		assertTrue(find("mar_banner_layout").isShown());
	}

	@Test
	public void refreshesWithANewAdWhileShown() {
		shown();
		ticks(5);
		// Only the first load has answered before 30 s.
		assertEquals(1, loads());
		ticks(1);
		assertEquals(2, loads());
		assertTrue(find("mar_banner_layout").isShown());
	}
}
