/*
 * Shows the audit result of one road report: a reward amount with a description line, and an
 * expandable list with two groups, invalid reports then valid reports, each under a pinned header
 * with a title and an optional percentage. onCreate binds views, wires up the list and asks the
 * presenter for data by task id. The presenter answers through showRewardInfo and
 * showReportGroups. The groups list is shared with the adapter, and showReportGroups clears and
 * refills it. Tapping a report opens a photo viewer over its pictures, without delete or rotate
 * options.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerPresenter;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModelPhotoList;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ScreenUtils;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * Acts both as the MVP view for the report-result presenter and as the child-click listener of its
 * own list.
 */
public class CPPoiRoadAuditedReportResultActivity
        extends CPMVPActivity<PoiRoadAuditedReportContract.ReportResultView, PoiRoadAuditedReportContract.ReportResultPresenter>
        implements PoiRoadAuditedReportContract.ReportResultView, ExpandableListView.OnChildClickListener {
    @BindView(R.id.title_left_frame)
    FrameLayout mFlLeftTitle;

    @BindView(R.id.title_right_layout)
    FrameLayout mFlRightTitle;

    @BindView(R.id.title_mid_layout_text)
    TextView mTvTitle;

    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_rule)
    TextView mTvRule;

    @BindView(R.id.elv_road_explistview_report)
    PinnedHeaderExpandableListView mPinnedHeaderExpandableListView;

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String ROAD_ID_KEY = "roadId";
    private static final String TASK_ID_KEY = "taskId";

    private PoiRoadAuditedRoadResultReportAdapter groupAdapter;
    /**
     * Each pair holds a header map with "title" and "rate" keys plus that group's reports; this
     * same list instance is handed to the adapter in onCreate.
     */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>>> groups = new ArrayList<>();

    /**
     * Launches the screen with the road id shown in the title and the task id used for the audit
     * request.
     */
    public static void start(Context context, String roadId, String taskId) {
        Intent intent = new Intent();
        // NEW_TASK lets callers pass a non-Activity context, which Android otherwise refuses for
        // startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CPPoiRoadAuditedReportResultActivity.class);
        intent.putExtra(ROAD_ID_KEY, roadId);
        intent.putExtra(TASK_ID_KEY, taskId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.poiroad_rec_audited_report_result_activity);

        // Binding needs the layout set above, so it has to follow setContentView.
        ButterKnife.bind(this);

        String roadId = getIntent().getStringExtra(ROAD_ID_KEY);
        // A missing extra yields the title "道路--" instead of "道路null".
        if (roadId == null) roadId = "--";

        mTvTitle.setText("道路" + roadId);
        mTvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        groupAdapter = new PoiRoadAuditedRoadResultReportAdapter(groups);
        // A null indicator hides the default group arrow; updatePinnedHeader draws its own arrow
        // instead.
        mPinnedHeaderExpandableListView.setGroupIndicator(null);
        mPinnedHeaderExpandableListView.setAdapter(groupAdapter);
        mPinnedHeaderExpandableListView.setOnChildClickListener(this);
        // The pinned list gets its header view through getPinnedHeader and refreshes that view
        // through onHeaderUpdate with the first visible group position.
        mPinnedHeaderExpandableListView.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {

            @Override
            public View getPinnedHeader() {
                return CPPoiRoadAuditedReportResultActivity.this.inflateHeaderView();
            }

            @Override
            public void onHeaderUpdate(View header, int firstVisibleGroupPos) {
                CPPoiRoadAuditedReportResultActivity.this.
                        updatePinnedHeader(mPinnedHeaderExpandableListView, groupAdapter, header, firstVisibleGroupPos);
            }
        });

        String taskId = getIntent().getStringExtra(TASK_ID_KEY);
        // An empty or missing task id makes the presenter return without a request, leaving the
        // screen unfilled.
        getPresent().requestAuditResult(taskId);
    }

    @Override
    public PoiRoadAuditedReportContract.ReportResultPresenter createPresent() {
        return new PoiRoadAuditedReportPresenterImpl();
    }

    @OnClick(R.id.title_left_frame)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_rule)
    public void onRuleClick() {
        WebViewActivity.openUrlWithTitle(this, Urls.URL_AUDIT_ROAD_REPORT_REWARD_RULES_HELP_PAGE, "拍摄奖励规则");
    }

    @OnClick(R.id.title_right_layout)
    public void onQuestionClick() {
        WebViewActivity.openUrlWithTitle(this, Urls.URL_AUDIT_ROAD_REPORT_RULES_HELP_PAGE, "审核规范");
    }


    /**
     * 展示审核结果
     */
    @Override
    public void showRewardInfo(float reward, String desc, @Nullable String quality) {
        // Any reward at or below zero, including the -1 the presenter sends on failure, prints as
        // ¥0.00元; 3.456 prints as ¥3.46元.
        String text = reward <= 0 ? "¥0.00元" : String.format("¥%.2f元", reward);
        mTvMoney.setText(text);
        // The rules link is hidden only for negative rewards, so a zero reward still shows it.
        mTvRule.setVisibility(reward < 0 ? View.GONE : View.VISIBLE);

        // Red marks exactly zero, the cancelled-reward case; negative and positive rewards both
        // use Color_V.
        int color = reward == 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.Color_V);
        mTvDesc.setTextColor(color);
        mTvDesc.setText(desc);
    }

    /**
     * 展示上报无效和有效信息
     */
    @Override
    public void showReportGroups(List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidEventList, float invalidRate, List<PoiRoadAuditedRoadResultDetailReportItemModel> validEventList, float validRate) {
        // Clearing first keeps repeated results from stacking groups; invalid is always added at
        // index 0 and valid at index 1, and onChildClick indexes groups by those positions.
        groups.clear();
        Map<String, String> map;
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>> group;
        map = new HashMap<>();
        map.put("title", "上报无效");
        // Negative rates map to an empty string so the header shows no subtitle; 0.456 becomes
        // Math.round(45.6), giving "46%".
        map.put("rate", invalidRate < 0 ? "" : String.valueOf(Math.round(invalidRate * 100)) + "%");
        group = new Pair<>(map, invalidEventList);
        groups.add(group);

        map = new HashMap<>();
        map.put("title", "上报有效");
        map.put("rate", validRate < 0 ? "" : String.valueOf(Math.round(validRate * 100)) + "%");
        group = new Pair<>(map, validEventList);
        groups.add(group);

        // Only groups that have children are expanded; an empty group is still listed but left
        // collapsed.
        int groupCount = groupAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = groupAdapter.getChildrenCount(i);
            if (childrenCount != 0) {
                mPinnedHeaderExpandableListView.expandGroup(i);
            }
        }

        // Asks the list to redraw the pinned header now that the groups and their expansion have
        // changed.
        mPinnedHeaderExpandableListView.refreshHeader();
    }

    /**
     * 分组item
     * @return 头view
     */
    private View inflateHeaderView() {
        // Inflated without a parent, so layout params are set by hand; the 41dp height scales by
        // density, e.g. 123 px at density 3.
        final View headerView = LayoutInflater.from(CPApplication.mContext)
                .inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
        headerView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (41.0f * ScreenUtils.getDensity(this)))
        );
        return headerView;
    }

    /**
     * 分组设置
     * @param expandableListView 列表
     * @param adapter 适配器
     * @param header headview
     * @param visibleGroupPos 显示的组索引
     */
    private void updatePinnedHeader(final ExpandableListView expandableListView,
                                    final ExpandableListAdapter adapter,
                                    final View header,
                                    final int visibleGroupPos) {
        // A negative position hides the header instead of indexing the adapter.
        if (visibleGroupPos < 0) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        // The cast matches the pairs stored in groups.
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>> group = (Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>>)adapter.getGroup(visibleGroupPos);
        if (group == null) return;
        Map<String, String> map = group.first;
        TextView tvTitle = header.findViewById(R.id.tv_title);
        TextView tvSubTitle = header.findViewById(R.id.tv_subtitle);
        ImageView arrow = header.findViewById(R.id.iv_arrow);

        //修改箭头图标
        boolean isExpanded = expandableListView.isGroupExpanded(visibleGroupPos);
        // The arrow points up for an expanded group and down for a collapsed one.
        int arrowDrawable = isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down;
        arrow.setImageResource(arrowDrawable);

        String title = map.get("title");
        String rate = map.get("rate");
        tvTitle.setText(title);

        // An empty rate, as set for negative rates, leaves the subtitle blank; otherwise "46%"
        // shows as "(46%)".
        String subtitle = TextUtils.isEmpty(rate) ? "" : "(" + rate + ")";
        tvSubTitle.setText(subtitle);
    }

    /**
     * 事件图片列表
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index straight into groups and then into that pair's report
        // list.
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>> pair = groups.get(groupPosition);
        PoiRoadAuditedRoadResultDetailReportItemModel eventItem = pair.second.get(childPosition);

        GTPVIDataModelPhotoList dataModel = new GTPVIDataModelPhotoList();
        dataModel.setTitle(eventItem.getReport());
        // With no picture ids the method returns false, so this listener leaves the click
        // unhandled.
        if (eventItem.getIds() == null || eventItem.getIds().length == 0) return false;

        for (String pic : eventItem.getIds()) {
            // Each id becomes one photo URL, and every photo is paired with the report's audit
            // reason.
            String url = "https://pics.example/showpic/" + pic + "?type=pic";
            GTPhotoInfoModel item = new GTPhotoInfoModel(url, eventItem.getReason(), null);
            dataModel.addPhotoInfo(item);
        }
        GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
        // The viewer opens read-only, with neither delete nor rotate.
        intentModel.setOptionModel(new GTPVIOptionModel().setHasDelete(false).setHasRotate(false));
        intentModel.setDataModel(dataModel);
        Intent intent = GTPhotoViewerPresenter.createIntent(this, intentModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        return true;
    }

}
