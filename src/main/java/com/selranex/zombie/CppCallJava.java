/*
 * Static entry points that native game code calls into Java. Most delegate to the publish channel,
 * Device or PhotoPicker; calls that touch UI are posted to the game activity's UI thread, while
 * queries return synchronously on the calling thread. The activity and publisher are resolved
 * through GameContext, so those must be set before the first call. Local notifications go through
 * one lazily created LocalNotificationManager and are also persisted. Notification type 987 is
 * special: it schedules a network logout and disconnect on a single background scheduler, which
 * cancelNotification can cancel.
 */
package com.selranex.zombie;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.selranex.zombie.net.Net;
import com.selranex.zombie.util.Device;
import com.selranex.zombie.util.PhotoPicker;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * C++调用的Android Java函数接口类；
 * 接口函数必须为public static型
 * 函数返回值当为int时必须为32位有符号整型；当为char时必须与Java的char字节序及大小相同
 * 
 */
public class CppCallJava {
	private static final String TAG = CppCallJava.class.getName();
	/**
	 * Incremented by every sendNotify and used as each notification's numberAnnotation, so the
	 * value grows with every notification sent in this process.
	 */
	private static int				notifyCount	= 0;
	private static LocalNotificationManager	manager		= null;
	/**
	 * Pending disconnect task for type 987; null until the first one is scheduled.
	 */
	private static ScheduledFuture<?> disconnectFuture;
	/**
	 * One scheduler thread created at class load and shared by all disconnect tasks.
	 */
	private static ScheduledExecutorService disconnectService = Executors.newSingleThreadScheduledExecutor();
	

	/**
	 * Created on first use with whatever activity GameContext holds at that moment, then reused
	 * for every later call.
	 */
	private static LocalNotificationManager getManager() {
		if ( manager == null ) {
			manager = new LocalNotificationManager( GameContext.getGameActivity() );
		}
		return manager;
	}
	
	public static String getAndroidId() {
		return Settings.Secure.getString(GameContext.getGameActivity().getContentResolver(),
				Settings.Secure.ANDROID_ID); 
	}
	
	public static String getPublishChannel() {
		return GameContext.getGamePublisher().getPublishChannel();
	}	
	
	/**
	 * srcCode selects the picker: 0 camera, 1 gallery, 2 document, and any other value does
	 * nothing. Any exception from the picker is caught and logged, so the native caller gets no
	 * failure signal.
	 */
	public static void onUploadPhoto(final int uid, final int srcCode, final int idx) {
		GameContext.getGameActivity().runOnUiThread( new Runnable() {
			public void run() {
				try {
					if (srcCode == 0) {
						PhotoPicker.getInstance().showCameraPicker(uid, idx);
					}
					else if (srcCode == 1) {
						PhotoPicker.getInstance().showGalleryPicker(uid, idx);
					}
					else if (srcCode == 2) {
						PhotoPicker.getInstance().showDocumentPicker(uid, idx);
					}
				}
				catch (Exception e) {
					Log.e( TAG, "onUploadPhoto", e );
				}
			}
		} );
	}
	
	//do platform loading
	public static void doPlatformLoading() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisher().doPlatformLoading();
			}
		});
	}
	
	//do platform login
	public static void doPlatformLogin() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisher().doPlatformLogin();		
			}
		});

	}
	
	// need login return true; otherwise, false.
	public static boolean needPlatformLogin() {		
		return GameContext.getGamePublisher().needPlatformLogin();
	}
	
	public static boolean needPlatformQuit() {
		return GameContext.getGamePublisher().needPlatformQuit();
	}
	
	public static void doPlatformQuit() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisher().doPlatformQuit();
			}
		});
	}
	
	public static void doPlatformChangeAccount() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisher().doPlatformChangeAccount();
			}
		});
	}
	
	public static void pay(final String uid, final String productId,final String productName,
			final String gameOrderId, final String price) {

		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// price arrives as text, so "4.99" becomes 4.99f. A value Float.parseFloat cannot
				// read throws NumberFormatException on the UI thread before pay is reached.
				float fprice = Float.parseFloat(price);
				GameContext.getGamePublisher().pay(uid, productId,
						productName, gameOrderId, fprice);
			}
		});
	}
	
	/**
	 * Reports the Java priority of the calling thread, which uses a 1 to 10 scale, unlike the
	 * Linux niceness that setThreadPriority works with.
	 */
	public static void printThreadPriority() {
		Thread th = Thread.currentThread();
		int curPriority = th.getPriority();
		Log.d( TAG, "thread{" + th.getName() + "@" + th.getId() + "} priority=" + curPriority );
	}
	
	/**
	 * pri is a Linux niceness value for the calling thread, from -20 (most urgent) to 19 (least).
	 * The value is read back before and after, so the log shows what the system actually applied.
	 */
	public static void setThreadPriority( int pri ) {
		Thread th = Thread.currentThread();
		int prePriority = android.os.Process.getThreadPriority( android.os.Process.myTid() );
		android.os.Process.setThreadPriority( pri );
		int curPriority = android.os.Process.getThreadPriority( android.os.Process.myTid() );
		Log.d( TAG, "change thread{" + th.getName() + "@" + th.getId() + "} priority from "
					+ prePriority + " to " + curPriority );
	}
	
	public static String getDeviceId()
	{
		return Device.getDeviceId();
	}
	
	public static String getChannel()
	{
		return "Android";
	}
	
	public static String getLanguage()
	{
		return Device.getLanguage();
	}
	
	public static String getDeviceModel()
	{
		return Device.getDeviceModel();
	}
	
	public static String getAppVersionName()
	{
		return Device.getAppVersionName();
	}
	
	public static String getAppVersionCode()
	{
		return Device.getAppVersionCode();
	}
	
	public static String getHandSetInfo()
	{
		return Device.getHandSetInfo();
	}
	
	public static String getDeviceAccountInfo()
	{
		return Device.getDeviceAccountInfo();
	}

	public static void finishGame()
	{
        GameContext.getGameActivity().finish();
      
	}
	
	public static boolean hasEnoughSpace(int needSize)
	{
		return Device.hasEnoughSpace(needSize);
	}
	
	public static String getLoginedInfo_Platform(final int platform)
	{
		return "";
	}

	//平台账号注销
	public static void logout_Platform(final int platform)
	{
		
	}
	
	//平台账号登录
	public static void login_Platform(final int platform)
	{
		
	}

	public static boolean isAvailable_Platform(final int platform)
	{
		return false;
	}

	public static boolean isConnected_Platform(final int platform)
	{
		return false;
	}
	
	public static void resetContentView() {
		
		 
	}
	
	public static void showToast( final String msg )
	{
		GameContext.getGameActivity().showToast(msg);
	}

	public static boolean isDeviceNetworkAvailable()
	{
		return Device.isDeviceNetworkAvailable(GameContext.getGameActivity());
	}
	
	public static int getNetWorkType()
	{
		return Device.getNetWorkType(GameContext.getGameActivity());
	}

	/**
	 * For type 987, cancel(false) stops a pending disconnect but lets one already running finish.
	 * When no disconnect was ever scheduled, 987 falls through to the ordinary notification cancel
	 * like any other type.
	 */
	public static void cancelNotification(int type) {
		Log.d( TAG, "cancelNotification, type=" + type );
		if (type == 987 && disconnectFuture != null) {
			disconnectFuture.cancel(false);
		} else {
			cancel( Integer.toString( type ));
		}
	}

	public static void pushNotification(int type,int delay_sec,String text,String soundKey,String pushType) {
		Log.d(TAG, String.format( "pushNotification, type=%d, time=%d, text=%s, soundKey=%s, pushType=%s", type, delay_sec, text, soundKey, pushType) );

		// type 987 schedules a network disconnect instead of a notification
		if (type == 987 && (disconnectFuture == null || disconnectFuture.isCancelled() || disconnectFuture.isDone())) {
			disconnectFuture = disconnectService.schedule(new Runnable() {
				@Override
				public void run() {
					Log.d("pushNotification:TimerTask", "Net disconnect");
					Net.logout();
					Net.disconnect();
				}
			}, 60, TimeUnit.SECONDS);
		} else {
			// The identify code is the type as a decimal string; for example, 5 becomes "5", the
			// same string cancelNotification later passes to cancel.
			sendNotify( text, text, delay_sec, Integer.toString( type ),soundKey,pushType );
		}
	}
	
	/**
	 * Builds a one-shot local notification, shows it through the manager and persists it under
	 * identify. The fire time is now plus seconds times 1000 ms, so 300 seconds fires five minutes
	 * after the call; the title is always the app_name string resource.
	 */
	public static void sendNotify( String title, String body, int seconds, String identify, String soundKey, String pushType ) {
		Log.d( TAG, String.format( "sendNotify, title=%s, body=%s, seconds=%d, identify=%s, soundKey=%s, pushType=%s",
				title, body, seconds, identify, soundKey, pushType) );
		
		notifyCount++;
		Log.d( "LocalNotify", "send notify after " + seconds + " seconds with body: " + body );
		Log.d( "LocalNotify", "local notification seconds after adjust: " + seconds );
		LocalNotification notification = new LocalNotification( GameContext.getGameActivity().getClass().getName() );
		notification.code = identify;
		notification.fireDate = new Date( System.currentTimeMillis() + seconds * 1000 );

		notification.repeatInterval = 0;
		notification.body = body;
		notification.pushType = pushType;
		notification.title = GameContext.getGameActivity().getString( R.string.app_name );
		notification.numberAnnotation = notifyCount;
		notification.iconResourceId = R.drawable.notification_icon;
		notification.soundKey = soundKey;
		notification.vibrate = true;
		// 通知的点击动作对应的数据
		notification.actionData = new byte[0];
		getManager().notify( notification );
		getManager().persistNotification( notification );
	}
	
	/**
	 * Reads slg_push_record from the SLG_PUSH_RECORD preferences file and returns an empty string
	 * when nothing was stored.
	 */
	public static String getPushRecordData(){
		Log.d( TAG, "getPushRecordData" );
		SharedPreferences prefs = GameContext.getGameActivity().getSharedPreferences( "SLG_PUSH_RECORD", Context.MODE_PRIVATE );
		Log.d("Zombie", "Zombie getPushRecordData" + prefs.getString( "slg_push_record", "" ) );
		return prefs.getString( "slg_push_record", "" );
	}
	public static String getPushClickData(){
		Log.d( TAG, "getPushClickData" );
		SharedPreferences prefs = GameContext.getGameActivity().getSharedPreferences( "SLG_PUSH_RECORD", Context.MODE_PRIVATE );
		Log.d("Zombie", "Zombie getPushClickData" + prefs.getString( "slg_push_click_data", "" ) );
		return prefs.getString( "slg_push_click_data", "" );
	}
	/**
	 * Clears the whole SLG_PUSH_RECORD file, so both slg_push_record and slg_push_click_data read
	 * as empty afterwards; commit writes synchronously before returning.
	 */
	public static void clearPushCache(){
		Log.d( TAG, "clearPushCache" );
		SharedPreferences prefs = GameContext.getGameActivity().getSharedPreferences( "SLG_PUSH_RECORD", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsE = prefs.edit();
		prefsE.clear();
		prefsE.commit();
	}
	
	/**
	 * The identify "-1" cancels and unpersists every notification; any other value affects only
	 * the notification stored under that code.
	 */
	public static void cancel( String identify ) {
		Log.d( TAG, "cancel, identify=" + identify );

		if ( "-1".equals( identify ) ) {
			getManager().cancelAll();
			getManager().unpersistAllNotifications();
		} else {
			getManager().cancel( identify );
			getManager().unpersistNotification( identify );
		}
	}

	/**
	 * Does the same as cancel("-1") and also clears the manager's current notification content.
	 */
	public static void cancelAll() {
		Log.d( TAG, "cancelAll: start cancel all" );
		getManager().cancelAll();
		getManager().unpersistAllNotifications();
		getManager().clearCurrentNotificationContent();
		Log.d( TAG, "cancelAll: end cancel all" );
	}

	/**
	 * Opens url with ACTION_VIEW in whatever app handles it. A malformed or unhandled url only
	 * produces a log entry.
	 */
	public static void gotoMarket(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			GameContext.getGameActivity().startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "redirect to market failed", e);
		}
	}
}
