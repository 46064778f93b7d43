/*
 * Shows a grid of text labels in which at most one cell is highlighted, and reports taps to a
 * registered listener. The grid is inflated once at construction. Callers then supply labels
 * through one of the setLabelsContent overloads, and each call builds a fresh inner adapter that
 * reads the shared labels array. A tap passes the tapped text and position to the listener, then
 * moves the highlight and redraws the grid.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 自定义Category布局
 */
public class CPCategoryLayout extends LinearLayout {
    private GridView categoryGrid;
    /**
     * Default labels, kept whenever setLabelsContent receives a null or empty array; the adapter
     * reads this field directly, so replacing it changes what the grid draws.
     */
    private String[] labels = {"餐饮", "住宿", "购物", "娱乐", "其它"};
    private CategoryAdapter adapter;
    private Context context;
    private float density;
    private OnSelectChangeListener selectChangeListener;

    public CPCategoryLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CPCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Cached for getView, which turns the fixed 35dp cell height into pixels.
        density = getResources().getDisplayMetrics().density;

        LayoutInflater inflater = LayoutInflater.from(context);

        addView(inflater.inflate(R.layout.category_layout, null));
        categoryGrid = (GridView) findViewById(R.id.gv_labelgroup);
        // A transparent selector removes the grid's own press highlight, so only the backgrounds
        // set in getView mark the selected cell.
        categoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setLabelsContent(String[] labelsContent, int defaultSelectedIndex) {
        if (labelsContent != null && labelsContent.length > 0) {
            this.labels = labelsContent;
        }
        // A new adapter on every call starts with no selection, so a previous highlight is dropped
        // unless a valid default index is given.
        adapter = new CategoryAdapter(context);
        categoryGrid.setAdapter(adapter);
        // An index outside 0..labels.length-1, such as the -1 passed by the String overload when
        // nothing matches, leaves every cell unselected.
        if (defaultSelectedIndex >= 0 && defaultSelectedIndex < this.labels.length) {
            adapter.setSelectedPosition(defaultSelectedIndex);
        }
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView labelView = (TextView) view;
                // The listener is called without a null check, so setOnSelectChangeListener must
                // run before the user can tap a cell.
                selectChangeListener.onSelectChange(labelView.getText().toString(), position);

                // The highlight moves only after the listener returns; notifyDataSetChanged makes
                // getView repaint the visible cells with the new state.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setLabelsContent(String[] labelsContent, String defaultSelectedContent) {
        if (labelsContent != null && labelsContent.length > 0) {
            this.labels = labelsContent;
        }
        int selectedIndex = -1;
        // Takes the first label equal to the wanted text, and TextUtils.equals also treats two
        // nulls as equal. With the default labels and "购物" the loop stops at i = 2, while
        // unmatched text keeps -1.
        for (int i = 0; i < this.labels.length; i++) {
            if (TextUtils.equals(this.labels[i], defaultSelectedContent)) {
                selectedIndex = i;
                break;
            }

        }
        setLabelsContent(labels, selectedIndex);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.selectChangeListener = onSelectChangeListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(String selectedContent, int index);
    }

    public class CategoryAdapter extends BaseAdapter {
        private Context context;
        private int selectedPosition = -1;

        public CategoryAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView labelView;
            if (convertView == null) {
                // Height in pixels is 35 times the screen density, e.g. 35 * 2.0 = 70 px on a
                // density-2 screen; the cast drops any fraction.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (35 * density));
                labelView = new TextView(context);
                labelView.setLayoutParams(lp);
                labelView.setGravity(Gravity.CENTER);
                labelView.setTextSize(16);
            } else {
                labelView = (TextView) convertView;
            }
            // Both branches set background and text color, because a recycled view may still carry
            // the styling of the cell it showed before.
            if (selectedPosition == position) {
                labelView.setBackgroundResource(R.drawable.categary_selected);
                labelView.setTextColor(context.getResources().getColorStateList(R.color.categary_selected_color));
            } else {
                labelView.setBackgroundResource(R.drawable.categary_unselected);
                labelView.setTextColor(context.getResources().getColorStateList(R.color.categary_unselected_color));
            }
            labelView.setText(labels[position]);
            return labelView;
        }
    }


}
