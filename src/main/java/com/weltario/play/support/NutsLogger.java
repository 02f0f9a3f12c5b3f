/*
 * Writes debug and warning lines to the Android log under the single tag NutsSDK.
 */
package com.weltario.play.support;

import android.util.Log;

public class NutsLogger {
	private static final String TAG = "NutsSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}
}
