/*
 * Captain's report detail screen: a header of five TitleItemView values sits above a table with
 * one Cell row per member. The header's ScrollView and every row's ScrollView share one LiveData
 * of scroll offsets, so scrolling any of them horizontally moves the others. Data flows from
 * CaptainDetailViewModel's LiveData into onSummaryChanged. That method fills the header and hands
 * the cells to the recycler view, and row backgrounds alternate by each cell's index in that same
 * data.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.ArrowTypeDef;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.BaseDetailActivity;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.TitleItemView;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.viewmodel.CaptainDetailViewModel;
import com.alsavio.basic.extension.ViewExtensionKt;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;
import com.alsavio.basic.widget.recyclerview.GGCViewHolder;

import unnamed.CellData;
import unnamed.ReportBundle;

/**
 * 战报详情（队长端）
 */
public class CaptainDetailActivity extends BaseDetailActivity {

    public CaptainDetailViewModel viewModel;

    public TextView cityTextView;

    public ScrollView tableTitleScrollView;

    /**
     * Rows are Cell views bound to CellData items.
     */
    public GGCRecyclerView<Cell, CellData> recyclerView;

    //============================= View Life Cycle Handlers ======================================

    @Override
    public void initViews() {
        cityTextView = findViewById(R.id.cityTextView);
    }

    @Override
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CaptainDetailViewModel.class);
        // This observer is tied to the activity's lifecycle, unlike the scroll offset observers.
        viewModel.getLiveData().observe(this, this::onSummaryChanged);
        viewModel.requestDetail(getReportTaskId());
    }

    @Override
    public void initContent() {
        // Must run before initViewModel, because onSummaryChanged calls recyclerView.setItems; the
        // base onCreate calls initContent first.
        initTableViews();
        initTaskType();
        cityTextView.setText(getCityName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive_report;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public String getToolbarTitle() {
        return "队长";
    }

    //============================= Inner Logic ===================================================

    public final void initTableViews() {
        // One LiveData per screen, shared by the header scroll view and, through the adapter
        // extra, by every row.
        MutableLiveData<ScrollView.ScrollOffset> titleScrollViewOffsetLiveData = new MutableLiveData<>();
        tableTitleScrollView = findViewById(R.id.tableTitleScrollView);
        tableTitleScrollView.setSharedOffsetLiveData(titleScrollViewOffsetLiveData);
        // observeForever keeps this observer registered regardless of the activity's lifecycle
        // state.
        titleScrollViewOffsetLiveData.observeForever((Observer<ScrollView.ScrollOffset>) this::onSharedOffsetChanged);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemViewClass(Cell.class);
        // Cell.setAttribute reads this exact key, so the two strings must match.
        recyclerView.putExtra("sharedOffsetLiveData", titleScrollViewOffsetLiveData);
        int evenColor = Color.parseColor("#F0F0F0");
        // Runs on every bind, so a recycled row gets the colour of its new position.
        recyclerView.getGGCAdapter().setBindCallback((holder, cellData) ->
                updateRowBackground(Color.WHITE, evenColor, holder, cellData));
    }

    private void updateRowBackground(int oddColor, int evenColor,
                                    GGCViewHolder holder, CellData cellData) {
        ReportBundle summary = viewModel.getLiveData().getValue();
        if(summary != null) {
            // Rows 0, 2 and 4 get the first colour (white), and rows 1 and 3 get the second.
            // indexOf compares with equals and returns the first match. A cell missing from the
            // list gives -1, and -1 % 2 is -1, so that row gets evenColor.
            int position = summary.cells.indexOf(cellData);
            holder.itemView.setBackgroundColor((position % 2 == 0) ? oddColor : evenColor);
        }
    }

    private void onSharedOffsetChanged(ScrollView.ScrollOffset offset) {
        if(offset == null)
            return;
        // Skips offsets the header published itself, so it does not scroll to its own position
        // again.
        if (offset.scrollView != tableTitleScrollView){
            tableTitleScrollView.scrollTo(offset.offset, 0);
        }
    }

    public final void initTaskType() {
        TextView taskTypeTextView = findViewById(R.id.taskTypeTextView);
        taskTypeTextView.setText(getTaskType());
        ViewExtensionKt.setRoundedBackground(taskTypeTextView, Color.parseColor("#FFA900"), 12.0F);
    }

    @SuppressLint("SetTextI18n")
    public final void onSummaryChanged(@Nullable ReportBundle bundle){
        // A null bundle leaves the screen unchanged. Otherwise, rank "5" with rankTotal "30" shows
        // as "5/30", and its arrow comes from rankFlag.
        if(bundle == null)
            return;
        ((TextView)findViewById(R.id.cityTextView)).setText(getCityName());
        ((TitleItemView)findViewById(R.id.taskCount)).setData("任务",
                "" + bundle.summary.taskCount,
                ArrowTypeDef.ARROW_NONE);
        ((TitleItemView)findViewById(R.id.finishRate)).setData("完成度",
                bundle.summary.finishRate,
                ArrowTypeDef.ARROW_NONE);
        ((TitleItemView)findViewById(R.id.quality)).setData("质量",
                "" + bundle.summary.quality,
                ArrowTypeDef.ARROW_NONE);
        ((TitleItemView)findViewById(R.id.rank)).setData("排名",
                bundle.summary.rank + "/" + bundle.summary.rankTotal,
                bundle.summary.rankFlag);
        ((TitleItemView)findViewById(R.id.yesterdayQualify)).setData("昨日质量",
                bundle.summary.yesterdayQuality,
                bundle.summary.yesterdayQualityFlag);
        // Replaces all rows. Row backgrounds are then computed against this same bundle.cells list
        // through the bind callback.
        recyclerView.setItems(bundle.cells);
    }
}
