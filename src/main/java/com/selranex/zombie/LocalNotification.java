package com.selranex.zombie;

import java.util.Date;

/**
 * A local notification, shown at fireDate; a tap opens the activity class given here.
 */
public class LocalNotification {
	public final String activityClassName;
	public String code;
	public Date fireDate;
	public long repeatInterval;
	public String body;
	public String pushType;
	public String title;
	public int numberAnnotation;
	public int iconResourceId;
	public String soundKey;
	public boolean vibrate;
	public byte[] actionData;

	public LocalNotification(String activityClassName) {
		this.activityClassName = activityClassName;
	}
}
