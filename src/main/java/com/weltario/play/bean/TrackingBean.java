/*
 * One tracking event, built through setters alone; nothing here reads the fields back, so they
 * leave the object only through reflection-based serialisation.
 */
package com.weltario.play.bean;

public class TrackingBean {
	private String actionId;
	private long time;
	private String machineId;
	private String userid;
	private String trackData;
	private String action;

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setTrackData(String trackData) {
		this.trackData = trackData;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
