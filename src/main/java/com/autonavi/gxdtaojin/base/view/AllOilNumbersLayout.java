/*
 * A card that lists numbered entries under a total price line, each entry shown as a child row
 * with its own price and picture slots. Rows live in a sparse array keyed by the number passed to
 * addFloor. setOilData rebuilds every row from an OilInfo, passing each entry's getFloorNum value
 * as that key. The card stays hidden until the info reports at least one type.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.SingleOilNumber;

public class AllOilNumbersLayout extends LinearLayout {

    public interface OnOilNumberImageClickListener {
        void onClick(int oilNumber, int index);
    }

    private TextView totalMoneyView;
    private TextView titleView;
    /**
     * Holds one row per key; a repeated key reuses the first row.
     */
    private SparseArray<SingleOilNumberLayout> oilNumberLayouts = new SparseArray<>();
    private LayoutParams childLayoutParams;
    /**
     * Kept so that rows created later are wired to the same callback.
     */
    private OnOilNumberImageClickListener oilNumberClickListener;

    public AllOilNumbersLayout(Context context) {
        super(context);
        initViews();
    }

    public AllOilNumbersLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    private void initViews() {
        // 加载自身的布局信息
        inflate(getContext(), R.layout.all_floors_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.edit_text_background);
        // Rows fill the width and wrap their height.
        childLayoutParams = new LayoutParams(-1, -2);

        // Both views come from the shared floors layout inflated above.
        totalMoneyView = (TextView) this.findViewById(R.id.tvTotalMoney);
        titleView = (TextView) this.findViewById(R.id.tvTitle);

        setVisibility(View.GONE);
    }

    /**
     * A key that is already present returns its row and drops the new price. A new row is attached
     * with the stored listener, which may be null.
     */
    public SingleOilNumberLayout addFloor(int floor, double price) {
        if (oilNumberLayouts.indexOfKey(floor) < 0) {
            SingleOilNumberLayout layout = new SingleOilNumberLayout(getContext(), floor,
                    price);
            addView(layout, childLayoutParams);

            layout.setOnFloorImageClickListener(oilNumberClickListener);
            oilNumberLayouts.put(floor, layout);

            return layout;
        } else {
            return oilNumberLayouts.get(floor);
        }

    }

    public boolean hasFloor(int floor) {
        return oilNumberLayouts.indexOfKey(floor) >= 0;
    }

    /**
     * Detaches the row's view but keeps its map entry; setOilData clears the map itself
     * afterwards.
     */
    public void removeFloor(int floor) {
        if (oilNumberLayouts.indexOfKey(floor) >= 0) {
            SingleOilNumberLayout child = oilNumberLayouts.get(floor);
            removeView(child);
        }
    }

    /**
     * Keys without a row are skipped.
     */
    public void setBitmap(int floor, int index, Bitmap bitmap) {
        if (oilNumberLayouts.indexOfKey(floor) >= 0) {
            SingleOilNumberLayout child = oilNumberLayouts.get(floor);
            child.setBitmap(index, bitmap);
        }
    }

    /**
     * 设置油量数据信息
     * @param oilNumberInfo
     */
    public void setOilData(OilInfo oilNumberInfo) {
        // 移除之前的油量信息
        for (int i = 0; i < oilNumberLayouts.size(); i++) {
            // The map is not changed inside this loop, so iterating by keyAt stays consistent
            // until the clear below.
            removeFloor(oilNumberLayouts.keyAt(i));
        }
        oilNumberLayouts.clear();

        // 加入数据
        if (oilNumberInfo != null && oilNumberInfo.getAllTypesNum() > 0) {
            this.setVisibility(View.VISIBLE);

            // The total's string form with the yuan suffix appended.
            String moneyStr = oilNumberInfo.getTotalPrice() + "元";
            totalMoneyView.setText(moneyStr);

            for (SingleOilNumber one : oilNumberInfo.getAllSingleOilNumbers()) {
                SingleOilNumberLayout oilNumberLayout = addFloor(one.getFloorNum(), one.getPrice());
                // Sets the slot count first, then fills indexes 0 through picsNum minus one in
                // order.
                oilNumberLayout.imageListView.setMaxCount(one.getPicsNum());
                for (int i = 0; i < one.getPicsNum(); i++) {
                    oilNumberLayout.setBitmap(i, one.getBitmapByIndex(i));
                }
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * 设置油字点击回调
     * @param listener
     */
    public void setOnOilNumberImageClickListener(OnOilNumberImageClickListener listener) {
        // Null is ignored; otherwise the listener is stored and pushed to every existing row.
        if (listener != null) {
            oilNumberClickListener = listener;
            for (int i = 0; i < oilNumberLayouts.size(); i++) {
                SingleOilNumberLayout child = oilNumberLayouts.get(oilNumberLayouts.keyAt(i));
                child.setOnFloorImageClickListener(listener);
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public int size() {
        return oilNumberLayouts.size();
    }
}
