package com.weltario.play.utils;

import android.content.Context;
import android.widget.Toast;

/** One toast at a time: a new one replaces the one showing. Over 3 seconds asks for a long toast. */
public class NutsToast {
	private static NutsToast mNutsToast;
	private Toast mToast;

	public static NutsToast getInstence() {
		if (mNutsToast == null) {
			mNutsToast = new NutsToast();
		}
		return mNutsToast;
	}

	public void ToastShow(Context context, String msg, int seconds) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(context, msg, seconds > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		mToast.show();
	}
}
