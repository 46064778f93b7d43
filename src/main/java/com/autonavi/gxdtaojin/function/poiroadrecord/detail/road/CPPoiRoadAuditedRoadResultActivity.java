/*
 * Shows the audit result of a road task on two tabs, one for picture review and one for edit
 * review, each backed by its own pinned-header expandable list. A presenter built from the
 * launching intent pushes data in through the view setters: the title, the per-tab counts, the
 * adapters, the money and description summaries, and the help mode. switchTab then uses the stored
 * summaries and the selected flag to recolour the tabs, show one list and refill the summary text.
 * A help popup under the title's right button appears when the window gains focus, until the user
 * taps the help entry once; that tap is saved to shared preferences.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

import java.util.Map;

import unnamed.ApiConfig;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import unnamed.DensityUtils;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * Besides the view contract, it is the click listener for the back button, both tabs, the rule
 * link, the help button and the popup text, all dispatched by view id in onClick.
 */
public class CPPoiRoadAuditedRoadResultActivity extends CPMVPActivity implements RoadAuditResultContract.RoadAuditResultView, View.OnClickListener {
    public RoadAuditResultPresenter presenter;

    public static final String PREF_CLICK_ROAD_HELP_GUIDE = "click_road_help_guide";
    public static final String COLOR_SELECTED = "#ffa312";
    public static final String COLOR_UNSELECTED = "#666666";

    public FrameLayout titleLeftFrame;
    public FrameLayout titleRightFrame;
    public TextView titleMidText;
    public TextView moneyText;
    public TextView descText;
    public TextView ruleText;

    public LinearLayout pictureResultLayout;
    public ImageView pictureResultIcon;
    public TextView pictureResultText;
    public TextView pictureResultNum;

    public LinearLayout editResultLayout;
    public ImageView editResultIcon;
    public TextView editResultText;
    public TextView editResultNum;

    public PinnedHeaderExpandableListView pictureListView;
    public PinnedHeaderExpandableListView editListView;
    public PopupWindow helpPopup;

    /**
     * Chooses which standard page the help button opens; it starts true, so the picture standard
     * is used until the edit tab is selected.
     */
    public boolean pictureTabSelected = true;
    /**
     * Set by the presenter through setInnerMode; it gates both showing the popup and opening the
     * H5 task page instead of a standard page.
     */
    public boolean helpVisible = false;

    /**
     * Picture-tab summary, written to the screen at once by setPicSummary and restored by
     * switchTab(true).
     */
    public String savedMoney;
    public String savedDesc;
    /**
     * Edit-tab summary, only stored by setEditSummary and first shown when switchTab(false) runs.
     */
    public String cachedMoney;
    public String cachedDesc;

    @Override
    public IMVPPresent createPresent() {
        // The presenter reads its input from the intent that started this activity, and the field
        // keeps a typed reference for this class.
        presenter = new RoadAuditResultPresenter(getIntent());
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.poiroad_rec_audited_road_result_activity);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup's window from staying attached after
        // the activity is gone.
        if (helpPopup.isShowing()) {
            dismissHelpPopup();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The preference is read on every focus change, so once a help tap has stored true the
        // popup is never shown again; showHelpPopup still does nothing unless helpVisible was set
        // before focus arrived.
        boolean clickGuide = SharedPrefrenceUtils.value(this, PREF_CLICK_ROAD_HELP_GUIDE, false);
        if (hasFocus && !clickGuide) {
            showHelpPopup();
        }
    }

    /**
     * 刷新图片审核数量显示
     *
     * @param count 数量
     */
    @Override
    public void setPicCount(int count) {
        // Wraps the count in parentheses, for example 5 gives "(5)".
        pictureResultNum.setText(String.format("(%d)", Integer.valueOf(count)));
    }

    /**
     * 刷新编辑审核数量显示
     *
     * @param count 数量
     */
    @Override
    public void setEditCount(int count) {
        editResultNum.setText(String.format("(%d)", Integer.valueOf(count)));
    }

    /**
     * 设置图片审核数据
     *
     * @param adapter  适配器
     * @param listener 回调监听器
     */
    @Override
    public void setPicAdapter(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener listener) {
        pictureListView.setAdapter(adapter);
        pictureListView.setOnChildClickListener(listener);

        // The pinned header is rebuilt from whichever group is first visible, using the adapter
        // passed in here.
        pictureListView.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                return getHeaderView();
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                updateGroupHeader(getPictureList(), adapter, headerView, firstVisibleGroupPos);
            }
        });
        // Only groups that have children are expanded; a group with zero children stays collapsed.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childCount = adapter.getChildrenCount(i);
            if (childCount != 0) {
                pictureListView.expandGroup(i);
            }
        }
    }

    /**
     * 设置编辑审核数据
     *
     * @param adapter  适配器
     * @param listener 回调监听器
     */
    @Override
    public void setEditAdapter(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener listener) {
        editListView.setAdapter(adapter);
        editListView.setOnChildClickListener(listener);

        // Same pinned-header wiring as the picture list, but bound to the edit list and its
        // adapter.
        editListView.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                return getHeaderView();
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                updateGroupHeader(getEditList(), adapter, headerView, firstVisibleGroupPos);
            }
        });
        // As for pictures, empty groups are left collapsed and every other group starts expanded.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childCount = adapter.getChildrenCount(i);
            if (childCount != 0) {
                editListView.expandGroup(i);
            }
        }
    }

    /**
     * 标题
     *
     * @param title 标题
     */
    @Override
    public void setTitle(String title) {
        titleMidText.setText(title);
    }

    /**
     * 设置图片的金额、说明
     *
     * @param moneyStr 金额
     * @param descStr  说明
     */
    @Override
    public void setPicSummary(String moneyStr, String descStr) {
        // Kept so switchTab(true) can restore this text after the edit tab has replaced it.
        savedMoney = moneyStr;
        savedDesc = descStr;
        moneyText.setText(moneyStr);
        descText.setText(descStr);
    }

    /**
     * 设置编辑的金额、说明
     *
     * @param moneyStr 金额
     * @param descStr  说明
     */
    @Override
    public void setEditSummary(String moneyStr, String descStr) {
        // Nothing is displayed here; the values wait until the user switches to the edit tab.
        cachedMoney = moneyStr;
        cachedDesc = descStr;
    }

    /**
     * 设置是否弹出帮助引导，并在点击问号时打开 H5 帮助页
     *
     * @param visable true：弹出引导并打开 H5 帮助页，false：打开审核规范页
     */
    @Override
    public void setInnerMode(boolean visable) {
        // Only stores the flag; the popup is shown later from onWindowFocusChanged, and the click
        // handler reads the flag at tap time.
        helpVisible = visable;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_frame:
                finish();
                break;
            case R.id.ll_edit_result:
                switchTab(false);
                break;
            case R.id.ll_picture_result:
                switchTab(true);
                break;
            case R.id.tv_rule:
                WebViewActivity.openUrlWithTitle(this, ApiConfig.qaRateClearingAltUrl, "拍摄奖励规则");
                break;
            case R.id.title_right_layout:
            case R.id.tv_help_guide:
                String url;
                // Any tap on either help entry hides a visible popup and records the guide as
                // seen, whichever page is opened next.
                if (helpPopup.isShowing()) {
                    dismissHelpPopup();// 消失
                    SharedPrefrenceUtils.setValue(this, PREF_CLICK_ROAD_HELP_GUIDE, true);
                }
                if (helpVisible) {
                    // The random query value gives each request a different URL; return skips the
                    // standard page below.
                    url = Urls.URL_ROAD_AROUND_TASK + "&n=" + Math.random();
                    H5WebViewActivity.startWithUrl(this, url);
                    return;
                }
                // Without the H5 mode, the page opened follows the selected tab: shooting standard
                // for pictures, edit standard otherwise.
                url = pictureTabSelected ? ApiConfig.roadShootStandardUrl : ApiConfig.roadEditCheckStandardUrl;
                WebViewActivity.openUrlWithTitle(this, url, "审核规范");
                break;
            default:
                break;
        }
    }

    /**
     * Called each time the list asks for a pinned header, so every call inflates a new view.
     */
    private View getHeaderView() {
        return createGroupHeaderView();
    }

    public final View createGroupHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(CPApplication.mContext);
        View headView = inflater.inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
        // The header height is 41 density-independent pixels turned into pixels, for example 123
        // px at density 3.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (41f * DensityUtils.getDensity(this)));
        headView.setLayoutParams(layoutParams);
        return headView;
    }

    private PinnedHeaderExpandableListView getPictureList() {
        return pictureListView;
    }

    private PinnedHeaderExpandableListView getEditList() {
        return editListView;
    }

    public final void dismissHelpPopup() {
        helpPopup.dismiss();
    }

    public final void initViews() {
        titleLeftFrame = (FrameLayout) findViewById(R.id.title_left_frame);
        titleRightFrame = (FrameLayout) findViewById(R.id.title_right_layout);
        titleMidText = (TextView) findViewById(R.id.title_mid_layout_text);
        moneyText = (TextView) findViewById(R.id.tv_money);
        descText = (TextView) findViewById(R.id.tv_desc);
        ruleText = (TextView) findViewById(R.id.tv_rule);

        pictureResultLayout = (LinearLayout) findViewById(R.id.ll_picture_result);
        pictureResultIcon = (ImageView) findViewById(R.id.iv_picture_result_icon);
        pictureResultText = (TextView) findViewById(R.id.tv_picture_result_text);
        pictureResultNum = (TextView) findViewById(R.id.tv_picture_result_num);

        editResultLayout = (LinearLayout) findViewById(R.id.ll_edit_result);
        editResultIcon = (ImageView) findViewById(R.id.iv_edit_result_icon);
        editResultText = (TextView) findViewById(R.id.tv_edit_result_text);
        editResultNum = (TextView) findViewById(R.id.tv_edit_result_num);
        pictureListView = (PinnedHeaderExpandableListView) findViewById(R.id.elv_road_explistview_picture);
        editListView = (PinnedHeaderExpandableListView) findViewById(R.id.elv_road_explistview_edit);

        // The default group arrows are removed because each header draws its own arrow, set in
        // updateGroupHeader.
        pictureListView.setGroupIndicator(null);
        editListView.setGroupIndicator(null);
        titleLeftFrame.setOnClickListener(this);
        titleRightFrame.setOnClickListener(this);
        pictureResultLayout.setOnClickListener(this);
        editResultLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_help_guide, null, true);
        TextView helpView = (TextView) popupView.findViewById(R.id.tv_help_guide);
        helpView.setText("点击可查看任务教程");
        helpView.setOnClickListener(this);
        // The last argument makes the popup non-focusable, so the screen underneath keeps taking
        // touches while it is shown.
        helpPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public final void showHelpPopup() {
        if (helpVisible) {
            // The vertical offset of -44 pixels pulls the popup up over the anchor instead of
            // placing it fully below.
            helpPopup.showAsDropDown(titleRightFrame, 0, -44);
        }
    }

    public final void switchTab(boolean forPicture) {
        // Stored first so later help taps pick the standard page for this tab.
        pictureTabSelected = forPicture;
        // update tab color
        pictureResultIcon.setImageResource(forPicture ? R.drawable.paishe_hi : R.drawable.paishe_nor);
        pictureResultText.setTextColor(Color.parseColor(forPicture ? COLOR_SELECTED : COLOR_UNSELECTED));
        pictureResultNum.setTextColor(Color.parseColor(forPicture ? COLOR_SELECTED : COLOR_UNSELECTED));
        editResultIcon.setImageResource(forPicture ? R.drawable.bianji_nor : R.drawable.bianji_hi);
        editResultText.setTextColor(Color.parseColor(forPicture ? COLOR_UNSELECTED : COLOR_SELECTED));
        editResultNum.setTextColor(Color.parseColor(forPicture ? COLOR_UNSELECTED : COLOR_SELECTED));
        // update list data
        pictureListView.setVisibility(forPicture && pictureListView.getAdapter() != null && !pictureListView.getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        editListView.setVisibility(!forPicture && editListView.getAdapter() != null && !editListView.getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        // update money text
        moneyText.setText(forPicture ? (TextUtils.isEmpty(savedMoney) ? "Ұ--元" : savedMoney) : (TextUtils.isEmpty(cachedMoney) ? "Ұ--元" : cachedMoney));
        // The description has no fallback, so a null value for the chosen tab shows as empty text.
        descText.setText(forPicture ? savedDesc : cachedDesc);
        // 拍摄奖励规则入口仅在图片审核页显示
        ruleText.setVisibility(forPicture ? View.VISIBLE : View.GONE);
    }

    public final void updateGroupHeader(ExpandableListView listView, ExpandableListAdapter adapter, View headerView, int groupPosition) {
        // A negative position means no group is visible, so the header is hidden and left
        // unfilled.
        if (groupPosition < 0) {
            headerView.setVisibility(View.GONE);
            return;
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
        // The adapter's groups must be Pair objects whose first item is a Map with the keys read
        // below; a null group leaves the header as it was.
        Pair pair = (Pair) adapter.getGroup(groupPosition);
        if (pair == null) return;
        Map groupInfo = (Map) pair.first;
        TextView titleText = (TextView) headerView.findViewById(R.id.tv_title);
        TextView subtitleText = (TextView) headerView.findViewById(R.id.tv_subtitle);
        TextView discountText = (TextView) headerView.findViewById(R.id.tv_discount);
        TextView discountReasonText = (TextView) headerView.findViewById(R.id.tv_discount_reason);
        ImageView iconImg = (ImageView) headerView.findViewById(R.id.iv_arrow);
        // The arrow follows the group's expansion state each time the header is refreshed, up when
        // expanded and down when collapsed.
        iconImg.setImageResource(listView.isGroupExpanded(groupPosition) ? R.drawable.arrow_up : R.drawable.arrow_down);
        String title = (String) groupInfo.get("title");
        String subtitle = (String) groupInfo.get("number");
        titleText.setText(title);
        // A non-empty number is shown in parentheses, for example "12" becomes "(12)"; null or
        // empty gives an empty subtitle.
        subtitleText.setText(TextUtils.isEmpty(subtitle) ? "" : "(" + subtitle + ")");
        // The discount texts are written only when non-empty. When they are empty, this method
        // clears the views.
        if (!TextUtils.isEmpty((CharSequence) groupInfo.get("discount"))) {
            discountText.setText((CharSequence) groupInfo.get("discount"));
        } else {
            discountText.setText("");
        }
        // The reason is also wrapped in parentheses, for example "late" becomes "(late)".
        if (!TextUtils.isEmpty((CharSequence) groupInfo.get("discountReason"))) {
            discountReasonText.setText("(" + (String) groupInfo.get("discountReason") + ")");
        } else {
            discountReasonText.setText("");
        }
    }
}
