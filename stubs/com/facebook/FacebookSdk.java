package com.facebook;

import android.content.Context;

/** STAND-IN for the Facebook SDK's setup: it only remembers that it ran. */
public final class FacebookSdk {
	private static boolean initialized;

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static synchronized void sdkInitialize(Context context) {
		initialized = true;
	}
}
