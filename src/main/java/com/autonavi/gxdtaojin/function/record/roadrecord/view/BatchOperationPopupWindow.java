/*
 * Builds a focusable popup that shows a vertical list of icon-and-title rows for batch operations
 * on a record list. Callers create Item entries, pass them with a click listener to Builder, and
 * call builder(). That call inflates the popup_listview layout, puts an ItemAdapter into its
 * ListView and wraps the layout in a wrap-content popup. ItemAdapter builds each row in code from
 * fixed dp sizes converted through convertDpToPx. The click listener gets the row position, which
 * is the index into the list given to Builder.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.view;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 采集记录list批量操作
 *
 */
public class BatchOperationPopupWindow extends PopupWindow {
    /**
     * Holds a drawable resource id and a row title. The fields are read only through the private
     * static getters, which ItemAdapter can reach because both classes are nested in the same
     * outer class.
     */
    public static class Item {
        private int resId;
        private String title;
        public Item(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }
        private static int getResId(@NonNull Item item) {
            return item.resId;
        }
        private static String getTitle(@NonNull Item item) {
            return item.title;
        }
    }
    public static class Builder {
        private Context context;
        private List<Item> items;
        private AdapterView.OnItemClickListener itemClickListener;
        public Builder(@NonNull Context context) {
            this.context = context;
        }
        /**
         * Keeps the given list reference as it is, and the adapter later reads its rows from this
         * same list.
         */
        public Builder items(@NonNull List<Item> items){
            this.items = items;
            return this;
        }
        /**
         * May be left unset, in which case a null listener goes straight to the ListView.
         */
        public Builder onItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }
        /**
         * Reads items and the listener once, so set them before calling this; changes made to the
         * Builder afterwards don't reach a popup that is already built.
         */
        public BatchOperationPopupWindow builder() {
            final View layout = ((LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_listview, null, true);
            ListView lvListView = (ListView) layout.findViewById(R.id.lv_listview);
            // A missing item list becomes an empty list, so the adapter's getCount and getView
            // never dereference null.
            if (items == null) {
                items = new ArrayList<Item>();
            }
            ListAdapter adapter = new ItemAdapter(context, items);
            lvListView.setAdapter(adapter);
            lvListView.setOnItemClickListener(itemClickListener);
            // 创建PopupWindow
            final BatchOperationPopupWindow mPopWindow = new BatchOperationPopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setOutsideTouchable(true);
            // Together with outside-touchable, this empty background drawable lets a tap outside
            // the popup dismiss it on platform versions where PopupWindow needs a background to
            // react to outside touches.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            return mPopWindow;
        }
    }
    /**
     * Private, so instances come only from Builder.builder().
     */
    private BatchOperationPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Scales by the display density and truncates. For example, 40 dp at density 2.0 gives 80 px,
     * and 2 dp at density 0.75 gives 1 px, truncated from 1.5.
     */
    private static int convertDpToPx(Context context, float valueDp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueDp, metrics);
    }

    public static class ItemAdapter implements ListAdapter {
        //popWindow item默认长度88dp,高度40dp
        private static final int ITEM_WIDTH_DP = 88;
        private static final int ITEM_HEIGHT_DP = 40;
        private static final int ICON_SIZE_DP = 16;
        private static final int ICON_MARGIN_LEFT_DP = 2;
        private static final int ICON_MARGIN_RIGHT_DP = 8;
        private static final int TEXT_SIZE_DP = 14;

        private List<Item> items;
        private Context context;
        public ItemAdapter(@NonNull Context context, @NonNull List<Item> items) {
            this.context = context;
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The id is the row position, so click listeners receive the same index as the
            // position argument.
            return position;
        }
        @Override
        public boolean hasStableIds() {
            return false;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            LinearLayout llParent = new LinearLayout(context);
            int itemWidthPx = convertDpToPx(context, ITEM_WIDTH_DP);
            int itemHeightPx = convertDpToPx(context, ITEM_HEIGHT_DP);
            // Uses AbsListView.LayoutParams because the row is a direct child of the ListView,
            // which expects row params of this type.
            AbsListView.LayoutParams pa = new AbsListView.LayoutParams(itemWidthPx, itemHeightPx);
            llParent.setLayoutParams(pa);
            llParent.setOrientation(LinearLayout.HORIZONTAL);
            llParent.setVerticalGravity(Gravity.CENTER_VERTICAL);
            ImageView ivIcon = new ImageView(context);
            int iconSizePx = convertDpToPx(context, ICON_SIZE_DP);
            LinearLayout.LayoutParams llpIcon = new LinearLayout.LayoutParams(iconSizePx, iconSizePx);
            llpIcon.leftMargin = convertDpToPx(context, ICON_MARGIN_LEFT_DP);
            llpIcon.rightMargin = convertDpToPx(context, ICON_MARGIN_RIGHT_DP);
            ivIcon.setLayoutParams(llpIcon);
            ivIcon.setImageResource(Item.getResId(item));
            llParent.addView(ivIcon);

            TextView tvTitle = new TextView(context);
            tvTitle.setText(Item.getTitle(item));
            tvTitle.setTextColor(Color.WHITE);
            // Gives the text size in dip rather than sp, so the title does not follow the user's
            // font scale setting.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP);
            llParent.addView(tvTitle);
            return llParent;
        }
        @Override
        public int getItemViewType(int position) {
            return 0;
        }
        @Override
        public int getViewTypeCount() {
            return 1;
        }
        @Override
        public boolean isEmpty() {
            return false;
        }
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {}
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {}
        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }
        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
}
