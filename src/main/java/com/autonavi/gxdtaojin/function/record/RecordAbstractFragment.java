/*
 * Base fragment for record list pages that builds its view in code: a vertical LinearLayout with a
 * tip TextView above an XListView. The presenter fills the page through the View2 callbacks. It
 * hands over the list adapter with setAdapter and a message with showTips. onResume and onPause go
 * on to the presenter after the fragment's own handling. The list view is kept in a field, so a
 * later onCreateView moves the same list into a fresh root instead of building a new one.
 */
package com.autonavi.gxdtaojin.function.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;

import unnamed.DateUtils;

/***
 * 记录相关界面的抽象基类
 */
public abstract class RecordAbstractFragment extends CPMVPFragment<RecordContract.View2, RecordContract.Presenter>
                                            implements RecordContract.View2,XListView.OnScrollToTopListener {
    /**
     * Created anew on every onCreateView and cleared in onDestroy.
     */
    public LinearLayout rootLayout;
    /**
     * Built once and reused across view recreations; onDestroy does not clear it.
     */
    public XListView listView;
    public TextView tipView;

    @Override
    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
    }

    /**
     * 显示提示，内容为空时隐藏
     */
    @Override
    public void showTips(String tips) {
        tipView.setText(tips);
        // An empty or null message hides the bar completely instead of leaving an empty strip.
        tipView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = new LinearLayout(getContext());
        rootLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        if (tipView == null) {
            tipView = new TextView(getContext());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            tipView.setLayoutParams(params);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tipView.setTextColor(getResources().getColor(R.color.edittask_img_title_text));
            tipView.setBackgroundResource(R.color.edittask_img_title_bg);
            tipView.setMaxLines(2);
            tipView.setEllipsize(TextUtils.TruncateAt.END);

            // Padding is given in dp and converted to pixels; at density 3.0 this is 36 px left
            // and right and 15 px top and bottom.
            float dp = getResources().getDisplayMetrics().density;
            tipView.setPadding((int) (12 * dp), (int) (5 * dp), (int) (12 * dp), (int) (5 * dp));
            // Stays hidden until showTips receives non-empty text.
            tipView.setVisibility(View.GONE);

        }

        if (listView == null) {
            listView = new XListView(getContext());
            listView.setDivider(null);
            // Pull-to-refresh and load-more are both off, so the list shows only what the adapter
            // holds.
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
            listView.setFooterDividersEnabled(false);
            listView.setRefreshTime(DateUtils.currentDateTime());

        }

        // A reused listView may still sit in the previous root, and a view with a parent cannot be
        // added to another, so both views are detached from that parent first.
        if (listView.getParent() != null) {
            ((ViewGroup) listView.getParent()).removeView(tipView);
            ((ViewGroup) listView.getParent()).removeView(listView);
        }

        rootLayout.addView(tipView);
        rootLayout.addView(listView);
        return rootLayout;
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the root and the tip view are dropped here; listView keeps its reference and is
        // reattached by the next onCreateView.
        if(rootLayout!=null){
            rootLayout=null;
        }
        if(tipView!=null){
            tipView=null;
        }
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
