package unnamed;

/**
 * The signed-in user's profile and session as the login flow fills them in (LoginHelper) and
 * UserInfoManager stores them, with the abandoned-account state that the client config reports.
 */
public class AbandonUserInfo {
    public String username;
    public String email;
    public String nickname;
    public String avatar;
    public String gender;
    public String source;
    public String adcode;
    public String cityName;
    public String credit;
    public String mobile;
    public String qq;
    public String uid;
    /** Id of the user as the app knows it; empty means the login gave no user. */
    public String userId;
    public String userInfoId;
    public String tbid;
    public String loginName;
    /** ConstDefine.LoginMode value of the login that made this profile. */
    public int loginStyle;
    public String sessionId;
    public int show;
    public int coreStatus;
    /** 1 when the account is abandoned, with abandonText to tell the user. */
    public int abandonUser;
    public String abandonText;
}
