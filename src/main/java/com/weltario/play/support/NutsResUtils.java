package com.weltario.play.support;

import android.content.Context;

/** Looks up the SDK's resources by name, so they resolve in whichever app package merges them. */
public class NutsResUtils {
	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
