/*
 * Callback that receives a tapped tag's view, its TagItem and its position.
 */
package com.alsavio.taskconfig.widget;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnTagClickListener {
    void onTagClick(@NonNull View view, @NonNull TagSelectBaseView.TagItem item, int position);
}
