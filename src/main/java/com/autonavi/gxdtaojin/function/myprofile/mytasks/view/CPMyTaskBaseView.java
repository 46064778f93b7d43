package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * <p>我的任务列表子View基类，用来兼容不同的ListView的子itemView
 */

public abstract class CPMyTaskBaseView extends LinearLayout implements IViewUpdater {

    /**
     * This is the common parent for group headers and task items, so both can serve as IViewUpdater
     * rows in one list.
     */
    public CPMyTaskBaseView(Context context) {
        super(context);
    }

    public CPMyTaskBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPMyTaskBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
