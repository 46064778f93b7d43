/*
 * Callback for a tag click that receives the tag's text view, its data and its zero-based index.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.widget.TextView;

import androidx.annotation.NonNull;

public interface TagClickListener {

    void clickTag(@NonNull TextView view,@NonNull TagSelectBaseView.ItemData data,int clickIndex);
}
