package com.autonavi.floor.android.ui.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants shared by the floor widgets.
 */
public final class StaticFinalFields {

    public static final class Divider {
        /**
         * Flags of GGCDividerCell#setDividerVisibility: 1 shows the top divider, 2 the bottom one.
         */
        @IntDef(flag = true, value = {0, 1, 2, 3})
        @Retention(RetentionPolicy.SOURCE)
        public @interface DividerVisibility {
        }
    }
}
