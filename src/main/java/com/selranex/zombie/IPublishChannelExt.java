/*
 * Declares extra channel operations beyond IPublishChannel: Facebook and Google Play login and
 * binding, logout, game progress events, stat tracking and a FAQ view, each invoked through
 * CppCallJavaExt.
 */
package com.selranex.zombie;

/**
 * 多渠道发布通用接口扩展
 */
public interface IPublishChannelExt {

	void showFacebookLogin();

	void showFacebookBinding();

	void unbindFacebook();

	void showGooglePlayLogin();

	void showGooglePlayBinding();

	void unbindGooglePlay();

	void logout();

	boolean hasLoggedIn();

	void onMainCityLevelChanged(int level);

	void onRoleRegistered();

	void onRoleLoggedInSucceeded(String serverId, String uid, String uname);

	void onPaymentRequest();

	void trackStatsEvent37(String eventName, String eventKey, String eventValue);

	void showFAQView();

}
