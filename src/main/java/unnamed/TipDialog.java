/*
 * A one-button dialog whose button writes a shared-preference flag and then closes it. shouldShow
 * reads that same flag, so the tip keeps returning until the button is pressed once.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The home map's first-run tip: shown once, until its button is pressed.
 */
public class TipDialog extends CPCommonDialog {
    private static final String KEY_SHOWN = "map_tip_shown";

    public TipDialog(final Context context) {
        super(context);
        showOneButtonDialog(null, "点击地图上的金矿查看任务，完成采集即可获得奖励。", "知道了", () -> {
            // apply sets the flag in memory at once and saves it to disk later.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SHOWN, true).apply();
            dismiss();
        });
    }

    public static boolean shouldShow(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOWN, false);
    }
}
