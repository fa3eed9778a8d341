package com.selranex.zombie.net;

import android.util.Log;

/**
 * Stand-in for the native game's network session, which is not part of this project: it logs
 * and keeps whether the session is logged in and connected.
 */
public class Net {
	private static boolean loggedIn = true;
	private static boolean connected = true;

	public static void logout() {
		Log.d("Net", "logout");
		loggedIn = false;
	}

	public static void disconnect() {
		Log.d("Net", "disconnect");
		connected = false;
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static boolean isConnected() {
		return connected;
	}
}
