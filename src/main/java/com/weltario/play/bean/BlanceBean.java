/*
 * A parsed reply with a result code and an integer payload, read only.
 */
package com.weltario.play.bean;

public class BlanceBean {
	private int code;
	private int data;

	public int getCode() {
		return code;
	}

	public int getData() {
		return data;
	}
}
