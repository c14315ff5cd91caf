/*
 * Checks the system banner's container on the Activity's content. It sits at the bottom by default
 * and at the top after setShowPos(1), and orientation picks its size and width. It stays closed
 * for one refresh period, replaces its banner on refresh, and retries with the next id after a
 * failed load.
 */
package com.torlavio.sdk.gg.huawei.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class SystemBannerAdTest extends GameHostTest {
	/** The banner's container: the latest view added to the content. */
	private ViewGroup container() {
		FrameLayout content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	private BannerView banner() {
		return (BannerView) container().getChildAt(0);
	}

	private SystemBannerAd loaded(String... ids) {
		SystemBannerAd ad = new SystemBannerAd(ids, "banner");
		ad.load();
		pass(0);
		return ad;
	}

	@Test
	public void showsAtTheBottomThenAtTheTopAfterSetShowPos() {
		SystemBannerAd ad = loaded("b0");
		ad.show();
		assertEquals(View.VISIBLE, container().getVisibility());
		assertEquals("b0", ((TextView) banner().getChildAt(0)).getText().toString());
		// Masks out the horizontal bits so only the vertical placement is compared.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container().getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		assertSame(BannerAdSize.BANNER_SIZE_SMART, banner().getBannerAdSize());

		ad.setShowPos(1);
		// show needs LOADED, so the new load is answered by pass(0) before showing again.
		ad.load();
		pass(0);
		ad.show();
		assertEquals(View.VISIBLE, container().getVisibility());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) container().getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeTakesTheFixedSizeAndHalfTheWidth() {
		loaded("b0").show();
		assertSame(BannerAdSize.BANNER_SIZE_360_57, banner().getBannerAdSize());
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, container().getLayoutParams().width);
	}

	@Test
	public void closeHidesUntilTheBannerUpdateTicksHavePassed() {
		loaded("b0").show();
		// Child 1 is the close button, added after the ad-id text when the banner fills.
		banner().getChildAt(1).performClick();
		assertEquals(View.GONE, container().getVisibility());
		// Five ticks are 25 s, still below the 30 s refresh; the sixth reaches it.
		ticks(5);
		assertEquals(View.GONE, container().getVisibility());
		ticks(1);
		assertEquals(View.VISIBLE, container().getVisibility());
	}

	@Test
	public void refreshesWithANewBannerWhileShown() {
		loaded("b0").show();
		BannerView first = banner();
		ticks(5);
		assertSame(first, banner());
		ticks(1);
		assertNotSame(first, banner());
		// Still one child: the refreshed banner replaces the old container rather than adding
		// another.
		assertEquals(1, ((FrameLayout) activity.findViewById(android.R.id.content)).getChildCount());
		assertEquals(View.VISIBLE, container().getVisibility());
		assertEquals("b0", ((TextView) banner().getChildAt(0)).getText().toString());
	}

	@Test
	public void aFailedLoadShowsNothingAndTheNextTickTakesTheNextId() {
		// The empty first id fails, setting FAILED and errorLoadTimes to 1.
		SystemBannerAd ad = loaded("", "b1");
		ad.show();
		assertEquals(View.GONE, container().getVisibility());
		// The tick sees FAILED and reloads with idList[1 % 2], "b1"; the same idle also runs that
		// load's posted answer.
		ticks(1);
		ad.show();
		assertEquals(View.VISIBLE, container().getVisibility());
		assertEquals("b1", ((TextView) banner().getChildAt(0)).getText().toString());
	}
}
