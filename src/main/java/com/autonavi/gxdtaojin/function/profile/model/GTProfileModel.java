/*
 * Holds the signed-in account's nickname, core-user string, uid and a credential-display flag,
 * which setAccountInfo writes together, plus a separately attached GTUserProfileInfo. The
 * presenter fills the account part first and the user info later.
 */
package com.autonavi.gxdtaojin.function.profile.model;

public class GTProfileModel {
    private String userNickName;
    private String coreUser;
    private String uid;
    private boolean credentialShown = false;
    private GTUserProfileInfo userInfo = null;

    public String getCoreUser() {
        return coreUser;
    }

    public String getUid() {
        return uid;
    }

    public GTUserProfileInfo getUserInfo() {
        return userInfo;
    }

    public String getUserNikeName() {
        return userNickName;
    }

    /**
     * Replaces all four account fields at once, so a caller cannot update one without passing the
     * others again.
     */
    public void setAccountInfo(String nickName, String coreUserStr, String uidStr,
                               boolean showCredential) {
        userNickName = nickName;
        coreUser = coreUserStr;
        uid = uidStr;
        credentialShown = showCredential;
    }

    public void setUserInfo(GTUserProfileInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean showTJCredential() {
        return credentialShown;
    }

}
