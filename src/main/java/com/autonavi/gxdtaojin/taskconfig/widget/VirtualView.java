/*
 * Base for form widgets with no visible content: each is measured as 1×1 pixel whatever space its
 * parent offers, and loadValue and isInputWidget keep the ITaskConfigWidget defaults.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.view.View;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;

public abstract class VirtualView extends View implements ITaskConfigWidget {
    public VirtualView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the size computed by the super call just above, so the parent's measure specs
        // never affect the result.
        setMeasuredDimension(1, 1);
    }

    @Override
    public void loadValue(String fieldValue) {
        ITaskConfigWidget.super.loadValue(fieldValue);
    }

    @Override
    public boolean isInputWidget() {
        return ITaskConfigWidget.super.isInputWidget();
    }
}
