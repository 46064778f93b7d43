package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.function.settings.module.BaseRemindStringOperator;

public class PhotoSettingPrefs extends BaseRemindStringOperator {
    public static final String PREF_NAME = "photo_setting";
    public static final String KEY_AUTO_STORE = "take_photo_auto_store";
    public static final boolean DEFAULT_AUTO_STORE = true;

    public PhotoSettingPrefs(Context context) {
        // Binds BaseRemindStringOperator to the photo_setting file and the take_photo_auto_store key, passing
        // true as the default.
        super(context, PREF_NAME, KEY_AUTO_STORE, DEFAULT_AUTO_STORE);
    }

}
