/*
 * Runs a game session on Robolectric's main looper. It hands MARSDK the Activity, loads a system
 * banner, a native banner and a native interstitial, and lets simulated time pass so their ticks
 * and load answers run. It then shows all three, prints what is on screen, closes the interstitial
 * and waits one banner refresh period; nothing is asserted.
 */
package com.torlavio.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.gg.huawei.v2.NativeBannerAd;
import com.torlavio.sdk.gg.huawei.v2.NativeIntersAd;
import com.torlavio.sdk.gg.huawei.v2.SystemBannerAd;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A game using the library, with Robolectric as its host: run it with
 * mvn -q -B test -Dtest=Example (the plain test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	private Activity game;

	private View find(String id) {
		return game.findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName()));
	}

	private static void seconds(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	@Test
	public void run() {
		// The host's part: a plain Activity, and the log on the console.
		ShadowLog.stream = System.out;
		// setup() takes the Activity through create, start and resume, so its content view exists
		// before the ads add theirs.
		game = Robolectric.buildActivity(Activity.class).setup().get();

		// The game's part.
		MARSDK.getInstance().init(game);
		MARSDK.getInstance().setResultListener((code, msg) -> System.out.println("game got result " + code + " " + msg));
		MggControl.getInstance().setNativeIntersRandomStyleSwitch(true);
		SystemBannerAd systemBanner = new SystemBannerAd(new String[] {"system-banner-1"}, "systemBanner");
		NativeBannerAd nativeBanner = new NativeBannerAd(new String[] {"native-banner-1"}, "nativeBanner");
		// The empty first id fails on load, so onLoad(false) sets FAILED and errorLoadTimes to 1;
		// the tick at 5 s then reloads with idList[1 % 2], the second id.
		NativeIntersAd inters = new NativeIntersAd(new String[] {"", "native-inters-1"}, "nativeInters");
		System.out.println("== load (the interstitial's first id is empty: it moves to the next)");
		systemBanner.load();
		nativeBanner.load();
		inters.load();
		// 15 seconds cover three 5-second ticks, enough for the failed interstitial to retry and
		// fill.
		seconds(15);

		System.out.println("== show");
		systemBanner.show();
		nativeBanner.show();
		inters.show();
		ViewGroup content = game.findViewById(android.R.id.content);
		// Finds the system banner as a shown container whose first child is a BannerView; once
		// filled, that banner's first child is the TextView holding its ad id.
		for (int i = 0; i < content.getChildCount(); i++) {
			ViewGroup child = (ViewGroup) content.getChildAt(i);
			if (child.isShown() && child.getChildAt(0) instanceof BannerView) {
				BannerView banner = (BannerView) child.getChildAt(0);
				System.out.println("system banner visible: true, text: " + ((TextView) banner.getChildAt(0)).getText());
			}
		}
		System.out.println("native banner visible: " + find("mar_banner_layout").isShown()
				+ ", title: " + ((TextView) find("mar_banner_title")).getText());
		System.out.println("native interstitial visible: " + find("mar_inters_layout").isShown()
				+ ", title: " + ((TextView) find("mar_inters_title")).getText());

		System.out.println("== close the interstitial");
		// The close should reach the listener set above as result 101.
		find("mar_inters_close").performClick();
		System.out.println("native interstitial visible: " + find("mar_inters_layout").isShown());

		System.out.println("== " + MggControl.getInstance().getBannerUpdate() + " seconds pass: the banners refresh");
		// With the default of 30 seconds this is six ticks, when the tests expect both banners to
		// be replaced.
		seconds(MggControl.getInstance().getBannerUpdate());
	}
}
