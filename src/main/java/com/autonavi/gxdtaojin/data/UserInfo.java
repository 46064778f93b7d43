/*
 * Plain holder of a user's account, profile, review and earnings data, with no behaviour. Most
 * string fields start as "", but mMemberId, mCodeUrl, mTopToken, mCCID, mExpire, mRegionPunchH5,
 * mErrCode and mErrDes start as null, so readers of those must handle null. The numeric counters
 * and totals start at 0.
 */
package com.autonavi.gxdtaojin.data;

public class UserInfo {
    /**
     * 注册方式
     */
    public int mLoginMode;
    /**
     * 会员名
     */
    public String mLoginName = "";
    /**
     * 用户昵称
     */
    public String mNickName = "";
    public String mAvatar = "";
    public String mMemberId;
    /**
     * id号
     */
    public String mUserId = "";
    /**
     * 登陆名，手机号码
     */
    public String mUserName = "";
    /**
     * 邮箱
     */
    public String mEmail = "";
    /**
     * 性别
     */
    public String mGender = "";
    public String mMobile = "";
    public String mSource = "";
    public String mADcode = "";
    public String mCityName = "";
    /**
     * 等级信用
     */
    public String mCredit = "";
    /**
     * qq号
     */
    public String mQQNum = "";
    /**
     * session
     */
    public String mSessionId = "";
    public String mCodeUrl;
    /**
     * 是否已审核用户 1：审核过  0：未审核
     */
    public int mCoreStatus = -1;
    public String mTopToken;
    /**
     * 提现按钮颜色标识  1：已点亮 0 ：灰色
     */
    public String mNoneWithDraw = "";
    /**
     * 注册城市，城市代码
     */
    public String mCCID;
    public int mDays;
    public int mExistNum;
    public int mNoExistNum;
    public String mExpire;
    public int mTask;
    public int mCityNum;
    public double mTotal;
    public double mWithdraw;
    /**
     * 工操盾0：未申请
     */
    public int mIsShow = 0;
    /**
     * 0：放弃审核 1 ：不放弃审核
     */
    public int mIsAbandonUser = -1;
    public String mAbandonText = "";
    /**
     * 室内任务  积分
     */
    public int mReward = 0;
    /**
     * 室内任务-室内打卡积分
     */
    public int mRegionPunchPoints = -1;
    /**
     * 室内任务-室内打卡事件
     */
    public String mRegionPunchH5;
    public String mErrCode;
    public String mErrDes;
}
