package unnamed;

/**
 * Whether a user is signed in, and who, from UserInfoManager.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().hasUserId();
    }

    public String getUserId() {
        return UserInfoManager.getInstance().getUserInfoId();
    }

    public String getUid() {
        return getUserId();
    }
}
