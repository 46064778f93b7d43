/*
 * Horizontal strip of RecordTabItemView tabs, starting with three, the first one selected. Each
 * tab added through addItem gets this view as its click listener. onClick turns the tapped child's
 * position into an index, makes that tab the only selected one, then tells the registered
 * OnItemClickListener.
 */
package com.autonavi.gxdtaojin.function.record.view.recordtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class RecordTabView extends LinearLayout implements View.OnClickListener {

    public OnItemClickListener listener;

    public RecordTabView(Context context) {
        super(context);
        init(context);
    }

    public RecordTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(HORIZONTAL);
        addItem(new RecordTabItemView(context, true), 0);
        addItem(new RecordTabItemView(context), 1);
        addItem(new RecordTabItemView(context), 2);
    }

    /**
     * 下标添加item
     * @param itemView 要添加的item
     * @param index 下标
     */
    public RecordTabView addItem(RecordTabItemView itemView, int index) {
        // Adding at an index shifts later tabs right, so indices passed to the listener follow the
        // current order.
        addView(itemView, index);
        itemView.setOnClickListener(this);
        return this;
    }

    public RecordTabView removeItem(int index) {
        // Indices at or beyond the child count do nothing.
        if (index < getChildCount()) {
            removeViewAt(index);
        }
        return this;
    }

    /**
     * Narrows the return type; every child must be a RecordTabItemView, or the cast throws.
     */
    @Override
    public RecordTabItemView getChildAt(int index) {
        if (index >= getChildCount()) {
            return null;
        }
        return (RecordTabItemView) super.getChildAt(index);
    }

    public RecordTabItemView getItem(int index) {
        return getChildAt(index);
    }

    public void setSelectedItem(int index) {
        if (index >= getChildCount()) {
            return;
        }
        // Clears every tab first so exactly one stays selected.
        for(int i = 0;i < getChildCount(); i ++) {
            getChildAt(i).setSelected(false);
        }
        getChildAt(index).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 for a view that is not a child, which the check below skips.
        int index = indexOfChild(v);
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // Selection changes before the callback, so the listener sees the new state.
        setSelectedItem(index);
        if (listener != null) {
            listener.onItemClick(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        /**
         * item 点击回调
         * @param index 下标
         */
        void onItemClick(int index);
    }
}
