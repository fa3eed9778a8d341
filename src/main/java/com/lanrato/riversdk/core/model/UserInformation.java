/*
 * Keeps the signed-in account, the app language and the server id in one shared instance that the
 * SDK pages and the publisher read and write. Each field starts as empty text rather than null.
 */
package com.lanrato.riversdk.core.model;

public class UserInformation {
    private static final UserInformation instance = new UserInformation();
    /**
     * An empty account means no one is signed in, and SdkPublisher.hasLoggedIn tests for exactly
     * that.
     */
    private String loginAccount = "";
    private String appLanguage = "";
    private String serverId = "";

    public static UserInformation getInstance() {
        return instance;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
