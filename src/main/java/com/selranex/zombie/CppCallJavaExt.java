/*
 * Second set of static entry points for native code, each forwarding one call to the
 * IPublishChannelExt held in GameContext. Login, binding, unbinding, logout and FAQ calls are
 * posted to the UI thread and return at once. hasLoggedIn and the progress, payment and tracking
 * events run directly on the caller's thread.
 */
package com.selranex.zombie;

public class CppCallJavaExt {
	/**
	 * Returns immediately; the Runnable runs later on the UI thread, so getGamePublisherExt is
	 * read at that time rather than at call time.
	 */
	public static void showFacebookLogin() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().showFacebookLogin();
			}
		});
	}

	public static void showFacebookBinding() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().showFacebookBinding();
			}
		});
	}

	public static void unbindFacebook() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().unbindFacebook();
			}
		});
	}

	public static void showGooglePlayLogin() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().showGooglePlayLogin();
			}
		});
	}

	public static void showGooglePlayBinding() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().showGooglePlayBinding();
			}
		});
	}

	public static void unbindGooglePlay() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().unbindGooglePlay();
			}
		});
	}

	public static void logout() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().logout();
			}
		});
	}

	/**
	 * Answers synchronously on whichever thread native code calls from, with no hop to the UI
	 * thread.
	 */
	public static boolean hasLoggedIn() {
		return GameContext.getGamePublisherExt().hasLoggedIn();
	}

	/**
	 * This and the event calls after it are not posted to the UI thread. The extension receives
	 * them on the native caller's thread before the method returns.
	 */
	public static void onMainCityLevelChanged(int level) {
		GameContext.getGamePublisherExt().onMainCityLevelChanged(level);
	}

	public static void onRoleRegistered() {
		GameContext.getGamePublisherExt().onRoleRegistered();
	}

	public static void onRoleLoggedInSucceeded(String serverId, String uid, String uname) {
		GameContext.getGamePublisherExt().onRoleLoggedInSucceeded(serverId, uid, uname);
	}

	public static void onPaymentRequest() {
		GameContext.getGamePublisherExt().onPaymentRequest();
	}

	public static void trackStatsEvent37(String eventName, String eventKey, String eventValue) {
		GameContext.getGamePublisherExt().trackStatsEvent37(eventName, eventKey, eventValue);
	}

	public static void showFAQView() {
		GameContext.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameContext.getGamePublisherExt().showFAQView();
			}
		});
	}
}
