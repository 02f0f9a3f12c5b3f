package com.weltario.play.support;

import com.google.gson.Gson;
import com.weltario.play.bean.TrackingBean;
import com.weltario.play.callback.JsonCallback;

/** Sends one tracked action to the server; the reply is only logged. */
public class NutsTracking {
	public static void tracking(TrackingBean trackingBean) {
		NutsGameSDK.getInstance().post("tracking", new JsonCallback() {
			@Override
			public void onSuccess(String result) {
				NutsLogger.d("tracking: " + result);
			}

			@Override
			public void onFailure(Exception e) {
				NutsLogger.w("tracking: " + e);
			}
		}, "data", new Gson().toJson(trackingBean));
	}
}
