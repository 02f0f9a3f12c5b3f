package com.weltario.play.support;

import android.content.Context;

import com.weltario.play.bean.UserConfig;
import com.weltario.play.db.DBManager;
import com.weltario.play.utils.NutsSharePrefence;

import java.util.List;
import java.util.Map;

/** What NutsGameSDK.init sets: the app context, the language and the show flags of the SDK config. */
public class NutsSDKConfig {
	public static boolean isShowGoogleLogin = false;
	static boolean showFacebookLogin = false;
	static Context mContext;
	static String mLanguage = "en";

	public static String getLanguage() {
		return mLanguage;
	}

	public static boolean isShowFacebookLogin() {
		return showFacebookLogin;
	}

	/** The id of the user stored in row "1" by the last login, or null before any login. */
	public static String getUserid() {
		UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
		return userConfig == null ? null : userConfig.getUserid();
	}

	/** The product of the last order buyProduct saved under "NutsOrderid", or null when there is none. */
	public static String getOldReferenceId() {
		List<Map<String, String>> lists = NutsSharePrefence.getInfo(mContext, "NutsOrderid");
		return lists.isEmpty() ? null : lists.get(lists.size() - 1).get("orderid");
	}
}
