/*
 * One table row for a team member. bind writes the CellData strings into seven text views, and the
 * row's horizontal ScrollView follows a shared offset LiveData. The activity passes that LiveData
 * in through setAttribute. The cell observes it to scroll to offsets sent by other views, and also
 * hands it to its own ScrollView so the row's own scrolls are published.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.GGCView;

import unnamed.BundleBindable;
import unnamed.CellData;

public class Cell extends GGCView implements Observer<ScrollView.ScrollOffset>, BundleBindable<CellData> {

    public ScrollView scrollView;

    public TextView userNameView;

    public TextView yesterdayTaskCountView;

    public TextView sumTaskCountView;

    public TextView yesterdayQualifyView;

    public TextView sumQualifyView;

    public TextView teamRankView;

    public TextView allRankView;

    /**
     * The shared LiveData this cell currently observes; it is kept so it can be unregistered when
     * a new one arrives.
     */
    public MutableLiveData<ScrollView.ScrollOffset> offsetLiveData;

    //============================= Construct Functions ===========================================

    public Cell(Context context) {
        super(context);
    }

    public Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //============================= Life Cycle Handlers ===========================================

    @Override
    public int getLayoutId() {
        return R.layout.item_view_exclusive_report_one_user;
    }

    @Override
    public void onAfterInit() {
        // bind and onChanged use these fields, so they must not run before onAfterInit.
        scrollView = findViewById(R.id.scrollView);
        yesterdayTaskCountView = findViewById(R.id.yesterdayTaskCount);
        sumTaskCountView = findViewById(R.id.sumTaskCount);
        yesterdayQualifyView = findViewById(R.id.yesterdayQualify);
        sumQualifyView = findViewById(R.id.sumQualify);
        teamRankView = findViewById(R.id.teamRank);
        allRankView = findViewById(R.id.allRank);
        userNameView = findViewById(R.id.userName);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    //============================= Interface Handlers ============================================

    @Override
    public void onChanged(@Nullable ScrollView.ScrollOffset offset) {
        // Ignores null values and offsets this row's own scroll view sent. Only the horizontal
        // offset is applied.
        if(offset != null && offset.scrollView != scrollView)
            scrollView.scrollTo(offset.offset, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(CellData data) {
        userNameView.setText(data.userName);
        // Counts get a unit suffix, so a missing count from toDisplayText shows as "-条".
        yesterdayTaskCountView.setText(data.yesterdayTaskCount + "条");
        sumTaskCountView.setText(data.sumTaskCount + "条");
        yesterdayQualifyView.setText(data.yesterdayQualify);
        sumQualifyView.setText(data.sumQualify);
        // Shows rank over group size; for example, teamRank "3" and teamUserCount "20" show as
        // "3/20".
        teamRankView.setText(data.teamRank + "/" + data.teamUserCount);
        allRankView.setText(data.allRank + "/" + data.allUserCount);
    }

    @Override
    public void setAttribute(String key, Object object) {
        // Only the shared offset key is handled; any other key is ignored.
        switch (key) {
            case "sharedOffsetLiveData":{
                // The value is cast without a check, so callers must pass a MutableLiveData of
                // ScrollOffset.
                MutableLiveData<ScrollView.ScrollOffset> liveData = (MutableLiveData<ScrollView.ScrollOffset>) object;
                // A reused cell drops its old subscription first, so it never observes two offset
                // LiveData objects at once.
                if(offsetLiveData != null)
                    offsetLiveData.removeObserver(this);
                offsetLiveData = liveData;
                // observeForever needs no lifecycle owner, so the registration lasts until
                // removeObserver is called.
                offsetLiveData.observeForever(this);
                scrollView.setSharedOffsetLiveData(offsetLiveData);
                return;
            }
        }
    }
}
