package com.autonavi.mapcontroller.pools;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.util.Pools;

import com.amap.api.maps.model.TextOptions;

public class TextOptionsPool {

    private static final int POOL_SIZE = 10;
    private static final Pools.SynchronizedPool<TextOptions> pool = new Pools.SynchronizedPool<>(POOL_SIZE);
    private static final TextOptions DEFAULTS = new TextOptions();

    public static TextOptions obtain() {
        TextOptions instance = pool.acquire();
        if (instance == null) {
            instance = new TextOptions();
        } else {
            // The position is reset to null and the text to empty, so callers must set both.
            // Reused instances also get the default text color, rotation and alignment, and size-24
            // text on a transparent background at z-index 1.
            instance.position(null).text("").fontColor(DEFAULTS.getFontColor()).backgroundColor(Color.TRANSPARENT).fontSize(24).rotate(DEFAULTS.getRotate()).align
                    (DEFAULTS.getAlignX(), DEFAULTS.getAlignY()).zIndex(1).typeface(Typeface.DEFAULT);
        }
        return instance;
    }

    public static void release(TextOptions instance) {
        pool.release(instance);
    }
}
