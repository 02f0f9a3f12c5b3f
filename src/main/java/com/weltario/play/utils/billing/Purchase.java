package com.weltario.play.utils.billing;

/** One purchase, with the store's field names. The SDK sends it to the server whole, as Gson JSON. */
public class Purchase {
	private String orderId;
	private String productId;
	private long purchaseTime;
	private String developerPayload;
	private String purchaseToken;

	public String getSku() {
		return productId;
	}

	public String getToken() {
		return purchaseToken;
	}
}
