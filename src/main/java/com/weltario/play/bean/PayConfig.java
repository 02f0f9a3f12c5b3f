package com.weltario.play.bean;

/** One purchase: referenceId is the store's product id, orderid the game's order. */
public class PayConfig {
	private String referenceId;
	private String orderid;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
