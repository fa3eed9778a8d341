/*
 * Implements the game's channel interfaces by turning each call into an SDK page, an SdkService
 * call or a change to the shared UserInformation. Login status comes only from the stored account:
 * every login sets it from SdkService.login, and logout empties it. doPlatformLoading should run
 * before pages open, since it loads the settings whose PRODUCTID every page carries.
 */
package com.selranex.zombie;

import com.lanrato.riversdk.common.utils.StringVerifyUtil;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil.WebType;
import com.lanrato.riversdk.games37.utils.Games37WebViewUtils;
import com.lanrato.riversdk.service.SdkService;
import com.selranex.zombie.util.Device;

/**
 * The publisher: joins the game's platform calls to the SDK's pages and its sign-in and stats
 * services. The signed-in account is kept in UserInformation.
 */
public class SdkPublisher implements IPublishChannel, IPublishChannelExt {
	/**
	 * Serves as the context for loading settings and opening pages, and is finished on quit.
	 */
	private final ZombieActivity activity;

	public SdkPublisher(ZombieActivity activity) {
		this.activity = activity;
	}

	public String getPublishChannel() {
		return "games37";
	}

	public void doPlatformLoading() {
		SDKInformation.getInstance().load(activity);
		UserInformation.getInstance().setAppLanguage(Device.getLanguage());
	}

	public void doPlatformLogin() {
		login("platform");
	}

	public boolean needPlatformLogin() {
		// Login is needed exactly while the stored account is empty.
		return !hasLoggedIn();
	}

	public boolean needPlatformQuit() {
		return true;
	}

	public void doPlatformQuit() {
		logout();
		activity.finish();
	}

	public void doPlatformChangeAccount() {
		logout();
		// Logout empties the account first, so the result of the following login alone decides the
		// new state.
		doPlatformLogin();
	}

	public void pay(String uid, String productId, String productName, String gameOrderId, float price) {
		PurchaseInfo purchaseInfo = new PurchaseInfo(uid, productId, productName, gameOrderId, price);
		// The purchase travels as an object, and ThirdPayWebiewActivity later puts its fields into
		// the page URL.
		Games37WebViewUtils.openSelectPaymentWebView(activity, WebType.SELECT_RECHARGE, purchaseInfo, null);
	}

	public void showFacebookLogin() {
		login("facebook");
	}

	public void showFacebookBinding() {
		SdkService.bind("facebook");
	}

	public void unbindFacebook() {
		SdkService.unbind("facebook");
	}

	public void showGooglePlayLogin() {
		login("googleplay");
	}

	public void showGooglePlayBinding() {
		SdkService.bind("googleplay");
	}

	public void unbindGooglePlay() {
		SdkService.unbind("googleplay");
	}

	public void logout() {
		SdkService.logout();
		UserInformation.getInstance().setLoginAccount("");
	}

	public boolean hasLoggedIn() {
		// A null account and an empty account both count as signed out.
		return !StringVerifyUtil.isEmpty(UserInformation.getInstance().getLoginAccount());
	}

	public void onMainCityLevelChanged(int level) {
		SdkService.track("mainCityLevelChanged", level);
	}

	public void onRoleRegistered() {
		SdkService.track("roleRegistered");
	}

	public void onRoleLoggedInSucceeded(String serverId, String uid, String uname) {
		UserInformation.getInstance().setServerId(serverId);
		// The server id is stored before tracking, so pages opened afterwards carry it.
		SdkService.track("roleLoggedInSucceeded", serverId, uid, uname);
	}

	public void onPaymentRequest() {
		SdkService.track("paymentRequest");
	}

	public void trackStatsEvent37(String eventName, String eventKey, String eventValue) {
		SdkService.track(eventName, eventKey, eventValue);
	}

	public void showFAQView() {
		Games37WebViewUtils.openWebView(activity, WebType.FAQ, null);
	}

	private void login(String provider) {
		// The account becomes whatever SdkService.login returns for the provider and the Android
		// id; an empty result leaves the user signed out.
		UserInformation.getInstance().setLoginAccount(SdkService.login(provider, CppCallJava.getAndroidId()));
	}
}
