/*
 * Holds the SDK's message table, loaded in the private constructor on the first getInstance call,
 * which needs NutsSDKConfig.mContext set by init. If the read fails, the map stays empty and
 * findMessage echoes every key back.
 */
package com.weltario.play.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/** The SDK's messages, read once from assets/nuts_lang.json. An unknown key is given back as it is. */
public class NutsLangConfig {
	private static NutsLangConfig mNutsLangConfig;
	/**
	 * Starts as an empty map, so a failed read still leaves a map to look up.
	 */
	private Map<String, String> mMessages = new HashMap<String, String>();

	public static NutsLangConfig getInstance() {
		if (mNutsLangConfig == null) {
			mNutsLangConfig = new NutsLangConfig();
		}
		return mNutsLangConfig;
	}

	private NutsLangConfig() {
		try {
			InputStreamReader reader = new InputStreamReader(NutsSDKConfig.mContext.getAssets().open("nuts_lang.json"), "UTF-8");
			mMessages = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
			reader.close();
		} catch (Exception e) {
			NutsLogger.w("nuts_lang.json: " + e);
		}
	}

	public String findMessage(String key) {
		String message = mMessages.get(key);
		// CoreTest relies on this: "no_such_key" comes back as "no_such_key".
		return message == null ? key : message;
	}
}
