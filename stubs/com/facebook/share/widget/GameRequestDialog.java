package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

/** STAND-IN for the Facebook SDK's game request dialog. */
public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
	public GameRequestDialog(Activity activity) {
		super(activity, 64210);
	}

	@Override
	public Result from(Intent data) {
		// Ignores data; the SDK's result holds request id and recipients.
		return new Result();
	}

	public static final class Result {
	}
}
