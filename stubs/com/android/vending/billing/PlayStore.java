package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Google Play store's billing service, which can't be had here. It keeps the
 * owned, unconsumed purchases in memory. Its purchase screen answers unpaid (cancelled) unless a
 * test's own call to payNextPurchase() has set it to pay, once.
 */
public class PlayStore {
	/** Purchase JSON by purchase token. */
	private static final Map<String, String> owned = new LinkedHashMap<>();
	private static boolean payNext;

	/** For tests only: the next purchase screen pays. */
	public static synchronized void payNextPurchase() {
		payNext = true;
	}

	public static synchronized List<String> getPurchases() {
		return new ArrayList<>(owned.values());
	}

	/** 0 when the purchase of that token was owned and is now consumed, 8 (not owned) otherwise. */
	public static synchronized int consumePurchase(String token) {
		return owned.remove(token) != null ? 0 : 8;
	}

	public static Intent getBuyIntent(Context context, String sku, String developerPayload) {
		return new Intent(context, PurchaseActivity.class).putExtra("productId", sku).putExtra("developerPayload", developerPayload);
	}

	/** The purchase screen: pays or cancels at once and finishes. */
	public static class PurchaseActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			synchronized (PlayStore.class) {
				if (payNext) {
					payNext = false;
					Map<String, Object> purchase = new HashMap<>();
					purchase.put("orderId", "GPA." + UUID.randomUUID());
					purchase.put("productId", getIntent().getStringExtra("productId"));
					purchase.put("purchaseTime", System.currentTimeMillis());
					purchase.put("developerPayload", getIntent().getStringExtra("developerPayload"));
					purchase.put("purchaseToken", UUID.randomUUID().toString());
					String json = new Gson().toJson(purchase);
					owned.put((String) purchase.get("purchaseToken"), json);
					setResult(RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json));
				} else {
					setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
				}
			}
			finish();
		}
	}
}
