package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

/** STAND-IN for the Facebook SDK's app invite dialog. */
public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {
	public AppInviteDialog(Activity activity) {
		super(activity, 64213);
	}

	@Override
	public Result from(Intent data) {
		// Ignores data; the SDK's result carries the returned bundle.
		return new Result();
	}

	public static final class Result {
	}
}
