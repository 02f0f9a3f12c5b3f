package com.weltario.play.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weltario.play.callback.NutsDialogInfoCallback;
import com.weltario.play.support.NutsLangConfig;

public class NutsGameUtils {
	private static NutsGameUtils mNutsGameUtils;
	private static ProgressDialog mProgressDialog;

	public static NutsGameUtils getInstance() {
		if (mNutsGameUtils == null) {
			mNutsGameUtils = new NutsGameUtils();
		}
		return mNutsGameUtils;
	}

	/** A server reply as a bean, or null when it is not JSON of that shape. */
	public Object StringToBaen(String json, Class<?> beanClass) {
		try {
			return new Gson().fromJson(json, beanClass);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/** The button closes the dialog and answers true. */
	public static void showInfoDialog(Activity activity, String message, String button, final NutsDialogInfoCallback callback) {
		new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(true);
					}
				}).show();
	}

	public static void showProgrssDialog(Activity activity, boolean cancelable, String message) {
		hideProgressDialog();
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public static void hideProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/** Shows the message of a server status code (NutsConstant's status_ values) as a toast. */
	public static void showServiceInfo(Context context, int code) {
		NutsToast.getInstence().ToastShow(context, NutsLangConfig.getInstance().findMessage(String.valueOf(code)), 3);
	}
}
