/*
 * Checks the native interstitial. Nothing appears before a load; the default layout shows the ad's
 * title, and a close reports 101 to the game. The random switch reaches all three layouts, a
 * button click hides it, and a show too soon after the last is refused.
 */
package com.torlavio.sdk.gg.huawei.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class NativeIntersAdTest extends GameHostTest {
	private NativeIntersAd loaded() {
		NativeIntersAd ad = new NativeIntersAd(new String[] {"i1"}, "nativeInters");
		ad.load();
		pass(0);
		return ad;
	}

	/** Which of the three layouts is on screen, told apart by its edge colour and its button. */
	private String style() {
		int edge = ((ColorDrawable) find("mar_inters_layout").getBackground()).getColor();
		if (edge == activity.getColor(activity.getResources().getIdentifier("mar_inters_yellow", "color", activity.getPackageName()))) {
			return "yellow_edge";
		}
		// Of the other two layouts, only more_native has a click button.
		return find("mar_inters_click_btn") == null ? "red_stripe" : "more_native";
	}

	@Test
	public void showBeforeLoadPutsNothingOnScreen() {
		new NativeIntersAd(new String[] {"i1"}, "nativeInters").show();
		// No layout was ever added, so the lookup finds nothing, not a hidden view.
		assertNull(find("mar_inters_layout"));
	}

	@Test
	public void showsTheDefaultLayoutAndCloseReportsToTheGame() {
		List<String> results = new ArrayList<>();
		MARSDK.getInstance().setResultListener((code, msg) -> results.add(code + ":" + msg));
		loaded().show();
		assertTrue(find("mar_inters_layout").isShown());
		// @Before turns the random switch off, so the default layout must come up.
		assertEquals("more_native", style());
		assertEquals("Ad i1", ((TextView) find("mar_inters_title")).getText().toString());

		find("mar_inters_close").performClick();
		assertFalse(find("mar_inters_layout").isShown());
		// One close gives exactly one result: code 101 with message 0.
		assertEquals(List.of("101:0"), results);
	}

	@Test
	public void theRandomSwitchPicksAmongTheThreeLayouts() {
		MggControl.getInstance().setNativeIntersRandomStyleSwitch(true);
		NativeIntersAd ad = loaded();
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 60 && seen.size() < 3; i++) {
			ad.show();
			assertTrue(find("mar_inters_layout").isShown());
			seen.add(style());
			// 500 ms clears the show space, so the next show is not refused.
			pass(500);
		}
		assertEquals(Set.of("more_native", "yellow_edge", "red_stripe"), seen);
	}

	@Test
	public void aClickOnTheButtonHidesIt() {
		loaded().show();
		find("mar_inters_click_btn").performClick();
		assertFalse(find("mar_inters_layout").isShown());
	}

	@Test
	public void aSecondShowWithinTheSpaceIsRefused() {
		NativeIntersAd ad = loaded();
		ad.show();
		ad.hide();
		// With 400 ms refused and 500 ms accepted, the space must be above 400 ms and at most 500
		// ms, since show refuses while now - lastShowTime < recordShowTimeSpace.
		pass(400);
		ad.show();
		assertFalse(find("mar_inters_layout").isShown());
		pass(100);
		ad.show();
		assertTrue(find("mar_inters_layout").isShown());
	}
}
