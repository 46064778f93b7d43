/*
 * Builds the record page's view in code as a vertical LinearLayout with a tip line over an
 * XListView. The fragment also serves as the view side of the record contract, so the presenter
 * can set the adapter and the tips. Pause and resume reach the presenter after the framework's own
 * handling. mXListView and mTipView exist only once onCreateView has run, so setAdapter and
 * setTips must come after it.
 */
package com.autonavi.gxdtaojin.function.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;

import unnamed.DateUtils;

/**
 * Base of the record pages on IRecordAbstractContract (the road package pages): a tip line above
 * an XListView, with the fragment's pause and resume passed to the presenter.
 */
public abstract class RecordAbstractContractFragment extends CPMVPFragment<IRecordAbstractContract.IView, IRecordAbstractContract.IPresenter>
        implements IRecordAbstractContract.IView {
    /**
     * Public, and null until onCreateView runs.
     */
    public XListView mXListView;
    public TextView mTipView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        mTipView = new TextView(getContext());
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mTipView.setTextColor(getResources().getColor(R.color.edittask_img_title_text));
        mTipView.setBackgroundResource(R.color.edittask_img_title_bg);
        mTipView.setMaxLines(2);
        mTipView.setEllipsize(TextUtils.TruncateAt.END);
        // Paddings are given in dp and turned into pixels by the screen density. At density 2.0,
        // 12 dp gives 24 px and 5 dp gives 10 px. The int cast truncates, so 12 dp at density 1.5
        // gives 18 px.
        float dp = getResources().getDisplayMetrics().density;
        mTipView.setPadding((int) (12 * dp), (int) (5 * dp), (int) (12 * dp), (int) (5 * dp));
        // Hidden until setTips receives a non-empty text.
        mTipView.setVisibility(View.GONE);

        mXListView = new XListView(getContext());
        mXListView.setDivider(null);
        // Pull to refresh and load more both start disabled.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(false);
        mXListView.setFooterDividersEnabled(false);
        mXListView.setRefreshTime(DateUtils.currentDateTime());

        rootLayout.addView(mTipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With MATCH_PARENT height and no weights, the list fills the space the vertical layout
        // has left below the tip line.
        rootLayout.addView(mXListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootLayout;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        mXListView.setAdapter(listAdapter);
    }

    /**
     * Empty tips hide the line.
     */
    @Override
    public void setTips(String tips) {
        mTipView.setText(tips);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line.
        mTipView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresent().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresent().onResume();
    }
}
