package unnamed;

/**
 * The user of a Taobao sign-in: keeps the login info and the Taobao user id in UserInfoManager.
 * userId is the stored user id as of the last getInstance.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public String userId;
    public TaoLoginInfo loginInfo;

    public static UserManager getInstance() {
        INSTANCE.userId = UserInfoManager.getInstance().getUserInfoId();
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().hasUserId();
    }

    public void setLoginInfo(TaoLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        setTaoUid(loginInfo.taoUid);
    }

    public void setTaoUid(String taoUid) {
        UserInfoManager.getInstance().setTbid(taoUid);
    }
}
