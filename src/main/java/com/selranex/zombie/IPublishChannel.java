/*
 * Defines the platform operations the game needs from a publishing channel: loading, login, quit,
 * account change and payment. SdkPublisher implements it.
 */
package com.selranex.zombie;

/**
 * 多渠道发布通用接口, called through CppCallJava.
 */
public interface IPublishChannel {

	String getPublishChannel();

	void doPlatformLoading();

	void doPlatformLogin();

	boolean needPlatformLogin();

	boolean needPlatformQuit();

	void doPlatformQuit();

	void doPlatformChangeAccount();

	void pay(String uid, String productId, String productName, String gameOrderId, float price);
}
