/*
 * Shows the audited result of a road pack. At the top are income, pass rate and edit result. Two
 * tabs follow: pictures in an expandable list with a pinned group header, and a report list. The
 * presenter, built from the launching intent in createPresent, fills the screen through the View2
 * methods: it hands over both adapters and the text values. A help bubble under the right title
 * area appears each time the window gains focus until a tap on it or on that title area sets a
 * preference flag. Such a tap also opens a rules web page, chosen by an intent extra and by the
 * space type.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

import java.util.List;
import java.util.Map;

import unnamed.ScreenUtils;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import unnamed.ApiConfig;
import com.autonavi.gxdtaojin.application.Urls;

public class CPPoiRoadAuditedPackResultActivity extends CPMVPActivity implements PoiRoadAuditedPackResultContract.View2, View.OnClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Compared with spaceType in onClick to pick the help page for this space type.
     */
    public final static String SPACE_TYPE_INNER = "inner";
    /**
     * Preference flag that starts false and is set to true only when a tap closes a showing help
     * bubble. While it is false, the bubble is shown on every window focus.
     */
    public static final String HELP_GUIDE_KEY = "click_pack_help_guide";

    @BindView(R.id.title_left_frame)
    FrameLayout mFlLeftTitle;
    @BindView(R.id.title_mid_layout_text)
    TextView mTvTitle;
    @BindView(R.id.title_right_layout)
    FrameLayout mFlRightTitle;

    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_pass_rate)
    TextView mTvPassRate;
    @BindView(R.id.tv_edit_result)
    TextView mTvEditResult;
    @BindView(R.id.tv_income_picture_title)
    TextView mTvIncomePictureTitle;
    @BindView(R.id.tv_income_picture_content)
    TextView mTvIncomePictureContent;
    @BindView(R.id.v_income_picture_indictor)
    View mVIncomePictureIndictor;
    @BindView(R.id.tv_income_report_title)
    TextView mTvIncomeReportTitle;
    @BindView(R.id.tv_income_report_content)
    TextView mTvIncomeReportContent;
    @BindView(R.id.v_income_report_indictor)
    View mVIncomeReportIndictor;

    @BindView(R.id.tv_fail_tips)
    TextView mTvFailTips;
    @BindView(R.id.ll_fail_tips)
    LinearLayout mLlFailTips;

    @BindView(R.id.tv_info)
    TextView mTvInfo;

    /**
     * Kept so that onHeaderUpdate can look up the data of the first visible group.
     */
    public ExpandableListAdapter adapter;

    @BindView(R.id.elv_road_explistview)
    PinnedHeaderExpandableListView mExpandableListView;
    @BindView(R.id.lv_road_listview)
    ListView mLvReport;

    @BindView(R.id.ll_content_picture)
    LinearLayout mLlContentPicture;
    @BindView(R.id.tv_content_picture_empty)
    TextView mTvEmptyPicture;
    @BindView(R.id.ll_content_report)
    LinearLayout mLlContentReport;
    @BindView(R.id.tv_content_report_empty)
    TextView mTvEmptyReport;

    /**
     * Set by the presenter. While it stays empty, onClick opens the page for the non-inner case.
     */
    public String spaceType = "";

    /**
     * Set in getPinnedHeader and used as the color of the count span in the pinned header.
     */
    public int highlightColor;
    public PopupWindow helpPopup;

    @Override
    public IMVPPresent createPresent() {
        // The presenter gets the launching intent, so it can read the extras that describe this
        // pack.
        return new PoiRoadAuditedPackResultPresenter(getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. Otherwise Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.poiroad_rec_audited_pack_result_activity);

        // Binding must happen before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        // 关闭帮助弹窗
        if (helpPopup != null && helpPopup.isShowing()) {
            // A PopupWindow left showing when the activity is destroyed leaks its window, so it is
            // dismissed first.
            dismissHelpGuide();
        }
        super.onDestroy();
    }

    public void initViews() {
        // Removing the default group indicator leaves the arrow in the group layout, which
        // onHeaderUpdate updates, as the only indicator.
        mExpandableListView.setGroupIndicator(null);
        // Each list shows its own empty text view when its adapter has no items.
        mExpandableListView.setEmptyView(mTvEmptyPicture);
        mLvReport.setEmptyView(mTvEmptyReport);

        mFlLeftTitle.setOnClickListener(this);
        mFlRightTitle.setOnClickListener(this);

        // 加载帮助气泡布局
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // With a null root, LayoutInflater ignores attachToRoot, so the layout is returned
        // detached and ready for the PopupWindow.
        View layout = inflater.inflate(R.layout.popup_help_guide, null, true);
        TextView tvHelpGuide = (TextView) layout.findViewById(R.id.tv_help_guide);
        tvHelpGuide.setOnClickListener(this);
        // Created non-focusable, so touches and keys still reach the activity while the bubble
        // shows. It closes only through dismissHelpGuide.
        helpPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Showing waits for window focus, when the anchor view is attached to a window. Because
        // this runs on every focus gain, the bubble comes back after returning to the screen until
        // the flag is set.
        boolean isShowNewFeatureTip = SharedPrefrenceUtils.value(CPPoiRoadAuditedPackResultActivity.this, HELP_GUIDE_KEY, false);
        if (hasFocus && !isShowNewFeatureTip) {
            showHelpGuide();
        }
    }

    @OnClick(R.id.ll_income_picture)
    public void onTabPictureClick() {
        // Highlights the picture tab and dims the report tab, then shows the picture content.
        // onTabReportClick is its exact mirror.
        mTvIncomePictureTitle.setTextColor(getResources().getColor(R.color.edit_result_text));
        mTvIncomePictureContent.setTextColor(getResources().getColor(R.color.edit_result_text));
        mVIncomePictureIndictor.setVisibility(View.VISIBLE);
        mTvIncomeReportTitle.setTextColor(getResources().getColor(R.color.Color_X));
        mTvIncomeReportContent.setTextColor(getResources().getColor(R.color.Color_V));
        mVIncomeReportIndictor.setVisibility(View.GONE);
        mLlContentPicture.setVisibility(View.VISIBLE);
        mLlContentReport.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_income_report)
    public void onTabReportClick() {
        mTvIncomePictureTitle.setTextColor(getResources().getColor(R.color.Color_X));
        mTvIncomePictureContent.setTextColor(getResources().getColor(R.color.Color_V));
        mVIncomePictureIndictor.setVisibility(View.GONE);
        mTvIncomeReportTitle.setTextColor(getResources().getColor(R.color.edit_result_text));
        mTvIncomeReportContent.setTextColor(getResources().getColor(R.color.edit_result_text));
        mVIncomeReportIndictor.setVisibility(View.VISIBLE);
        mLlContentPicture.setVisibility(View.GONE);
        mLlContentReport.setVisibility(View.VISIBLE);
    }

    @Override
    public View getPinnedHeader() {
        // onHeaderUpdate reads this for the count span. If no group view has been created yet,
        // the span color is 0, which is transparent.
        highlightColor = getResources().getColor(R.color.Color_X);
        // Group header layout with its height fixed at 41 dp, converted to pixels with the screen
        // density.
        View view = getLayoutInflater().inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getDensity(this) * 41.0F));
        view.setLayoutParams(p);
        return view;
    }

    @Override
    public void bindGroupList(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener childClickListener) {
        // Stored before the header listener is set, because onHeaderUpdate reads it.
        this.adapter = adapter;
        mExpandableListView.setAdapter(this.adapter);
        mExpandableListView.setOnChildClickListener(childClickListener);
        mExpandableListView.setOnHeaderUpdateListener(this);
        // 默认所有组都展开
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public void bindReportList(BaseAdapter baseAdapter, AdapterView.OnItemClickListener itemClickListener) {
        mLvReport.setAdapter(baseAdapter);
        mLvReport.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onHeaderUpdate(View headerView, int firstVisibleGroupPos) {
        // A negative position means no group is visible, so the header is hidden.
        if (firstVisibleGroupPos < 0) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        // 获取分组数据
        Pair<Map<String, String>, List<Map<String, Object>>> groupData = (Pair<Map<String, String>, List<Map<String, Object>>>) adapter.getGroup(firstVisibleGroupPos);
        if (groupData == null) {
            return;
        }
        Map<String, String> data = groupData.first;
        TextView title = (TextView) headerView.findViewById(R.id.tv_title);
        TextView subtitle = (TextView) headerView.findViewById(R.id.tv_subtitle);
        TextView discount = (TextView) headerView.findViewById(R.id.tv_discount);
        TextView discountReason = (TextView) headerView.findViewById(R.id.tv_discount_reason);
        ImageView iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        // The arrow follows the real expanded state of the group currently pinned.
        iv_arrow.setImageResource(mExpandableListView.isGroupExpanded(firstVisibleGroupPos) ? R.drawable.arrow_up : R.drawable.arrow_down);
        title.setText(data.get("title"));

        if (!TextUtils.isEmpty(data.get("number"))) {
            String titleStr = title.getText().toString();
            String appendStr = "(" + data.get("number") + "条)";
            SpannableString ss = new SpannableString(titleStr + appendStr);
            // Example: title "A" with number "3" becomes "A(3条)", and the span colors characters 1
            // to 5, which is the appended count.
            ss.setSpan(new ForegroundColorSpan(highlightColor), titleStr.length(), (titleStr + appendStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(ss);
        }

        // One pinned header view is reused for every group. An empty discount or reason clears
        // the text it already holds.
        if (!TextUtils.isEmpty(data.get("discount"))) {
            discount.setText(data.get("discount"));
        } else {
            discount.setText("");
        }
        if (!TextUtils.isEmpty(data.get("discountReason"))) {
            discountReason.setText("(" + data.get("discountReason") + ")");
        } else {
            discountReason.setText("");
        }
    }

    @Override
    public void showSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void showTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void showTips(String info) {
        mTvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        mTvInfo.setText(info);
    }

    @Override
    public void showIncome(float incomeTotal, float incomePic, float incomeReport) {
        // Example: 12.5 shows as "¥12.50元". A negative value still sets the text, but the next
        // lines hide that view.
        mTvIncome.setText("¥" + String.format("%.2f", incomeTotal) + "元");
        mTvIncomePictureContent.setText("¥" + String.format("%.2f", incomePic) + "元");
        mTvIncomeReportContent.setText("¥" + String.format("%.2f", incomeReport) + "元");
        mTvIncome.setVisibility(incomeTotal < 0 ? View.GONE : View.VISIBLE);
        mTvIncomePictureContent.setVisibility(incomePic < 0 ? View.GONE : View.VISIBLE);
        mTvIncomeReportContent.setVisibility(incomeReport < 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPassRate(int fix, boolean isMiss, String editResult) {
        String tempFix = "-";
        // A negative pass rate is shown as "-" instead of a number.
        if (fix >= 0) {
            tempFix = String.valueOf(fix);
        }
        if (isMiss) {
            // When isMiss is true and fix is exactly 100, the string without a number is used.
            if (fix == 100) {
                mTvPassRate.setText(Html.fromHtml(getString(R.string.roadpack_audited_road_list_group_shot_title_without_num)));
            } else {
                mTvPassRate.setText(Html.fromHtml(getString(R.string.roadpack_audited_road_list_group_shot_title, tempFix)));
            }
        } else {
            mTvPassRate.setText(Html.fromHtml(getString(R.string.roadpack_audited_road_list_group_shot_title_without_miss_poi, tempFix)));
        }
        mTvEditResult.setText(editResult);
    }

    @Override
    public void showFailSampleTitle(String failTips) {
        // Once shown, the fail tips bar stays visible. Nothing in this class hides it again.
        mLlFailTips.setVisibility(View.VISIBLE);
        mTvFailTips.setText(failTips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_frame:
                finish();
                break;
            case R.id.title_right_layout:
            case R.id.tv_help_guide:
                // The flag is saved only when the bubble was showing. The help page opens whether
                // or not it was.
                if (helpPopup.isShowing()) {
                    dismissHelpGuide();
                    SharedPrefrenceUtils.setValue(this, HELP_GUIDE_KEY, true);
                }
                boolean isContractTask = getIntent().getBooleanExtra("is_contract_task", false);
                // The contract-task extra takes priority over the space type when choosing the
                // page.
                if (isContractTask) {
                    WebViewActivity.openUrl(this, Urls.URL_CONTRACT_TASK_AWARD);
                } else {
                    if (SPACE_TYPE_INNER.equals(spaceType)) {
                        WebViewActivity.openUrlWithTitle(this, Urls.URL_AUDIT_INNER_PACK_RULES_HELP_PAGE, "审核规范");
                    } else {
                        WebViewActivity.openUrlWithTitle(this, ApiConfig.qaRateClearingUrl, "审核规范");
                    }
                }
                break;
        }
    }

    /**
     * 显示帮助导航
     */
    public final void showHelpGuide() {
        // The offsets are in pixels, so the −44 shift upward covers a different physical distance
        // on screens of different density.
        helpPopup.showAsDropDown(mFlRightTitle, 0, -44);
    }

    /**
     * 取消帮助导航
     */
    public final void dismissHelpGuide() {
        helpPopup.dismiss();
    }
}
