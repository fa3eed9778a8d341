/*
 * A Robolectric test that starts ZombieActivity, gives the emulated device an Android id, then
 * calls the CppCallJava and CppCallJavaExt entry points in turn and prints what each returns or
 * starts. The opened helper checks the screens that the FAQ and payment calls launch, and the
 * final step prints how far ahead the notification alarm was scheduled.
 */
package com.selranex.zombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: opens the game and plays the native game's calls. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		// setupActivity drives the activity through create, start and resume, so it is running
		// before the static calls below.
		ZombieActivity activity = Robolectric.setupActivity(ZombieActivity.class);
		// Robolectric's device has no Android id until one is given, as a real device has
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		System.out.println("channel: " + CppCallJava.getPublishChannel());
		System.out.println("language: " + CppCallJava.getLanguage() + ", hand set: " + CppCallJava.getHandSetInfo());
		CppCallJava.doPlatformLoading();
		CppCallJava.doPlatformLogin();
		System.out.println("needPlatformLogin: " + CppCallJava.needPlatformLogin()
				+ ", hasLoggedIn: " + CppCallJavaExt.hasLoggedIn());
		CppCallJavaExt.onRoleLoggedInSucceeded("s9", "u1", "Hero");
		CppCallJavaExt.showFAQView();
		System.out.println("FAQ opens: " + opened(activity));
		CppCallJava.pay("u1", "p1", "Gems", "o1", "4.99");
		System.out.println("pay opens: " + opened(activity));
		CppCallJava.pushNotification(1, 60, "Your troops are back", "", "troops");
		// The delay printed is the trigger time of the next scheduled alarm minus the current
		// clock.
		AlarmManager alarms = activity.getSystemService(AlarmManager.class);
		System.out.println("notification alarm in ms: "
				+ (shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis()));
	}

	private static String opened(ZombieActivity activity) {
		// Each call takes the next intent from the activity's started queue, so opened must follow
		// each launching call in order.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("URL");
	}
}
