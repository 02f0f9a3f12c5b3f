/*
 * Maps each product id to the one purchase the inventory query found for it.
 */
package com.weltario.play.utils.billing;

import java.util.HashMap;
import java.util.Map;

/** The purchases the store holds unconsumed, by product id. */
public class Inventory {
	private Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase purchase) {
		// Keyed by product id, so a later purchase of the same product replaces the earlier one.
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
