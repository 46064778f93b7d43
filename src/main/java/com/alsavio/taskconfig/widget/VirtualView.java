/*
 * Base for config widgets with no visible content. They take part in the view tree and the config
 * widget contract, but onMeasure fixes their size at 1×1 pixels whatever the parent allows.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.view.View;

import unnamed.ConfigWidget;

public abstract class VirtualView extends View implements ConfigWidget {
    public VirtualView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(1, 1);
    }
}
