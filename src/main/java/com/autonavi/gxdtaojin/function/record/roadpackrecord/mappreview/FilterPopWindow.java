/*
 * Single-choice filter popup with one row per label, each row holding a checkbox (with an optional
 * custom icon) and a title. A click on a row, its checkbox or its title checks only that index,
 * passes the index and label to the listener, and dismisses the popup. Instances come only from
 * `Builder`, which returns null unless both the items and the icons were set. The popup fills the
 * screen, and a tap outside the rows closes it without a selection.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.mappreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.BasePopupWindow;

/**
 * menu标签筛选popWindow
 * <p>
 */
public class FilterPopWindow implements View.OnClickListener {

    /**
     * Receives the selected index and the label at that index in `items`.
     */
    public interface OnWindowEventListener {

        void onItemSelect(int position, String text);
    }

    private Context context;
    private String[] items;

    private LinearLayout container;
    private BasePopupWindow popWindow;
    /**
     * Parallel to `items`: `checkBoxes[i]` belongs to `items[i]`.
     */
    private CheckBox[] checkBoxes;
    private int[] icons;

    private OnWindowEventListener listener;

    private FilterPopWindow(Context context, String[] items, int[] icons) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        this.checkBoxes = new CheckBox[items.length];
        View root = LayoutInflater.from(context).inflate(R.layout.layout_roadpack_map_preview_popwindow, null);
        container = (LinearLayout) root.findViewById(R.id.ll_popwindow_container);
        // The row, its checkbox and its title all carry the index as a tag, so `onClick` can find
        // the selection from whichever view was tapped.
        for (int i = 0; i < items.length; i++) {
            View item = LayoutInflater.from(this.context).inflate(R.layout.layout_roadpack_map_preview_popwindow_item, null);
            checkBoxes[i] = (CheckBox) item.findViewById(R.id.cb_check);
            TextView tv = (TextView) item.findViewById(lorvario.task.aoi.R.id.tv_title);
            item.setTag(i);
            item.setOnClickListener(this);
            checkBoxes[i].setTag(i);
            checkBoxes[i].setOnClickListener(this);
            tv.setTag(i);
            tv.setOnClickListener(this);
            // Only the first item starts checked.
            checkBoxes[i].setChecked((i == 0));
            // `icons` may be shorter than `items`; for example, with 3 items and 2 icons, the
            // third checkbox keeps its default button drawable.
            if (i < icons.length) {
                checkBoxes[i].setButtonDrawable(icons[i]);
            }
            tv.setText(items[i]);
            // Zero width with weight 1 gives every row an equal share of the container's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            container.addView(item, layoutParams);
        }

        popWindow = new BasePopupWindow(this.context, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Taps on the backdrop dismiss the popup without notifying the listener; rows have their
        // own listener and handle their own taps.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnWindowEventListener(OnWindowEventListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        popWindow.dismiss();
    }

    /**
     * Returns this popup so the call can be chained.
     */
    public FilterPopWindow showBelow(View anchor) {
        popWindow.showBelow(anchor);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an `Integer` in the constructor register this listener, so the
        // cast holds.
        int index = (Integer)v.getTag();
        // Clearing every box before checking one keeps the selection exclusive. It also undoes the
        // toggle a `CheckBox` applies to itself when it is clicked directly.
        for (CheckBox cb : checkBoxes) {
            cb.setChecked(false);
        }
        checkBoxes[index].setChecked(true);
        if (listener != null) {
            listener.onItemSelect(index, items[index]);
        }
        dismiss();
    }

    public static class Builder {
        private Context context;
        private String[] items;
        private int[] icons;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Yields null if either array is missing, so callers must supply both the items and the
         * icons before building.
         */
        public FilterPopWindow build() {
            if (items != null && icons != null) {
                return new FilterPopWindow(context, items, icons);
            }
            return null;
        }

        public Builder icons(int[] icons) {
            this.icons = icons;
            return this;
        }

        public Builder items(String[] items) {
            this.items = items;
            return this;
        }
    }
}
