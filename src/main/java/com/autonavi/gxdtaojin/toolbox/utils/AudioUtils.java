/*
 * Reports whether the ringer is muted, counting vibrate-only as muted and treating a missing
 * AudioManager as not muted.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.media.AudioManager;

public final class AudioUtils {
    private AudioUtils() {
    }

    public static boolean isInSilentMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int ringerMode = am.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT
                    || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
