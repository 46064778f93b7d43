package com.autonavi.gxdtaojin.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 通用标题栏：包装界面里 include 的 base_title_layout（左侧返回按钮、中间标题、右侧功能按钮）。
 */
public class BaseTitleLayout {

    /** 功能按钮：帮助 */
    public static final int FUNCTION_HELP = 21;
    /** 功能按钮：查看地图 */
    public static final int FUNCTION_MAP = 24;

    public interface TitleLeftListener {
        void onLeftClickListener();
    }

    private final View mLeftButton;
    private final TextView mTitleMiddle;
    private final View mFunctionButton;
    private final View mRightLayout;

    /**
     * @param titleLayout the title layout itself or a view that contains it
     */
    public BaseTitleLayout(Context context, View titleLayout) {
        mLeftButton = titleLayout.findViewById(R.id.title_left_button);
        mTitleMiddle = titleLayout.findViewById(R.id.title_mid_layout_text);
        mFunctionButton = titleLayout.findViewById(R.id.title_right_help);
        mRightLayout = titleLayout.findViewById(R.id.title_right_layout);
    }

    public TextView getTitleMiddle() {
        return mTitleMiddle;
    }

    /**
     * The back button reports its clicks to the listener; null stops them.
     */
    public void setTitleLeftListener(final TitleLeftListener listener) {
        if (mLeftButton == null) {
            return;
        }
        mLeftButton.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClickListener();
            }
        });
    }

    /**
     * Shows or hides the right side of the bar, i.e. the function button and, where the screen
     * has one, the right text area.
     */
    public void setTitleRightLayoutVisible(boolean visible) {
        if (mRightLayout != null) {
            mRightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        setTitleFunctionButtonVisibility(visible);
    }

    public void setTitleFunctionButtonVisibility(boolean visible) {
        if (mFunctionButton != null) {
            mFunctionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param type {@link #FUNCTION_HELP} or {@link #FUNCTION_MAP}; other types keep the current
     *             background
     */
    public void setTitleFunctionButtonBackground(int type) {
        if (mFunctionButton == null) {
            return;
        }
        switch (type) {
            case FUNCTION_HELP:
                mFunctionButton.setBackgroundResource(R.drawable.cy_title_help);
                break;
            case FUNCTION_MAP:
                mFunctionButton.setBackgroundResource(R.drawable.ic_map_bg);
                break;
            default:
                break;
        }
    }

    public void setTitleFunctionButtonListener(View.OnClickListener listener) {
        if (mFunctionButton != null) {
            mFunctionButton.setOnClickListener(listener);
        }
    }
}
