/*
 * Drives the game's Java side through CppCallJava and CppCallJavaExt, as the native code would
 * call them. It covers activity registration, device facts, platform login and quit, payment,
 * account binding, SDK pages, local notifications, the delayed disconnect and the photo pickers.
 * Each test starts a fresh ZombieActivity, sets a known Android id, and resets a static field of
 * CppCallJava that would otherwise carry state from an earlier test.
 */
package com.selranex.zombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.games37.utils.Games37WebViewUtils;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil.WebType;
import com.lanrato.riversdk.service.SdkService;
import com.selranex.zombie.net.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ZombieActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void start() throws Exception {
		activity = Robolectric.setupActivity(ZombieActivity.class);
		// A fixed Android id makes getDeviceId and the SDK login deterministic.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The shadowed alarm manager lets tests inspect and fire scheduled alarms without waiting.
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// the process-wide notification manager would keep an earlier test's activity
		staticField("manager").set(null, null);
	}

	@Test
	public void startRegistersTheGameAndServesItsCalls() {
		assertSame(activity, GameContext.getGameActivity());
		assertTrue(GameContext.getGamePublisher() instanceof SdkPublisher);
		// One SdkPublisher instance serves both interfaces.
		assertSame(GameContext.getGamePublisher(), GameContext.getGamePublisherExt());
		CppCallJava.showToast("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		CppCallJava.gotoMarket("market://details?id=com.selranex.zombie");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		CppCallJava.setThreadPriority(10);
		// On Android, 10 is a lower-than-default priority; higher numbers mean less priority.
		assertEquals(10, android.os.Process.getThreadPriority(android.os.Process.myTid()));
		CppCallJava.finishGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceFactsComeFromAndroid() {
		assertEquals("a1b2c3", CppCallJava.getDeviceId());
		assertEquals(Locale.getDefault().getLanguage(), CppCallJava.getLanguage());
		assertEquals("1.0", CppCallJava.getAppVersionName());
		assertEquals("1", CppCallJava.getAppVersionCode());
		// Account takes the name first, but the result lists the type first, giving
		// com.example:hero.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("hero", "com.example"));
		assertEquals("com.example:hero", CppCallJava.getDeviceAccountInfo());
		// Asks for just one byte, so the check only shows that the call works.
		assertTrue(CppCallJava.hasEnoughSpace(1));
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		assertTrue(CppCallJava.isDeviceNetworkAvailable());
		// Compares against the shadow's default network instead of a fixed type.
		assertEquals(connectivity.getActiveNetworkInfo().getType(), CppCallJava.getNetWorkType());
		// With no active network, availability is false and the type falls back to -1.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(CppCallJava.isDeviceNetworkAvailable());
		assertEquals(-1, CppCallJava.getNetWorkType());
	}

	@Test
	public void platformLoginChangeAndQuit() {
		// Starts signed out, whatever an earlier test left in the shared UserInformation.
		CppCallJavaExt.logout();
		CppCallJava.doPlatformLoading();
		assertTrue(CppCallJava.needPlatformLogin());
		CppCallJava.doPlatformLogin();
		assertFalse(CppCallJava.needPlatformLogin());
		// Changing account logs out and back in, so login is still not needed afterwards.
		CppCallJava.doPlatformChangeAccount();
		assertFalse(CppCallJava.needPlatformLogin());
		assertTrue(CppCallJava.needPlatformQuit());
		CppCallJava.doPlatformQuit();
		// Quitting both logs out and finishes the activity.
		assertTrue(CppCallJava.needPlatformLogin());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payOpensTheSelectPaymentPageWithThePurchase() {
		// The price arrives as text and must reach PurchaseInfo as the float 4.99.
		CppCallJava.pay("u1", "p1", "Gems", "o1", "4.99");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue(intent.getStringExtra("URL").startsWith("https://m.sdk-portal.example/recharge/select?"));
		PurchaseInfo purchase = (PurchaseInfo) intent.getSerializableExtra("purchase_info");
		assertEquals("u1 p1 Gems o1 4.99", String.join(" ", purchase.uid, purchase.productId,
				purchase.productName, purchase.gameOrderId, String.valueOf(purchase.price)));
	}

	@Test
	public void accountsLogInBindAndLogOut() {
		CppCallJavaExt.showFacebookLogin();
		assertTrue(CppCallJavaExt.hasLoggedIn());
		CppCallJavaExt.showGooglePlayBinding();
		CppCallJavaExt.showFacebookBinding();
		CppCallJavaExt.unbindFacebook();
		// Binding Google Play and Facebook, then unbinding Facebook, must leave only Google Play
		// bound.
		assertEquals(Set.of("googleplay"), SdkService.getBoundProviders());
		CppCallJavaExt.unbindGooglePlay();
		assertEquals(Set.of(), SdkService.getBoundProviders());
		CppCallJavaExt.logout();
		assertFalse(CppCallJavaExt.hasLoggedIn());
	}

	@Test
	public void roleLoginServerIdIsCarriedByTheSdkPages() {
		CppCallJavaExt.onRoleLoggedInSucceeded("s9", "u1", "Hero");
		// The server id set by the role login must appear in the URLs of pages opened later.
		assertTrue(Games37WebViewUtils.getUrl(activity, WebType.BBS, null).contains("serverId=s9"));
	}

	@Test
	public void faqViewOpensTheFaqPage() {
		CppCallJavaExt.showFAQView();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.lanrato.riversdk.games37.webview.Games37WebviewActivity", intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("URL").startsWith("https://m.sdk-portal.example/faq?"));
	}

	@Test
	public void notificationFiresIsShownAndItsTapIsRecorded() {
		CppCallJava.pushNotification(1, 60, "Your troops are back", "", "troops");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// A delay of 60 must put the alarm about 60000 ms from now, with a 2000 ms margin for the
		// time the test takes.
		assertEquals(60000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);
		alarms.fireAlarm(alarm);
		// Idling the main looper lets the broadcast reach LocalNotificationReceiver.
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Zombie", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your troops are back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Showing the notification records its push type, while the click record stays empty until
		// a tap.
		assertEquals("troops", CppCallJava.getPushRecordData());
		assertEquals("", CppCallJava.getPushClickData());
		// Starting the activity with the notification's tap intent reproduces a tap, and
		// ZombieActivity records the push type from its extra.
		Robolectric.buildActivity(ZombieActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
		assertEquals("troops", CppCallJava.getPushClickData());
		CppCallJava.clearPushCache();
		// Concatenating the two records checks that both are empty at once.
		assertEquals("", CppCallJava.getPushRecordData() + CppCallJava.getPushClickData());
	}

	@Test
	public void cancelStopsOneTypeOrAll() {
		CppCallJava.pushNotification(1, 60, "a", "", "troops");
		CppCallJava.pushNotification(2, 60, "b", "", "farm");
		CppCallJava.cancelNotification(1);
		// Cancelling the first notification leaves only the second one's alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		CppCallJava.cancelNotification(-1);
		// A code of -1 cancels every scheduled notification.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		// a cancelled notification shows nothing even if its alarm is delivered
		CppCallJava.pushNotification(3, 0, "c", "", "hero");
		// This fires the alarm for code 3 at once.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		CppCallJava.pushNotification(4, 60, "d", "", "hero");
		CppCallJava.cancelAll();
		// cancelAll must remove the pending alarm of code 4 and leave nothing on screen.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	@Test
	public void disconnectRunsSixtySecondsAfter987UnlessCancelled() throws Exception {
		// Code 987 also schedules a disconnect task, held in a static future.
		CppCallJava.pushNotification(987, 5, "", "", "");
		ScheduledFuture<?> pending = (ScheduledFuture<?>) staticField("disconnectFuture").get(null);
		// The task is about 60 seconds away, within one second, regardless of the delay argument
		// of 5.
		assertEquals(60, pending.getDelay(TimeUnit.SECONDS), 1);
		CppCallJava.cancelNotification(987);
		// Cancelling code 987 cancels that future.
		assertTrue(pending.isCancelled());
		CppCallJava.pushNotification(987, 5, "", "", "");
		((Runnable) staticField("disconnectFuture").get(null)).run();
		// Running the task directly as a Runnable must leave the network logged out and
		// disconnected.
		assertFalse(Net.isLoggedIn());
		assertFalse(Net.isConnected());
	}

	@Test
	public void uploadPhotoOpensOnePickerPerSource() {
		Set<String> pickers = new HashSet<>();
		// Source codes 0 to 2 must each open a picker with a distinct action.
		for (int srcCode = 0; srcCode < 3; srcCode++) {
			CppCallJava.onUploadPhoto(7, srcCode, 0);
			pickers.add(shadowOf(activity).getNextStartedActivity().getAction());
		}
		assertEquals(3, pickers.size());
		// An unknown source code such as 5 must open nothing.
		CppCallJava.onUploadPhoto(7, 5, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static Field staticField(String name) throws NoSuchFieldException {
		// Reflection reaches the private statics of CppCallJava.
		Field field = CppCallJava.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
