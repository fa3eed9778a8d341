/*
 * Handles an alarm broadcast: looks up the stored notification for the code extra, posts it, and
 * records its push type. The tap intent opens the stored activity with the push type as an extra,
 * and ZombieActivity records that as the click.
 */
package com.selranex.zombie;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached by a notification's alarm: shows the kept notification with the default sound and
 * records its push type as shown.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
	static final String EXTRA_CODE = "code";
	static final String EXTRA_PUSH_TYPE = "pushType";

	@Override
	public void onReceive(Context context, Intent intent) {
		String code = intent.getStringExtra(EXTRA_CODE);
		String kept = context.getSharedPreferences(LocalNotificationManager.PREFS, Context.MODE_PRIVATE).getString(code, null);
		// A code that was never stored, or has been unpersisted, shows nothing; this is how
		// cancellation wins over an alarm that is already delivered.
		if (kept == null) {
			return;
		}
		try {
			JSONObject n = new JSONObject(kept);
			NotificationManager manager = context.getSystemService(NotificationManager.class);
			// Creating a channel whose id already exists is allowed, so calling this on every
			// broadcast makes sure the channel exists before posting.
			NotificationChannel channel = new NotificationChannel("local", context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableVibration(n.getBoolean("vibrate"));
			manager.createNotificationChannel(channel);
			// NEW_TASK is needed to start an activity from a receiver context. SINGLE_TOP sends
			// the intent to onNewIntent of a ZombieActivity already on top instead of creating a
			// new one.
			Intent open = new Intent().setClassName(context, n.getString("activity"))
					.putExtra(EXTRA_PUSH_TYPE, n.optString("pushType"))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// getString and getInt throw if the title, icon or number is missing, while body and
			// pushType use opt and fall back to empty text.
			Notification notification = new Notification.Builder(context, "local")
					.setContentTitle(n.getString("title")).setContentText(n.optString("body"))
					.setSmallIcon(n.getInt("icon")).setNumber(n.getInt("number")).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, code.hashCode(), open,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
					.build();
			// Posting with tag code and id 0 lets LocalNotificationManager.cancel remove exactly
			// this notification.
			manager.notify(code, 0, notification);
			// Only the latest push type is kept, because each shown notification overwrites the
			// record.
			context.getSharedPreferences("SLG_PUSH_RECORD", Context.MODE_PRIVATE).edit()
					.putString("slg_push_record", n.optString("pushType")).apply();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
