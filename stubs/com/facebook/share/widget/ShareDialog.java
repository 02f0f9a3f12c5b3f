package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/** STAND-IN for the Facebook SDK's share dialog. */
public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
	public ShareDialog(Activity activity) {
		super(activity, 64207);
	}

	@Override
	public Sharer.Result from(Intent data) {
		// Ignores data; the SDK's result carries the post id.
		return new Sharer.Result();
	}
}
