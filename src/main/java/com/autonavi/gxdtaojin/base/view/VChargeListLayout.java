/*
 * An editable list of charging pile cards with an add button that hides once four cards exist.
 * Card clicks, image clicks and delete clicks are each mapped to the card's current index by
 * searching chargeItems for the clicked view, and that index goes to IChargeListCallback. The
 * caller drives changes: onAdd should lead to addLayout, onDeleteClick to clearLayout, and
 * setLayout fills a card's images and price. Cards are named "充电桩N" by position and renamed after
 * a removal.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.ChargeStationOtherInfo;
import com.autonavi.gxdtaojin.data.charge.DChargeEditData;

import java.util.ArrayList;
import java.util.List;

public class VChargeListLayout extends LinearLayout {

    private static final int MAX_ITEMS = 4;

    private LinearLayout contentLayout;
    private View addButton;
    private TextView priceTextView;
    private TextView shootedTextView;

    /**
     * Kept in the same order as the cards in contentLayout; every index passed to callbacks and to
     * clearLayout or setLayout refers to this list.
     */
    private List<VChargeItem> chargeItems = new ArrayList<>();
    private IChargeListCallback callback;

    public static class VChargeItem extends LinearLayout {

        public TextView tvName ;
        public VTakeImageView mTakeImageView ;
        public TextView tvPrice ;

        public TextView tvShooted ;

        public View ivDelete;

        public VChargeItem(Context context) {
            super(context);
            inflate(getContext(), R.layout.charge_list_item, this);
            setOrientation(LinearLayout.VERTICAL);
            tvName = (TextView) findViewById(R.id.tvName);
            mTakeImageView = (VTakeImageView) findViewById(R.id.mTakeImageView);
            tvPrice = (TextView)findViewById(R.id.tvPrice);
            tvShooted = (TextView)findViewById(R.id.tvShooted);
            ivDelete = findViewById(R.id.ivDelete);
        }
    }

    public interface IChargeListCallback {
        public void onAdd();
        public void onItemClick(int itemIndex);
        public void onImageClick(int itemIndex, int imageIndex);
        public void onDeleteClick(int itemIndex);
    }
    public VChargeListLayout(Context context) {
        super(context);
        initViews();
    }

    public VChargeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.charge_list_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        addButton = findViewById(R.id.layoutAdd);
        // Only tells the callback; the caller must call addLayout to create the card.
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAdd();
                }
            }
        });
        priceTextView = (TextView)findViewById(R.id.tvPrice);
        shootedTextView = (TextView)findViewById(R.id.tvShooted);
    }

    public void addLayout() {
        final VChargeItem chargeItem = new VChargeItem(getContext());
        chargeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The index is found at click time, not captured when the card is made,
                    // because removals shift the positions of later cards.
                    for (int i = 0; i < chargeItems.size(); i++) {
                        if (chargeItems.get(i) == v) {
                            callback.onItemClick(i);
                            break;
                        }
                    }
                }
            }
        });
        chargeItem.mTakeImageView.setCanEdited(false);
        chargeItem.mTakeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int imageIndex, boolean isEmpty,
                                     VTakeImageView takeImageView) {
                if (callback != null) {
                    for (int i = 0; i < chargeItems.size(); i++) {
                        if (chargeItems.get(i).mTakeImageView == takeImageView) {
                            callback.onImageClick(i, imageIndex);
                            break;
                        }
                    }
                }
            }
        });
        chargeItem.ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    for (int i = 0; i < chargeItems.size(); i++) {
                        if (chargeItems.get(i).ivDelete == v) {
                            callback.onDeleteClick(i);
                            break;
                        }
                    }
                }
            }
        });
        chargeItems.add(chargeItem);
        // Named from the count after adding, so the third card becomes "充电桩3".
        chargeItem.tvName.setText("充电桩" + chargeItems.size());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(chargeItem, layoutParams);
        // Checks for exactly MAX_ITEMS, so the button hides when the fourth card is added.
        if (chargeItems.size() == MAX_ITEMS) {
            addButton.setVisibility(View.GONE);
        }
    }

    public void clearLayout(int index) {
        // List.remove throws IndexOutOfBoundsException for an index outside the list.
        VChargeItem chargeItem = chargeItems.remove(index);
        contentLayout.removeView(chargeItem);
        // Only cards after the removed one are renamed. Removing index 1 from three cards renames
        // the old third card "充电桩2".
        for (int i = index; i < chargeItems.size(); i++) {
            chargeItems.get(i).tvName.setText("充电桩" + (i + 1));
        }
        if (chargeItems.size() < MAX_ITEMS) {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    public void setCallback(IChargeListCallback callback) {
        this.callback = callback;
    }

    public void setLayout(int index, DChargeEditData editData, ChargeStationOtherInfo mShootedChargeInfo) {
        // An index outside the list is ignored.
        if (index < 0 || index >= chargeItems.size()) {
            return;
        }
        VChargeItem chargeItem = chargeItems.get(index);
        List<String> paths = editData.getAllPaths();
        // An empty path list leaves the card's existing images in place.
        if (paths.size() > 0) {
            chargeItem.mTakeImageView.setImages(paths);
        }
        // Hole price times socket count plus power price times nameplate count. For example, 2.0 ×
        // 3 + 1.5 × 2 = 9.0, shown as "9.0元".
        double price = mShootedChargeInfo.mPileHolePrice * editData.socketData.getCurrList().size() +
                mShootedChargeInfo.mPilePowerPrice * editData.nameplateData.getCurrList().size();
        // If any pile has already been shot, the price becomes 0 and is shown in gray.
        if(mShootedChargeInfo.mShootedPileNum > 0){
            price = 0 ;
            chargeItem.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        // One decimal place, formatted with the default locale.
        chargeItem.tvPrice.setText(String.format("%.1f元", price));
    }

    public void setPriceShooted(double price, int shootedNum){
        // With shootedNum above 0 the price is forced to 0, shown in gray, and the verified shot
        // count is shown beside it.
        if(shootedNum > 0){
            price = 0;
            priceTextView.setTextColor(getResources().getColor(R.color.gray_task));
            shootedTextView.setText(getResources().getString(R.string.verified) + String.valueOf(shootedNum) + "人抢拍");
            shootedTextView.setVisibility(View.VISIBLE);
        }
        // The double is concatenated directly, so 3.0 shows as "每个3.0元".
        priceTextView.setText("每个" + price + "元");
    }



}
