package com.weltario.play.callback;

/** The game's pay callback: onSucess gets the server's reply to a verified purchase. */
public interface NutsPayCallback {
	void onSucess(String result);

	void onFail(String msg);
}
