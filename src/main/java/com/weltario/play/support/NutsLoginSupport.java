package com.weltario.play.support;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.weltario.play.fragment.NutsUserFragment;

import java.util.Arrays;

/**
 * Facebook login. The result comes back to the activity, which must hand it to the same
 * CallbackManager; the account's name and id then go to the FacebookInfo callback.
 */
public class NutsLoginSupport {
	private Activity mActivity;
	private NutsUserFragment.FacebookInfo mFacebookInfo;

	public NutsLoginSupport(Activity activity) {
		this.mActivity = activity;
	}

	public void setFacebookInfoCallback(NutsUserFragment.FacebookInfo facebookInfo) {
		this.mFacebookInfo = facebookInfo;
	}

	public void NutsFacebokLogin(CallbackManager callbackManager) {
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Profile profile = Profile.getCurrentProfile();
				mFacebookInfo.info(profile.getName(), profile.getId());
			}

			@Override
			public void onCancel() {
				NutsLogger.d("Facebook login cancelled");
			}

			@Override
			public void onError(FacebookException error) {
				NutsLogger.w("Facebook login failed: " + error);
			}
		});
		LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
	}
}
