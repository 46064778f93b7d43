/*
 * Row view for one city. It inflates its layout, sets its own size to full parent width and 50 dp
 * height, and binds the text view through ButterKnife. It then repaints itself from each
 * ItemBundle it receives and keeps that bundle for click handling.
 */
package com.autonavi.gxdtaojin.function.contract.preview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.DisplayUtils;

public class CPContractCityListItem extends LinearLayout {
    @BindView(R.id.mTextView)
    public TextView mTextView;
    private Unbinder unbinder;
    private CPContractCityListAdapter.ItemBundle itemBundle;

    public CPContractCityListItem(Context context) {
        super(context);
        initView(context);
    }

    public CPContractCityListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPContractCityListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View inflate = inflate(context, R.layout.item_contract_city_layout, this);
        // The height is fixed here in code, so each row is 50 dp whatever the item layout says.
        // dp2Px converts the value for screen density.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2Px(getContext(),50)));
        unbinder = ButterKnife.bind(this,inflate);

    }

    public CPContractCityListAdapter.ItemBundle getmItemBundle() {
        return itemBundle;
    }

    /**
     * The bundle is stored so the holder's click handler can return it. Selected rows get the
     * light_gray color and all others get plot_tip.
     */
    public void updateByBundle(CPContractCityListAdapter.ItemBundle itemBundle) {
        mTextView.setText(itemBundle.city);
        this.itemBundle = itemBundle;
        if (itemBundle.selected) {
            mTextView.setTextColor(getContext().getResources().getColor(R.color.light_gray));
        } else {
            mTextView.setTextColor(getContext().getResources().getColor(R.color.plot_tip));
        }
    }
}
