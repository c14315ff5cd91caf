/*
 * Base for the ad tests. Before each test it builds a resumed Activity, hands it to MARSDK and
 * resets the shared settings. It also gives subclasses ways to find views by id name and to
 * advance the main looper's clock.
 */
package com.torlavio.sdk.gg.huawei.v2;

import android.app.Activity;
import android.view.View;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Joins the library as a game does: its Activity handed to MARSDK, default settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHostTest {
	protected Activity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MARSDK.getInstance().init(activity);
		// MARSDK and MggControl are singletons, so a listener or switch left by an earlier test
		// would leak into this one.
		MARSDK.getInstance().setResultListener(null);
		MggControl.getInstance().setNativeIntersRandomStyleSwitch(false);
	}

	protected View find(String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	protected static void pass(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Lets a number of 5-second ticks run. */
	protected static void ticks(int count) {
		// The 5000L keeps the product a long; for example 6 ticks are 30000 ms.
		pass(count * 5000L);
	}
}
