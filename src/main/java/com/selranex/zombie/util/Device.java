/*
 * Answers the game's device and app queries from Android services. Methods without a Context go
 * through GameContext's game activity, so ZombieActivity must have registered itself in onCreate
 * first. Network queries use the context the caller passes.
 */
package com.selranex.zombie.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.selranex.zombie.CppCallJava;
import com.selranex.zombie.GameContext;
import com.selranex.zombie.ZombieActivity;

import java.util.Locale;

/**
 * Device and app facts for the game, from Android. The methods without a Context use the game
 * activity.
 */
public class Device {

	public static String getDeviceId() {
		// The id comes from CppCallJava and is not read here.
		return CppCallJava.getAndroidId();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getAppVersionName() {
		return packageInfo().versionName;
	}

	public static String getAppVersionCode() {
		// getLongVersionCode puts any major version in the high 32 bits, so a plain version code
		// of 1 gives 1.
		return String.valueOf(packageInfo().getLongVersionCode());
	}

	public static String getHandSetInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
				+ " (API " + Build.VERSION.SDK_INT + ")";
	}

	/** The accounts on the device, "type:name" each, joined by ";". */
	public static String getDeviceAccountInfo() {
		StringBuilder sb = new StringBuilder();
		for (Account account : AccountManager.get(GameContext.getGameActivity()).getAccounts()) {
			// The separator is added only once text exists, so two accounts give a:x;b:y with no
			// leading ; and no accounts give empty text.
			sb.append(sb.length() == 0 ? "" : ";").append(account.type).append(':').append(account.name);
		}
		return sb.toString();
	}

	public static boolean hasEnoughSpace(int needSize) {
		// Compares the usable bytes of the app's internal files directory with needSize, which is
		// taken as bytes and widened to long.
		return GameContext.getGameActivity().getFilesDir().getUsableSpace() >= needSize;
	}

	public static boolean isDeviceNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A null active network means no connection, and an existing network must also report
		// itself connected.
		return info != null && info.isConnected();
	}

	/** The active network's ConnectivityManager type, -1 when none. */
	public static int getNetWorkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// -1 lies outside the ConnectivityManager type constants, which start at 0.
		return info == null ? -1 : info.getType();
	}

	private static NetworkInfo activeNetwork(Context context) {
		return context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
	}

	private static PackageInfo packageInfo() {
		ZombieActivity activity = GameContext.getGameActivity();
		try {
			// Flags 0 fetch only basic package info, which is enough for the version name and
			// code. The app's own package is always installed, so the exception is not expected.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
