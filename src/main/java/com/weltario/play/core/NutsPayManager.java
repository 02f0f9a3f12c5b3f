/*
 * Routes a purchase check through the server to the game. paymentVerification reads the stored
 * user's ticket and sends it with the purchase JSON to GooglePayVerification, then passes the
 * parsed reply to the game's pay callback. Without a stored user the ticket sent is null, and the
 * single instance is created on first use.
 */
package com.weltario.play.core;

import android.app.Activity;

import com.weltario.play.bean.SucessBean;
import com.weltario.play.bean.UserConfig;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.db.DBManager;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.utils.NutsGameUtils;

/**
 * Has the server verify a consumed purchase for the logged-in user, then tells the game's pay
 * callback: onSucess with the server's reply on code 1, onFail otherwise.
 */
public class NutsPayManager {
	private static NutsPayManager mNutsPayManager;

	public static NutsPayManager getInstance() {
		if (mNutsPayManager == null) {
			mNutsPayManager = new NutsPayManager();
		}
		return mNutsPayManager;
	}

	public void paymentVerification(Activity activity, String purchaseJson) {
		UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
		NutsGameSDK.getInstance().GooglePayVerification(new JsonCallback() {
			@Override
			public void onSuccess(String results) {
				SucessBean result = (SucessBean) NutsGameUtils.getInstance().StringToBaen(results, SucessBean.class);
				// A reply that does not parse (null) or has another code counts as a failure, and
				// onFail then gets the raw reply text.
				if (result != null && result.getCode() == NutsConstant.SuccessCode) {
					NutsGameSDK.getNutsPayCallback().onSucess(results);
				} else {
					NutsGameSDK.getNutsPayCallback().onFail(results);
				}
			}

			@Override
			public void onFailure(Exception e) {
				// Transport failures reach the game only as the exception's text.
				NutsGameSDK.getNutsPayCallback().onFail(e.toString());
			}
		}, purchaseJson, userConfig == null ? null : userConfig.getTicket());
	}
}
