package com.weltario.play.bean;

/** The logged-in user, kept in row "1": what the login reply holds. */
public class UserConfig {
	private String id;
	private String userid;
	private String userType;
	private String ticket;

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getTicket() {
		return ticket;
	}
}
