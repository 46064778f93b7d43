/*
 * A list row that shows a group title from the bound info's titleWord; each constructor inflates
 * the group layout into this view and finds the title before any updateView call.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;

/**
 * <p> 分组标题
 */

public class CPMyTaskGroupView extends CPMyTaskBaseView {

    public TextView titleView;

    public CPMyTaskGroupView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean updateView(CPMyTaskBaseInfo info) {
        // A null info leaves the previous title in place, and the method reports true either way.
        if (info != null) {
            titleView.setText(info.titleWord());
        }
        return true;
    }

    /**
     * Final so the constructors never run a subclass override before that subclass's fields are
     * set.
     */
    public final void initView() {
        View.inflate(getContext(), R.layout.group_my_task_list, this);
        titleView = findViewById(R.id.title_word);
    }

    public CPMyTaskGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPMyTaskGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
