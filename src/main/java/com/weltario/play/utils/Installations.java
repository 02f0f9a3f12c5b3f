package com.weltario.play.utils;

import android.content.Context;

import java.util.UUID;

/** An id made once per installation and kept in the SDK's preferences. */
public class Installations {
	private static final String INSTALLATION = "INSTALLATION";

	public synchronized static String id(Context context) {
		NutsSharePrefence nutsSharePrefence = new NutsSharePrefence(context);
		String id = nutsSharePrefence.loadString(INSTALLATION);
		if (id == null) {
			id = UUID.randomUUID().toString();
			nutsSharePrefence.saveString(INSTALLATION, id);
		}
		return id;
	}
}
