/*
 * Shows one team member's report detail. initViews finds the six stat tiles and the summary text
 * views. initViewModel then observes MemberDetailViewModel and requests the detail for this
 * report's task id. When a MemberBundle arrives, bindBundle fills the tiles from its cell and the
 * text views from its summary. bindPersonalStats and bindOverview write to the fields set in
 * initViews, so those views must be found before the first bundle is delivered. initContent sets
 * the team label and gives each tile a white background with a thin grey border.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.member.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.BaseDetailActivity;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.TitleItemView;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.member.viewmodel.MemberDetailViewModel;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.ArrowTypeDef;

import java.util.Arrays;
import java.util.List;

import unnamed.CellData;
import unnamed.MemberBundle;
import unnamed.SummaryData;

public class MemberDetailActivity extends BaseDetailActivity
{
    public TitleItemView yesterdayTaskCnt;

    public TitleItemView  totalTaskCnt;

    public TitleItemView  yesterdayQuality;

    public TitleItemView  totalQuality;

    public TitleItemView  teamRank;

    public TitleItemView  allRank;

    public TextView       taskCnt;

    public TextView       finishRate;

    public TextView       quality;

    public TextView       qualityRank;

    public TextView       yesterdayQualify;

    public TextView       teamName;

    @Override public void initViews()
    {
        yesterdayTaskCnt = findViewById(R.id.memberYesterdayTaskCnt);
        totalTaskCnt = findViewById(R.id.memberTotalTaskCnt);
        yesterdayQuality = findViewById(R.id.memberYesterdayQuality);
        totalQuality = findViewById(R.id.memberTotalQuality);
        teamRank = findViewById(R.id.memberTeamRank);
        allRank = findViewById(R.id.memberAllRank);

        taskCnt = findViewById(R.id.taskCnt);
        finishRate = findViewById(R.id.finishRate);
        quality = findViewById(R.id.quality);
        qualityRank = findViewById(R.id.qualityRank);
        yesterdayQualify = findViewById(R.id.yesterdayQualify);
        teamName = findViewById(R.id.teamName);
    }

    @Override public void initViewModel()
    {
        // ViewModelProviders keeps one view model per activity across configuration changes.
        // Observing with this activity as lifecycle owner runs bindBundle only while the screen is
        // active, and the latest bundle is delivered again when it becomes active.
        MemberDetailViewModel viewModel = ViewModelProviders.of(this).get(MemberDetailViewModel.class);
        viewModel.getLiveData().observe(this, this::bindBundle);
        viewModel.requestDetail(getReportTaskId());
    }

    @SuppressLint("SetTextI18n") @Override public void initContent()
    {
        teamName.setText("团队：" + getCityName());

        // These are the same six tiles filled by bindPersonalStats, so they all get the same
        // bordered look.
        List<View> viewList = Arrays.asList(new View[]{yesterdayTaskCnt, totalTaskCnt, yesterdayQuality, totalQuality, teamRank, allRank});
        int strokeColor = Color.parseColor("#F0F0F0");
        for (View view : viewList)
        {
            // Each view gets its own drawable because a drawable's bounds are set by the view that
            // holds it.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // GradientDrawable takes the stroke width in pixels, so the border is one pixel wide
            // on every screen density.
            bg.setStroke(1, strokeColor);
            view.setBackground(bg);
        }
    }

    @Override public int getLayoutId()
    {
        return R.layout.activity_exclusive_report_detail_for_member;
    }

    @Override public int getToolbarId()
    {
        return R.id.toolBar;
    }

    @Override public String getToolbarTitle()
    {
        return "队员";
    }

    public final void bindPersonalStats(CellData data)
    {
        // The third argument is the arrow type. Both task counts pass a fixed 3, the total quality
        // passes ARROW_NONE, and yesterday's quality and both ranks pass the flag carried in the
        // data.
        yesterdayTaskCnt.setData("昨日任务", data.yesterdayTaskCount, 3);
        totalTaskCnt.setData("累计任务", data.sumTaskCount, 3);
        yesterdayQuality.setData("昨日质量", data.yesterdayQualify, data.yesterdayQualifyFlag);
        totalQuality.setData("累积质量", data.sumQualify, ArrowTypeDef.ARROW_NONE);
        // The rank is joined with the group size, so a team rank of 2 among 8 users shows "2/8".
        teamRank.setData("团队排名", data.teamRank + "/" + data.teamUserCount, data.teamRankFlag);
        allRank.setData("江湖排名", data.allRank + "/" + data.allUserCount, data.allRankFlag);
    }

    @SuppressLint("SetTextI18n") public final void bindOverview(SummaryData.SummaryItem item)
    {
        taskCnt.setText(item.taskCount);
        finishRate.setText(item.finishRate);
        quality.setText(item.quality);
        // The rank is joined with the number of ranked cities, e.g. "3/120".
        qualityRank.setText(item.rank + "/" + item.rankTotal);
        yesterdayQualify.setText(item.yesterdayQuality);
    }

    /**
     * MemberDetailViewModel posts a bundle only when the team list had an entry, so every bundle
     * carries a cell built from that first entry.
     */
    public final void bindBundle(MemberBundle bundle)
    {
        bindPersonalStats(bundle.cell);
        bindOverview(bundle.summary);
    }
}
