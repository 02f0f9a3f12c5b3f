package com.facebook;

/** STAND-IN for the Facebook SDK's callback of a login or dialog. */
public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
