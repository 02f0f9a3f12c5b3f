package com.weltario.play.callback;

/** The answer of a server call, on the main thread: the reply's text, or why there is none. */
public interface JsonCallback {
	void onSuccess(String result);

	void onFailure(Exception e);
}
