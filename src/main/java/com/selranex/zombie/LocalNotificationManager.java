/*
 * Splits scheduling from content. notify sets a wake-up alarm for a code, and persistNotification
 * stores the fields to display under the same code. Both are needed for a notification to appear,
 * because the receiver shows only codes that are still stored. Unpersisting a code therefore
 * suppresses its notification even if the alarm fires, while cancel stops the alarm and removes a
 * notification already on screen.
 */
package com.selranex.zombie;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedules local notifications with AlarmManager and keeps each, by its code, in the preferences
 * that LocalNotificationReceiver shows it from when its alarm fires.
 */
public class LocalNotificationManager {
	static final String PREFS = "local_notifications";
	private final Context context;

	public LocalNotificationManager(Context context) {
		this.context = context;
	}

	public void notify(LocalNotification n) {
		// RTC_WAKEUP wakes the device at the wall-clock fireDate. Setting an alarm again for the
		// same code replaces the earlier one, because alarm() yields a matching PendingIntent.
		context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, n.fireDate.getTime(), alarm(n.code));
	}

	public void persistNotification(LocalNotification n) {
		try {
			// Stores only the fields the receiver displays; fireDate, repeatInterval, soundKey and
			// actionData are not kept.
			JSONObject json = new JSONObject().put("activity", n.activityClassName).put("title", n.title)
					.put("body", n.body).put("pushType", n.pushType).put("number", n.numberAnnotation)
					.put("icon", n.iconResourceId).put("vibrate", n.vibrate);
			prefs().edit().putString(n.code, json.toString()).apply();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void unpersistNotification(String code) {
		prefs().edit().remove(code).apply();
	}

	public void unpersistAllNotifications() {
		prefs().edit().clear().apply();
	}

	public void cancel(String code) {
		context.getSystemService(AlarmManager.class).cancel(alarm(code));
		// Removes a notification already on screen, which the receiver posted under tag code and
		// id 0.
		context.getSystemService(NotificationManager.class).cancel(code, 0);
	}

	/** Stops the alarm of every kept notification. */
	public void cancelAll() {
		// Alarms are found through the stored codes, so this must run before
		// unpersistAllNotifications empties them.
		for (String code : prefs().getAll().keySet()) {
			context.getSystemService(AlarmManager.class).cancel(alarm(code));
		}
	}

	public void clearCurrentNotificationContent() {
		// Removes every notification of this app from the screen; alarms and stored entries stay.
		context.getSystemService(NotificationManager.class).cancelAll();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private PendingIntent alarm(String code) {
		Intent intent = new Intent(context, LocalNotificationReceiver.class).putExtra(LocalNotificationReceiver.EXTRA_CODE, code);
		// The request code is the code's hash, and the intents differ only in extras, which
		// PendingIntent matching ignores. One code therefore always maps to the same
		// PendingIntent, which is what lets cancel find the alarm.
		return PendingIntent.getBroadcast(context, code.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
