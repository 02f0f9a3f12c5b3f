/*
 * Only the reply's code is parsed; NutsConstant.SuccessCode marks success for its readers.
 */
package com.weltario.play.bean;

public class SucessBean {
	private int code;

	public int getCode() {
		return code;
	}
}
