/*
 * Process-wide static holder for the game activity, the publish channel, its extension and a flag
 * for whether the native library is ready. No value is set here by itself: each getter returns
 * null or false until the matching setter runs, and a later setter replaces the earlier value. The
 * native bridge classes read these fields on every call.
 */
package com.selranex.zombie;

public class GameContext {
	
	private static boolean nativeLibraryReady;
	
	private static ZombieActivity gameActivity;
	private static IPublishChannel	gamePublisher;
	private static IPublishChannelExt gamePublisherExt;
	
	public static void setGameActivity(ZombieActivity gameActivity) {
		GameContext.gameActivity = gameActivity;
	}

	public static void setGamePublisher(IPublishChannel publisher) {
		GameContext.gamePublisher = publisher;
	}	

	public static boolean isNativeLibraryReady() {
		return nativeLibraryReady;
	}

	public static void setNativeLibraryReady( boolean ready ) {
		nativeLibraryReady = ready;
	}
	

	
	//获取Activity实例
	public static  ZombieActivity getGameActivity() {
		return GameContext.gameActivity;
	}	

	public static IPublishChannel getGamePublisher() {
		return GameContext.gamePublisher;
	}
	

	public static IPublishChannelExt getGamePublisherExt() {
		return GameContext.gamePublisherExt;
	}

	public static void setGamePublisherExt( IPublishChannelExt publisherExt ) {
		GameContext.gamePublisherExt = publisherExt;
	}
}
