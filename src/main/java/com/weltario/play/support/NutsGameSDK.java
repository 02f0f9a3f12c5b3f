/*
 * Gives the game one shared SDK object and sends every server call through post, which appends a
 * path to the base URL and sends the arguments as name/value pairs. post works on a new thread: it
 * form-encodes the pairs, writes them as the POST body, reads the whole reply as one string, logs
 * it, and hands the outcome to the main looper, so every JsonCallback runs on the UI thread. init
 * must run first, because it sets NutsSDKConfig.mContext, which post needs to build the URL. The
 * pay callback and the Google support object are held in static fields, so all activities share
 * them.
 */
package com.weltario.play.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltario.play.bean.SDKInit;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.callback.NutsPayCallback;
import com.weltario.play.core.NutsGoogleSupport;
import com.weltario.play.db.DBManager;
import com.weltario.play.utils.NutsGameUtils;
import com.weltario.play.utils.NutsSharePrefence;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * The game's entry point and the SDK's server calls: each posts a form to the base URL in the
 * string resource nuts_server_url off the main thread, and answers its JsonCallback on it.
 */
public class NutsGameSDK {
	/**
	 * Created by the first getInstance call and kept for the life of the process.
	 */
	private static NutsGameSDK mNutsGameSDK;
	private static NutsPayCallback mNutsPayCallback;
	private static NutsGoogleSupport mNutsGoogleSupport;
	/**
	 * Bound to the main looper, so callbacks posted from worker threads run on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static NutsGameSDK getInstance() {
		if (mNutsGameSDK == null) {
			mNutsGameSDK = new NutsGameSDK();
		}
		return mNutsGameSDK;
	}

	public static NutsPayCallback getNutsPayCallback() {
		return mNutsPayCallback;
	}

	/**
	 * Kept static so that code outside the game, which reads getNutsPayCallback, reaches the
	 * callback the game set here.
	 */
	public static void setNutsPayCallback(NutsPayCallback nutsPayCallback) {
		mNutsPayCallback = nutsPayCallback;
	}

	/** One Google sign-in per activity: the host activity hands its results to the same instance. */
	public static NutsGoogleSupport getGoogleSupport(Activity activity) {
		// Activities are compared by identity, so a different activity replaces the held instance
		// and the old one is dropped.
		if (mNutsGoogleSupport == null || mNutsGoogleSupport.getActivity() != activity) {
			mNutsGoogleSupport = new NutsGoogleSupport(activity);
		}
		return mNutsGoogleSupport;
	}

	/**
	 * Called once by the game: opens the database, then fetches the SDK config, stores it under
	 * NUTS_USER_BEAN and sets the show flags that the user center reads.
	 */
	public void init(Context context, String language, final JsonCallback callback) {
		// The application context goes into a static field, so no activity is held past its life.
		NutsSDKConfig.mContext = context.getApplicationContext();
		NutsSDKConfig.mLanguage = language;
		DBManager.init(NutsSDKConfig.mContext);
		post("config", new JsonCallback() {
			@Override
			public void onSuccess(String result) {
				SDKInit sdkInit = (SDKInit) NutsGameUtils.getInstance().StringToBaen(result, SDKInit.class);
				// StringToBaen gives null for a reply that is not JSON of this shape, such as an
				// HTML error page; the raw reply then goes into the failure message and nothing is
				// stored.
				if (sdkInit == null || sdkInit.getData() == null) {
					callback.onFailure(new Exception("SDK config: " + result));
					return;
				}
				// Only a reply that parsed and carries data is saved, so NUTS_USER_BEAN never
				// holds an error page.
				new NutsSharePrefence(NutsSDKConfig.mContext).saveString(NutsConstant.NUTS_USER_BEAN, result);
				NutsSDKConfig.showFacebookLogin = sdkInit.getData().isShowFacebookLogin();
				NutsSDKConfig.isShowGoogleLogin = sdkInit.getData().isShowGoogleLogin();
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Exception e) {
				callback.onFailure(e);
			}
		});
	}

	/**
	 * Each wrapper passes its arguments as name, value, name, value, and the body keeps that
	 * order.
	 */
	public void NutsLogin(JsonCallback callback, String account, String password) {
		post("login", callback, "account", account, "password", password);
	}

	public void UserBlance(JsonCallback callback, String ticket) {
		post("balance", callback, "ticket", ticket);
	}

	public void NUtsBindFacebook(JsonCallback callback, String id, String ticket, String type) {
		post("bindThird", callback, "id", id, "ticket", ticket, "type", type);
	}

	public void NutsBindEmail(JsonCallback callback, String email, String ticket) {
		post("bindEmail", callback, "email", email, "ticket", ticket);
	}

	public void NutsBindAccount(JsonCallback callback, String account, String password, String ticket) {
		post("bindAccount", callback, "account", account, "password", password, "ticket", ticket);
	}

	public void GooglePayVerification(JsonCallback callback, String purchase, String ticket) {
		post("verify", callback, "purchase", purchase, "ticket", ticket);
	}

	public void PushLog(JsonCallback callback, String msg) {
		post("pushLog", callback, "msg", msg);
	}

	/** params holds names and values in turn. */
	void post(final String path, final JsonCallback callback, final String... params) {
		// The path is appended as is, so the resource must end with the separator: a base
		// ".../api/" plus "login" gives ".../api/login". Before init, mContext is null and this
		// line throws on the caller's thread.
		final String url = NutsSDKConfig.mContext.getString(NutsResUtils.getResId(NutsSDKConfig.mContext, "nuts_server_url", "string")) + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				Exception error = null;
				try {
					StringBuilder body = new StringBuilder();
					// Steps two at a time. With ("account","ann","password","a b") the body is
					// "account=ann&password=a+b". Names are not encoded, and a null value gives
					// "name=". An odd count throws at params[i + 1], and the catch below turns
					// that into onFailure.
					for (int i = 0; i < params.length; i += 2) {
						body.append(i == 0 ? "" : "&").append(params[i]).append('=')
								.append(params[i + 1] == null ? "" : URLEncoder.encode(params[i + 1], "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Turning on output makes HttpURLConnection send a POST instead of a GET.
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// With "\A" as the delimiter the whole stream is one token, and an empty body
					// gives "". A non-2xx status makes getInputStream throw, which ends in
					// onFailure.
					Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
					result = scanner.hasNext() ? scanner.next() : "";
					scanner.close();
				} catch (Exception e) {
					error = e;
				}
				NutsLogger.d(path + ": " + (error == null ? result : error));
				final String reply = result;
				final Exception failure = error;
				// Exactly one of onSuccess or onFailure runs, always on the main thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.onSuccess(reply);
						} else {
							callback.onFailure(failure);
						}
					}
				});
			}
		}).start();
	}
}
