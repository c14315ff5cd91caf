package com.torlavio.sdk;

import android.app.Activity;
import android.util.Log;

/** The SDK's entry point: the game hands it its Activity and listens for results. */
public class MARSDK {
	/** Receives the results that the ads report, such as 101 when an interstitial closes. */
	public interface ResultListener {
		void onResult(int code, String msg);
	}

	/**
	 * One instance for the whole process, so every ad reports to the same listener and Activity.
	 */
	private static final MARSDK instance = new MARSDK();
	private Activity context;
	private ResultListener listener;

	public static MARSDK getInstance() {
		return instance;
	}

	/**
	 * A second call replaces the Activity; only the latest one is kept.
	 */
	public void init(Activity activity) {
		this.context = activity;
	}

	public Activity getContext() {
		return context;
	}

	public void setResultListener(ResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Without a listener the result is only logged, so results sent before setResultListener are
	 * lost.
	 */
	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		} else {
			Log.d("MARSDK", "onResult code:" + code + " msg:" + msg);
		}
	}
}
