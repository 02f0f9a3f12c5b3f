package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * STAND-IN for Google sign-in (a sign-in service that can't be had here): called members only.
 * The sign-in screen answers with the account's "id", "name" and "email" as extras; an answer
 * without an id is a cancelled sign-in.
 */
public final class GoogleSignIn {
	public static final int SIGN_IN_CANCELLED = 12501;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra("id") == null) {
			return new Task<GoogleSignInAccount>(null, new ApiException(SIGN_IN_CANCELLED));
		}
		return new Task<GoogleSignInAccount>(new GoogleSignInAccount(data.getStringExtra("id"),
				data.getStringExtra("name"), data.getStringExtra("email")), null);
	}
}
