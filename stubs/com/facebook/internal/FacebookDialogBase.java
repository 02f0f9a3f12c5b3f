package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * STAND-IN for the Facebook SDK's dialogs: show records the content in lastShown and opens the
 * Facebook app for a result, which reaches the registered callback through the CallbackManager.
 */
public abstract class FacebookDialogBase<CONTENT, RESULT> implements CallbackManagerImpl.Result<RESULT> {
	/** What a dialog was last asked to show. */
	public static Object lastShown;
	private final Activity activity;
	private final int requestCode;

	protected FacebookDialogBase(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(requestCode, callback, this);
	}

	public void show(CONTENT content) {
		lastShown = content;
		activity.startActivityForResult(new Intent("com.facebook.platform.PLATFORM_ACTIVITY"), requestCode);
	}
}
