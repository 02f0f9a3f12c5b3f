package com.facebook.appevents;

import android.content.Context;

/**
 * STAND-IN for the Facebook SDK's app events: Facebook's event service can't be reached, so
 * activation sends nothing.
 */
public class AppEventsLogger {
	public static void activateApp(Context context) {
	}
}
