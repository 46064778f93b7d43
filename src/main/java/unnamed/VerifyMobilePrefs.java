/*
 * Persists phone-verification state in the private SharedPreferences file "verify_mobile_file":
 * the last mobile number and when it was stored, plus the last code-request error with the day and
 * user it belongs to. isRequestAllowed reads that error record back to block further requests for
 * the rest of the day for the same user after error -1002. All access goes through the typed get
 * and put helpers. Missing keys read back as 0 or "", and writes use apply, so they persist
 * asynchronously.
 */
package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VerifyMobilePrefs {
    public static final String PREFS_NAME = "verify_mobile_file";
    public static final String KEY_ERROR_CODE = "get_code_error_code";
    public static final String KEY_ERROR_DATE = "get_code_error_date";
    public static final String KEY_ERROR_USER = "get_code_error_user";
    public static final String KEY_MOBILE = "get_code_mobile";
    public static final String KEY_TIME = "get_code_time";
    /**
     * Only this code blocks requests in isRequestAllowed; other codes are recorded but never
     * block.
     */
    public static final int ERROR_CODE_BLOCKED = -1002;

    public static void clearCodeRecord() {
        // KEY_ERROR_CODE is left in place. With the date and user cleared, a stored -1002 no
        // longer blocks, because the date comparison fails first.
        CPApplication.getmContext().getSharedPreferences(PREFS_NAME,
            Activity.MODE_PRIVATE).edit().remove(KEY_ERROR_DATE)
            .remove(KEY_ERROR_USER).remove(KEY_MOBILE).remove(KEY_TIME)
            .apply();
    }

    public static String today() {
        // Eight-digit year-month-day string in the device's default time zone. Because the block
        // compares this string, it lifts at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getSavedMobile() {
        return getStringValue(KEY_MOBILE);
    }

    public static int getIntValue(String key) {
        return CPApplication.getmContext().getSharedPreferences(PREFS_NAME,
            Activity.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getSavedTime() {
        return getLongValue(KEY_TIME);
    }

    public static long getLongValue(String key) {
        return CPApplication.getmContext().getSharedPreferences(PREFS_NAME,
            Activity.MODE_PRIVATE).getLong(key, 0);
    }

    public static String getStringValue(String key) {
        return CPApplication.getmContext().getSharedPreferences(PREFS_NAME,
            Activity.MODE_PRIVATE).getString(key, "");
    }

    public static void putIntValue(String key, int content) {
        CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).
            edit().
            putInt(key, content).
            apply();
    }

    public static void putLongValue(String key, long content) {
        CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).
            edit().
            putLong(key, content).
            apply();
    }

    public static void putStringValue(String key, String content) {
        CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).
            edit().
            putString(key, content).
            apply();
    }

    public static boolean isRequestAllowed() {
        String today = today();
        String todayError = getStringValue(KEY_ERROR_DATE);
        String userId = UserInfoManager.getInstance().getUserInfoId();
        String userError = getStringValue(KEY_ERROR_USER);

        // Blocked only when all three hold: the stored date is today, the stored user is the
        // current one, and the stored code is -1002. If getUserInfoId returns null, the equals
        // call throws NullPointerException.
        return !today.equals(todayError) || !userId.equals(userError) || (getIntValue(KEY_ERROR_CODE) != ERROR_CODE_BLOCKED);
    }

    public static void recordError(int code) {
        String today = today();


        // The three keys are written by separate apply calls, each an independent edit.
        putIntValue(KEY_ERROR_CODE, code);
        putStringValue(KEY_ERROR_USER, UserInfoManager.getInstance().getUserInfoId());
        putStringValue(KEY_ERROR_DATE, today);

    }

    public static void saveMobile(String mobileText) {
        // Empty text clears the number and resets the time to 0, the same default getSavedTime
        // returns when nothing was saved. A null mobileText throws NullPointerException.
        if (mobileText.isEmpty()) {
            putStringValue(VerifyMobilePrefs.KEY_MOBILE, "");
            putLongValue(VerifyMobilePrefs.KEY_TIME, 0);

        } else {
            // The current time is stored and logged alongside the number.
            long time = System.currentTimeMillis();
            Logger6.log("VerifyMobileActivity", String.format("store time:%d", time));
            putStringValue(VerifyMobilePrefs.KEY_MOBILE, mobileText);
            putLongValue(VerifyMobilePrefs.KEY_TIME, time);
        }

    }

    /**
     * Unlike saveMobile, stores both values as given, so an empty number can be paired with a
     * nonzero time.
     */
    public static void saveMobileWithTime(String mobileText, long time) {
        putStringValue(VerifyMobilePrefs.KEY_MOBILE, mobileText);
        putLongValue(VerifyMobilePrefs.KEY_TIME, time);
    }
}
