/*
 * Reads and writes the "user_profile" shared preferences of the application context, looked up
 * again on every call. Android hands back the same SharedPreferences object for a given name
 * within a process, so the repeated lookup does not reload the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * The user's level, experience, rank name, core-user type and income as last stored on this
 * device; a value never stored reads as empty or 0.
 */
public class UserPreferences {
    private static final String PREFS = "user_profile";
    private static final UserPreferences instance = new UserPreferences();

    public static UserPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return CPApplication.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return prefs().getString("user_name", "");
    }

    public String getLevel() {
        return prefs().getString("level", "");
    }

    public void saveLevel(String level) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getLevel already returns the new value; saveLevel is the only writer in this class.
        prefs().edit().putString("level", level).apply();
    }

    public int getExperience() {
        return prefs().getInt("experience", 0);
    }

    public int getExperienceToUpgrade() {
        return prefs().getInt("experience_to_upgrade", 0);
    }

    public String getRankName() {
        return prefs().getString("rank_name", "");
    }

    public int getVipType() {
        return prefs().getInt("vip_type", 0);
    }

    public String getIncome() {
        return prefs().getString("income", "");
    }
}
