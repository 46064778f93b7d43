package unnamed;

/**
 * The signed-in user as the screens ask about it, read from UserInfoManager: a user is signed in
 * when a user id is stored. The user state is the abandon state, and its message the abandon text.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().hasUserId();
    }

    public String getUserId() {
        return UserInfoManager.getInstance().getUserInfoId();
    }

    public String getAccount() {
        return UserInfoManager.getInstance().getLoginName();
    }

    public String getToken() {
        return UserInfoManager.getInstance().getSessionId();
    }

    public int getUserState() {
        return UserInfoManager.getInstance().getAbandonUser();
    }

    public int getAbandonMode() {
        return getUserState();
    }

    public String getStateMessage() {
        return UserInfoManager.getInstance().getAbandonText();
    }

    public String getTipText() {
        return getStateMessage();
    }
}
