package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the Facebook SDK's CallbackManager: an answer of RESULT_OK reaches the callback's
 * onSuccess with what Result makes of the answer's data, any other answer onCancel.
 */
public final class CallbackManagerImpl implements CallbackManager {
	private final Map<Integer, FacebookCallback<Object>> callbacks = new HashMap<>();
	private final Map<Integer, Result<?>> results = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <R> void registerCallback(int requestCode, FacebookCallback<R> callback, Result<R> result) {
		callbacks.put(requestCode, (FacebookCallback<Object>) callback);
		results.put(requestCode, result);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Object> callback = callbacks.get(requestCode);
		if (callback != null && resultCode == Activity.RESULT_OK) {
			callback.onSuccess(results.get(requestCode).from(data == null ? new Intent() : data));
		} else if (callback != null) {
			callback.onCancel();
		}
		return callback != null;
	}

	public interface Result<R> {
		R from(Intent data);
	}
}
