package com.autonavi.gxdtaojin.function.profile.model;

import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

/**
 * The user's profile fields as stored after the last user-info query. The editing screens change
 * the public fields and send them back with fillRequest.
 */
public class GTUserProfileInfo {
    public String name;
    public String province;
    public String city;
    public String mobile;
    public boolean mobileChecked;
    public String QQNum;
    public String email;
    public int realNameAuth;
    public int alipaySignStatus;
    public String idCardName;
    public String idCardNum;
    public String alipayAccount;

    public GTUserProfileInfo(String name, String province, String city, String mobile, boolean mobileChecked,
                             String QQNum, String email, int realNameAuth, int alipaySignStatus,
                             String idCardName, String idCardNum, String alipayAccount) {
        this.name = name;
        this.province = province;
        this.city = city;
        this.mobile = mobile;
        this.mobileChecked = mobileChecked;
        this.QQNum = QQNum;
        this.email = email;
        this.realNameAuth = realNameAuth;
        this.alipaySignStatus = alipaySignStatus;
        this.idCardName = idCardName;
        this.idCardNum = idCardNum;
        this.alipayAccount = alipayAccount;
    }

    /**
     * Adds the fields the consummate-user-info request sends; the uid is the logged-in user's.
     */
    public void fillRequest(AnyRequest request) {
        request.addParam("uid", UserInfoManager.getInstance().getUserInfoId());
        request.addParam("name", name);
        request.addParam("province", province);
        request.addParam("city", city);
        request.addParam("mobile", mobile);
        request.addParam("qqnum", QQNum);
        request.addParam("email", email);
        request.addParam("phone_verify", mobileChecked ? "1" : "0");
    }
}
