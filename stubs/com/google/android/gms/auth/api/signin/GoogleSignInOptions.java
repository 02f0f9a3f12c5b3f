package com.google.android.gms.auth.api.signin;

/** STAND-IN for Google sign-in's options: only the default sign-in (id and profile). */
public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
}
