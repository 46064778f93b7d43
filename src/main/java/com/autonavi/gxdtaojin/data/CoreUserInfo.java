/*
 * Serializable holder of a user's contact details, identity data, review text and status code.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;

public class CoreUserInfo implements Serializable{

    public String mTelephone;
    public String mName;
    public String mQQNum;
    public String mCity;

    public String mApplyCentifiedStr;
    public String mNoApplyCentifiedStr;

    /**
     * Fixed so that stored serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -5709002884688686129L;


    public String mIdentityNum;
    public String mIdentityPics;
    public String mProvince;

    public String mUnpassReason;

    public int mUserStatus;


}
