package com.torlavio.sdk.gg.huawei.v2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Base of the ad classes. The first load runs doInit once and starts a tick on the main looper that
 * calls doTick every 5 seconds. Each load asks for the id at errorLoadTimes, so a retry after a
 * failure takes the next id.
 */
public abstract class AdInst {
	public enum LoadState {
		NONE, LOADED, FAILED
	}

	private static final long TICK_MS = 5000;

	protected String[] idList;
	protected String type;
	protected long recordShowTimeSpace = 0;
	protected boolean beShow = false;
	protected LoadState loadState = LoadState.NONE;
	/**
	 * Failures since the last success. load() takes it modulo idList.length, so with two ids the
	 * failures 0, 1, 2 pick ids 0, 1, 0.
	 */
	protected int errorLoadTimes = 0;
	private boolean inited = false;
	private long lastShowTime = -1;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			doTick();
			handler.postDelayed(this, TICK_MS);
		}
	};

	/**
	 * idList must hold at least one id, or load() divides by zero.
	 */
	public AdInst(String[] idList, String type) {
		this.idList = idList;
		this.type = type;
	}

	public void load() {
		if (!inited) {
			inited = true;
			doInit();
			// Started once per instance and rescheduled by every run, so the tick outlives any
			// single load.
			handler.postDelayed(ticker, TICK_MS);
		}
		// loadState stays as it is until onLoad answers.
		doLoad(idList[errorLoadTimes % idList.length]);
	}

	public void show() {
		long now = SystemClock.uptimeMillis();
		// lastShowTime of -1 lets the first show through. Later shows need recordShowTimeSpace
		// milliseconds of uptime since the last accepted one.
		if (loadState != LoadState.LOADED
				|| (lastShowTime >= 0 && now - lastShowTime < recordShowTimeSpace)) {
			Log.d("MARSDK-HuaweiAd", "show refused:" + type + " state:" + loadState);
			return;
		}
		lastShowTime = now;
		doShow();
	}

	public void hide() {
		doHide();
	}

	protected void doInit() {
		Log.d("MARSDK-HuaweiAd", "init:" + type);
	}

	protected void doLoad(String adId) {
		Log.d("MARSDK-HuaweiAd", "load:" + type + " id:" + adId);
	}

	protected void doShow() {
		Log.d("MARSDK-HuaweiAd", "show:" + type);
	}

	protected void doHide() {
		Log.d("MARSDK-HuaweiAd", "hide:" + type);
	}

	protected void doTick() {
		// loadState stays FAILED while the retry is pending, so each tick reloads until an answer
		// succeeds.
		if (loadState == LoadState.FAILED) {
			load();
		}
	}

	protected void onLoad(boolean ok) {
		if (ok) {
			loadState = LoadState.LOADED;
			errorLoadTimes = 0;
		} else {
			loadState = LoadState.FAILED;
			errorLoadTimes++;
		}
	}

	protected void onShow(boolean ok) {
		beShow = ok;
	}

	protected void onHide() {
		beShow = false;
	}
}
