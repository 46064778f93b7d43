package unnamed;

import android.content.SharedPreferences;

import com.alsavio.slam.data.InternalExternalParameter;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Slam settings that a region task delivers and the capture screens read later: the model's OSS
 * path and MD5, the camera parameters, the relocate-skip count and tips, and the shooting tips. They
 * are kept in one preference file.
 */
public final class ParameterStore {
    private static final String FILE = "slam_parameter";
    private static final String KEY_OSS_PATH = "model_oss_path";
    private static final String KEY_MODEL_MD5 = "model_md5";
    private static final String KEY_PARAMETER = "internal_external_parameter";
    private static final String KEY_RELOCATE_SKIP_TIMES = "relocate_skip_times";
    private static final String KEY_RELOCATE_SKIP_TIPS = "relocate_skip_tips";
    private static final String KEY_SHOOT_TIPS = "shoot_tips";

    private ParameterStore() {
    }

    private static SharedPreferences sp() {
        return SharedPrefsHelper2.getSp(AppContext.application, FILE);
    }

    public static void saveModel(String ossPath, String md5) {
        sp().edit().putString(KEY_OSS_PATH, ossPath).putString(KEY_MODEL_MD5, md5).apply();
    }

    public static void saveSlamModel(String ossPath, String md5) {
        saveModel(ossPath, md5);
    }

    public static void setSlamModel(String ossPath, String md5) {
        saveModel(ossPath, md5);
    }

    public static String getOssPath() {
        return sp().getString(KEY_OSS_PATH, null);
    }

    public static String getModelMd5() {
        return sp().getString(KEY_MODEL_MD5, null);
    }

    /** Keeps the camera parameters as JSON; a null map removes them. */
    public static void setInternalExternalParameter(Map<String, String> parameter) {
        sp().edit().putString(KEY_PARAMETER, parameter == null ? null : new Gson().toJson(parameter)).apply();
    }

    /** The camera parameters last set, or null when none were set. */
    public static InternalExternalParameter getParameter() {
        String json = sp().getString(KEY_PARAMETER, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, InternalExternalParameter.class);
    }

    public static void setRelocateSkipTimes(int times) {
        sp().edit().putInt(KEY_RELOCATE_SKIP_TIMES, times).apply();
    }

    /** How many relocate failures come before the skip dialog; 3 until a task sets it. */
    public static int getRelocateDialogCount() {
        return sp().getInt(KEY_RELOCATE_SKIP_TIMES, 3);
    }

    public static void setRelocateSkipTips(String tips) {
        sp().edit().putString(KEY_RELOCATE_SKIP_TIPS, tips).apply();
    }

    public static String getRelocateSkipTips() {
        return sp().getString(KEY_RELOCATE_SKIP_TIPS, null);
    }

    public static void setShootTips(String tips) {
        sp().edit().putString(KEY_SHOOT_TIPS, tips).apply();
    }
}
