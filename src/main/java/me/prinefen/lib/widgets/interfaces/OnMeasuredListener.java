/*
 * Callback interface that receives a View once it has been measured.
 */
package me.prinefen.lib.widgets.interfaces;

import android.view.View;

public interface OnMeasuredListener {
    void onMeasured(View view);
}
