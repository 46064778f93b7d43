/*
 * Applies the visibility and background attributes to any view, returning true when the key was
 * one of these two and false for any other key.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.graphics.Color;
import android.view.View;

public class AttributeHelper {
    public static boolean handlerCommonAttribute(View view, String key, String value) {
        switch (key) {
            case "visible":
                // Only "true", in any letter case, shows the view; any other text hides it with
                // GONE, which also gives up its layout space.
                if (Boolean.parseBoolean(value)) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                return true;
            case "background":
                view.setBackgroundColor(Color.parseColor(value));
                return true;
        }
        return false;
    }
}
