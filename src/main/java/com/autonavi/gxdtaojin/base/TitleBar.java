/*
 * Wraps an inflated title layout, finding its back button, title text, title icon, right button
 * and right text once by id so screens can show, hide and wire them. Many methods are aliases that
 * forward to one core method. Four getters return the back button and four return the title text.
 * The visibility setters go to showBackButton or showRightButton, the style setters go to
 * setRightButtonStyle, and the listener setters go to setRightButtonListener or
 * setOnBackClickListener. A view missing from the layout stays null: setters on it do nothing, but
 * getters hand the null to the caller.
 */
package com.autonavi.gxdtaojin.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 标题栏：包装界面里的标题布局，左侧返回按钮、中间标题（可带图标）、右侧文字和功能按钮。
 * The right function button is also called the action button; older screens use it as their
 * debug entry.
 */
public class TitleBar {

    /** 右侧按钮样式：帮助 */
    public static final int STYLE_HELP = 21;

    public interface OnBackListener {
        void onBack();
    }

    /**
     * The view passed to the constructor, returned unchanged by getTitleLayout.
     */
    private final View mTitleLayout;
    private final Button mBackButton;
    private final TextView mTitleView;
    private final ImageView mTitleImage;
    private final Button mRightButton;
    private final TextView mRightText;

    /**
     * findViewById searches the given view and its descendants, so titleLayout may be the bar
     * itself or any view containing it. The ids must name views of the field types.
     */
    public TitleBar(Context context, View titleLayout) {
        mTitleLayout = titleLayout;
        mBackButton = titleLayout.findViewById(R.id.title_left_button);
        mTitleView = titleLayout.findViewById(R.id.title_mid_layout_text);
        mTitleImage = titleLayout.findViewById(R.id.title_mid_text_icon);
        mRightButton = titleLayout.findViewById(R.id.title_right_help);
        mRightText = titleLayout.findViewById(R.id.title_right_textview);
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    public Button getBackButton() {
        return mBackButton;
    }

    public Button getBackView() {
        return mBackButton;
    }

    public Button getLeftButton() {
        return mBackButton;
    }

    public Button getLeftView() {
        return mBackButton;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getTitleText() {
        return mTitleView;
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public TextView getMidTextView() {
        return mTitleView;
    }

    public ImageView getTitleImage() {
        return mTitleImage;
    }

    public Button getRightButton() {
        return mRightButton;
    }

    public Button getActionButton() {
        return mRightButton;
    }

    public TextView getRightText() {
        return mRightText;
    }

    /**
     * Takes a View visibility constant and passes it straight through. Unlike the boolean setters,
     * this can also set INVISIBLE.
     */
    public void setRightTextVisibility(int visibility) {
        if (mRightText != null) {
            mRightText.setVisibility(visibility);
        }
    }

    public void showBackButton(boolean show) {
        setVisible(mBackButton, show);
    }

    public void setBackButtonVisible(boolean visible) {
        showBackButton(visible);
    }

    /**
     * Only shows or hides the back button; any listener on it stays attached.
     */
    public void setBackEnabled(boolean enabled) {
        showBackButton(enabled);
    }

    /**
     * A view holds one click listener, so this replaces whatever was set before, including a
     * wrapper made by setOnBackListener.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        if (mBackButton != null) {
            mBackButton.setOnClickListener(listener);
        }
    }

    /**
     * Adapts OnBackListener to a click listener. A null listener clears the back button's listener
     * rather than wrapping the null.
     */
    public void setOnBackListener(final OnBackListener listener) {
        setOnBackClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
    }

    public void showRightButton(boolean show) {
        setVisible(mRightButton, show);
    }

    public void setRightVisible(boolean visible) {
        showRightButton(visible);
    }

    public void setRightButtonVisible(boolean visible) {
        showRightButton(visible);
    }

    public void setActionVisible(boolean visible) {
        showRightButton(visible);
    }

    /**
     * Shows or hides the right button, the one older screens open their debug entry with. It sets
     * no listener.
     */
    public void setDebugEnabled(boolean enabled) {
        showRightButton(enabled);
    }

    /**
     * Sets the right button's look; {@link #STYLE_HELP} shows the help icon, other styles keep the
     * layout's own background.
     */
    public void setRightButtonStyle(int style) {
        // Every style alias below, setTitleSize and setLayoutMode included, ends in this check. A
        // value of 21 turns the right button into the help icon whatever the alias name says, and
        // any other value is ignored.
        if (mRightButton != null && style == STYLE_HELP) {
            mRightButton.setBackgroundResource(R.drawable.cy_title_help);
        }
    }

    public void setRightButtonType(int type) {
        setRightButtonStyle(type);
    }

    public void setActionType(int type) {
        setRightButtonStyle(type);
    }

    public void setRightIcon(int type) {
        setRightButtonStyle(type);
    }

    public void setStyle(int style) {
        setRightButtonStyle(style);
    }

    public void setLayoutMode(int mode) {
        setRightButtonStyle(mode);
    }

    public void setTitleSize(int style) {
        setRightButtonStyle(style);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        if (mRightButton != null) {
            mRightButton.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setRightButtonListener(listener);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        setRightButtonListener(listener);
    }

    /**
     * Wraps the Runnable in a click listener for the right button. Because the button holds one
     * listener, this also replaces or, with null, removes any listener set through
     * setRightButtonListener or its aliases.
     */
    public void setOnDebugListener(final Runnable listener) {
        setRightButtonListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.run();
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
