/*
 * Bottom bar for batch actions: a select-all row with a check box and label, plus one right-hand
 * button whose text callers set. init inflates the layout, then ButterKnife fills the view fields
 * and routes clicks to onSelectAllClick and onButtonRightClick. Those handlers forward to the one
 * registered OnEventClickListener, if any. Callers can also set the check state, label and row
 * visibility directly, without a callback.
 */
package com.autonavi.gxdtaojin.function.record.view.deletebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.extension.ViewExtensionKt;

/**
 * 删除操作栏(全选 + 删除按钮)
 */
public class BatchBottomBar extends RelativeLayout {

    @BindView(R.id.rl_select_all)
    RelativeLayout mRlSelectAll;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    /**
     * Single listener; null is allowed, and then clicks only update the bar itself.
     */
    public OnEventClickListener eventListener;

    public BatchBottomBar(Context context) {
        super(context);
        init(context, null);
    }

    public BatchBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BatchBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Binding must follow inflation: ButterKnife looks up each bound id inside this view and fails
     * if the layout has not been added yet.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_delete_bottom_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * Toggles the check box itself, so a tap anywhere in the row flips it; the label and the
     * listener then read the new state, e.g. unchecked becomes checked, the label becomes 取消全选 and
     * the callback gets true.
     */
    @OnClick(R.id.rl_select_all)
    public void onSelectAllClick(View v) {
        mCbSelectAll.setChecked(!mCbSelectAll.isChecked());
        mTvSelectAll.setText(mCbSelectAll.isChecked() ? "取消全选" : "全选");
        if (eventListener != null) {
            eventListener.onSelectAllChanged(mCbSelectAll.isChecked());
        }
    }

    @OnClick(R.id.btn_right)
    public void onButtonRightClick(View v) {
        if (eventListener != null) {
            eventListener.onRightButtonClick();
        }
    }

    public interface OnEventClickListener {
        /**
         * 全选按钮点击
         */
        void onSelectAllChanged(boolean isCheck);

        /**
         * 按钮点击
         */
        void onRightButtonClick();
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        eventListener = onEventClickListener;
    }

    public void setButtonText(String text) {
        mBtnRight.setText(text);
    }

    public void setSelectAllVisible(boolean isVisible) {
        ViewExtensionKt.setVisible(mRlSelectAll, isVisible);
    }

    /**
     * Sets the state silently: unlike a row tap, the listener is not told.
     */
    public void setSelectAll(boolean isSelectAll) {
        mCbSelectAll.setChecked(isSelectAll);
        mTvSelectAll.setText(isSelectAll ? "取消全选" : "全选");
    }

    /**
     * Passes the flag on to the select-all row only; the right button keeps its own enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mRlSelectAll.setEnabled(enabled);
    }
}
