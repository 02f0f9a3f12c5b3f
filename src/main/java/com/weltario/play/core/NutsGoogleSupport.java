/*
 * Starts Google sign-in for an activity and turns its result into a callback. startConnect stores
 * the listener and launches the sign-in intent with RC_SIGN_IN, and the host activity must pass
 * its results to onActivityResult. That method ignores other request codes and any result that
 * arrives before startConnect. A signed-in account yields id, display name and email; an
 * ApiException is logged with its status code and reported through onFailed.
 */
package com.weltario.play.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.weltario.play.support.NutsLogger;

/**
 * Google sign-in. The account comes back as an activity result, which the activity hands to
 * onActivityResult.
 */
public class NutsGoogleSupport {
	/**
	 * Marks this helper's request among all of the host activity's results.
	 */
	private static final int RC_SIGN_IN = 9001;
	private Activity mActivity;
	private GoogleSignInResultLogin mResultLogin;

	public NutsGoogleSupport(Activity activity) {
		this.mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void startConnect(GoogleSignInResultLogin resultLogin) {
		mResultLogin = resultLogin;
		mActivity.startActivityForResult(GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN || mResultLogin == null) {
			return;
		}
		try {
			GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
			mResultLogin.onSucess(account.getId(), account.getDisplayName(), account.getEmail());
		} catch (ApiException e) {
			NutsLogger.w("Google sign-in failed: " + e.getStatusCode());
			mResultLogin.onFailed();
		}
	}

	public interface GoogleSignInResultLogin {
		void onSucess(String id, String name, String email);

		void onFailed();
	}
}
