/*
 * Wraps the private preferences file "nuts_play". Strings are written with apply, and lists of
 * maps are turned into JSON by Gson on the way in and parsed back on the way out.
 */
package com.weltario.play.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The SDK's preferences. Lists of maps are kept as JSON. */
public class NutsSharePrefence {
	private SharedPreferences mPreferences;

	public NutsSharePrefence(Context context) {
		mPreferences = context.getSharedPreferences("nuts_play", Context.MODE_PRIVATE);
	}

	public String loadString(String key) {
		// Gives null for a missing key; Installations and getInfo both rely on that.
		return mPreferences.getString(key, null);
	}

	public void saveString(String key, String value) {
		// apply changes the in-memory values at once and writes to disk in the background, so a
		// loadString right after already sees the value.
		mPreferences.edit().putString(key, value).apply();
	}

	/** Never null: a missing key gives an empty list. */
	public static List<Map<String, String>> getInfo(Context context, String key) {
		// A missing key gives a null string, Gson gives null for that, and the next line turns the
		// null into an empty list.
		List<Map<String, String>> lists = new Gson().fromJson(new NutsSharePrefence(context).loadString(key),
				new TypeToken<List<Map<String, String>>>() {}.getType());
		return lists == null ? new ArrayList<Map<String, String>>() : lists;
	}

	public static void saveInfo(Context context, String key, List<Map<String, String>> lists) {
		new NutsSharePrefence(context).saveString(key, new Gson().toJson(lists));
	}
}
