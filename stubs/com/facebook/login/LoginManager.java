package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * STAND-IN for the Facebook SDK's login: it opens the Facebook app for a result, which carries the
 * account's "id" and "name" as extras and becomes the current Profile.
 */
public class LoginManager {
	public static final int REQUEST_CODE = 64206;
	private static LoginManager instance;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, callback, new CallbackManagerImpl.Result<LoginResult>() {
			@Override
			public LoginResult from(Intent data) {
				Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name")));
				return new LoginResult();
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.katana.LOGIN"), REQUEST_CODE);
	}
}
