/*
 * A vertical card that shows a total price and one child row per floor, each row with its own
 * price and picture slots. Rows are kept in a sparse array keyed by floor number, and addFloor,
 * setBitmap and the listener setter all look them up there. setWateryFloorData rebuilds every row
 * from a WateryInfo and decides visibility. The card starts hidden until data with at least one
 * floor arrives.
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
import com.autonavi.gxdtaojin.data.SingleWateryFloor;
import com.autonavi.gxdtaojin.data.WateryInfo;

public class AllFloorsLayout extends LinearLayout {

    public interface OnFloorImageClickListener {
        void onClick(int floor, int index);
    }

    private TextView totalMoneyView;
    private TextView titleView;
    /**
     * Maps a floor number to its row, with at most one row per floor.
     */
    private SparseArray<SingleFloorLayout> floorLayouts = new SparseArray<>();
    private LayoutParams childLayoutParams;
    /**
     * Stored so that rows added later receive the same listener.
     */
    private OnFloorImageClickListener floorImageClickListener;

    public AllFloorsLayout(Context context) {
        super(context);
        initViews();
    }

    public AllFloorsLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.all_floors_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.edit_text_background);
        // Match-parent width and wrap-content height, shared by every row.
        childLayoutParams = new LayoutParams(-1, -2);

        totalMoneyView = (TextView) this.findViewById(R.id.tvTotalMoney);
        titleView = (TextView) this.findViewById(R.id.tvTitle);

        setVisibility(View.GONE);
    }

    /**
     * An existing floor returns its current row and ignores the new price. A new row gets the
     * stored listener, which may still be null.
     */
    public SingleFloorLayout addFloor(int floor, double price) {
        if (floorLayouts.indexOfKey(floor) < 0) {
            SingleFloorLayout layout = new SingleFloorLayout(getContext(), floor,
                    price);
            addView(layout, childLayoutParams);

            layout.setOnFloorImageClickListener(floorImageClickListener);
            floorLayouts.put(floor, layout);

            return layout;
        } else {
            return floorLayouts.get(floor);
        }

    }

    public boolean hasFloor(int floor) {
        return floorLayouts.indexOfKey(floor) >= 0;
    }

    public void removeFloor(int floor) {
        if (floorLayouts.indexOfKey(floor) >= 0) {
            SingleFloorLayout child = floorLayouts.get(floor);
            removeView(child);
        }
    }

    /**
     * Unknown floors are ignored.
     */
    public void setBitmap(int floor, int index, Bitmap bitmap) {
        if (floorLayouts.indexOfKey(floor) >= 0) {
            SingleFloorLayout child = floorLayouts.get(floor);
            child.setBitmap(index, bitmap);
        }
    }

    public void setOnFloorImageClickListener(OnFloorImageClickListener listener) {
        // A null listener is ignored, so this setter cannot clear a listener that is already set.
        if (listener != null) {
            floorImageClickListener = listener;
            for (int i = 0; i < floorLayouts.size(); i++) {
                SingleFloorLayout child = floorLayouts.get(floorLayouts.keyAt(i));
                child.setOnFloorImageClickListener(listener);
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setWateryFloorData(WateryInfo waterInfo) {
        // 移除之前的楼层信息
        for (int i = 0; i < floorLayouts.size(); i++) {
            removeFloor(floorLayouts.keyAt(i));
        }
        floorLayouts.clear();

        // 加入数据
        if (waterInfo != null && waterInfo.getTotalFloorNum() > 0) {
            this.setVisibility(View.VISIBLE);

            // The yuan suffix is appended directly to the total's string form.
            String moneyStr = waterInfo.getTotalPrice() + "元";
            totalMoneyView.setText(moneyStr);

            for (SingleWateryFloor one : waterInfo.getAllSingleWateryFloors()) {
                SingleFloorLayout floor = addFloor(one.getFloorNum(), one.getPrice());
                // The slot count comes from the picture count, then indexes 0 through count minus
                // one are filled; a floor with three pictures fills 0, 1 and 2.
                floor.imageListView.setMaxCount(one.getPicsNum());
                for (int i = 0; i < one.getPicsNum(); i++) {
                    floor.setBitmap(i, one.getBitmapByIndex(i));
                }
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public int size() {
        return floorLayouts.size();
    }
}
