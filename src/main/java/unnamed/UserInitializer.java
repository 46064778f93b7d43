package unnamed;

import android.content.Context;

/**
 * Puts the stored user back to the signed-out defaults when the welcome screen finds no session,
 * so no user id is left behind without a session.
 */
public class UserInitializer {
    public static void initialize(Context context) {
        UserInfoManager.getInstance().clearUserInfo();
    }
}
