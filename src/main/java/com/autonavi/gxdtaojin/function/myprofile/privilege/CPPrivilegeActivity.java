/*
 * Shows the user's privilege page. onCreate inflates the layout, wires the views in initView,
 * shows a loading dialog and sends a request; on success the model is stored in privilegeInfo and
 * initData fills the digits, the pie chart and the level list from it. The activity is also the
 * pie chart's adapter and answers from taskCounts and totalTaskCount, which initData sets before
 * handing itself to the chart. Scrolling past a threshold switches the title bar between a
 * transparent style and a white one.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.myprofile.privilege.view.CPPieChart;
import com.autonavi.gxdtaojin.function.myprofile.privilege.view.CPPrivilegeLevelListItemView;
import com.autonavi.gxdtaojin.function.myprofile.privilege.view.CPPrivilegeNumView;
import com.autonavi.gxdtaojin.function.myprofile.privilege.view.CPPrivilegeTopLayout;
import com.autonavi.gxdtaojin.function.myprofile.privilege.view.CPScrollViewWithScrollListen;
import com.autonavi.gxdtaojin.function.profile.model.UserPrivilegeInfoModel;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.alsavio.basic.utils.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class CPPrivilegeActivity extends CPBaseActivity

    implements CPPieChart.BaseCPPieViewAdapter, CPScrollViewWithScrollListen.OnScrollChangeListener
{
    private View titleBar;
    private Button titleLeftButton;
    private TextView titleMidText;
    private TextView goToWatchRulesText;
    private CPPrivilegeTopLayout topLayout;
    private CPScrollViewWithScrollListen contentScrollView;
    private PrivilegeLevelAdapter levelAdapter;
    private LinearLayout numLayout;
    private TextView totalTaskNumText;
    private CPPieChart pieChart;
    private TextView recalculateInfoText;


    private String[] additionalInfoWords;
    private int[] iconResIds;
    private int[] progressColors = new int[]{R.color.reward_task_progress_color, R.color.normal_task_progress_color};
    private int[] wordColors = new int[]{R.color.reward_task_word_color, R.color.normal_task_word_color};
    /**
     * Per-slice task counts, with index 0 for reward tasks and index 1 for normal tasks; stays
     * null until initData runs, and the chart adapter methods read it.
     */
    private int[] taskCounts = null;
    private int totalTaskCount;

    private UserPrivilegeInfoModel privilegeInfo = null;

    /**
     * Remembers the current title style, so onScrollChanged restyles only when the scroll crosses
     * the threshold.
     */
    private boolean isTitleTransparent = true;

    // scroll threshold, 24dp in px
    private int scrollThresholdPx = -1;

    /**
     * Returns early until the request has stored a model.
     */
    private void initData() {
        if (privilegeInfo == null) {
            return;
        }

        topLayout.setPrivilegeLevel(privilegeInfo.getPrivilegeLevel());
        topLayout.setTip(privilegeInfo.getTips());

        // Cleared first, so repeated calls don't append more digits.
        numLayout.removeAllViews();
        // Shows the remaining tasks as one view per digit, padded to at least two digits: 5 left
        // gives "0","5" and 123 gives "1","2","3"; when none remain, or done exceeds the need, it
        // shows "00".
        if (privilegeInfo.getTaskCountTotalNeed() > privilegeInfo.getTaskCountDone()) {
            String num = String.valueOf(privilegeInfo.getTaskCountTotalNeed() - privilegeInfo.getTaskCountDone());
            if (num.length() == 1) {
                CPPrivilegeNumView view = new CPPrivilegeNumView(this);
                view.setNum('0');
                numLayout.addView(view);
            }
            for (int i = 0; i < num.length(); i++) {
                CPPrivilegeNumView view = new CPPrivilegeNumView(this);
                view.setNum(num.charAt(i));
                numLayout.addView(view);
            }
        } else {
            CPPrivilegeNumView view = new CPPrivilegeNumView(this);
            view.setNum('0');
            numLayout.addView(view);

            view = new CPPrivilegeNumView(this);
            view.setNum('0');
            numLayout.addView(view);
        }
        //总任务量
        totalTaskNumText.setText(getString(R.string.total_task_num_show_word, privilegeInfo.getTaskCountTotalNeed()));

        additionalInfoWords = getResources().getStringArray(R.array.additionalInfoWord);
        iconResIds = new int[] {R.drawable.icon_reward_privilege_page, R.drawable.icon_road_task_select_privilege_page};

        // This sum is the pie chart's denominator; with 3 reward and 1 normal tasks, the slices
        // are 0.75 and 0.25.
        totalTaskCount = 0; //总任务量
        taskCounts = new int[2];
        taskCounts[0] = privilegeInfo.getTaskCountAward();
        taskCounts[1] = privilegeInfo.getTaskCountNormal();
        for (int i = 0; i < taskCounts.length; i++) {
            totalTaskCount += taskCounts[i];
        }

        // Set only after taskCounts and totalTaskCount are filled, since the adapter methods read
        // them.
        pieChart.setPieChartAdapter(this);


        //设置 中间物
        String centerWord = getString(R.string.chart_ring_center_word, privilegeInfo.getAwardRatio());
        Spannable centerWordStyledText = new SpannableString(centerWord);
        // Enlarges the text before the first newline to 16dp, since true means dip units; the
        // formatted string must contain a newline, because indexOf returning -1 would make setSpan
        // throw.
        centerWordStyledText.setSpan(new AbsoluteSizeSpan(16, true), 0, centerWord.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pieChart.setCenterCircleWord(centerWordStyledText);

        // A null board list keeps the previous list; notifyDataSetChanged makes the ListView ask
        // for its rows again.
        levelAdapter.setBoardData(privilegeInfo.getBoardInfos(), privilegeInfo.getPrivilegeLevel());
        levelAdapter.notifyDataSetChanged();

        // Html.fromHtml renders the markup inside the formatted string resource.
        recalculateInfoText.setText(Html.fromHtml(getString(R.string.the_introduction_of_how_recalculate_privilege, privilegeInfo.getTaskCountTotalNeed())));
    }


    private void initView() {
        titleBar = findViewById(R.id.title_bar);

        titleLeftButton = (Button) findViewById(R.id.title_left_button);
        titleLeftButton.setOnClickListener(view -> onBackClick(view));
        titleMidText = (TextView) findViewById(R.id.title_mid_layout_text);

        goToWatchRulesText = (TextView) findViewById(R.id.go_to_watch_rules);

        topLayout = (CPPrivilegeTopLayout) findViewById(R.id.top_layout);

        contentScrollView = (CPScrollViewWithScrollListen) findViewById(R.id.privilege_content_layout);
        contentScrollView.setScrollChangeListener(this);


        // Converted from dp once the activity exists, so at density 2 the threshold is 48px.
        scrollThresholdPx = DisplayUtils.dp2Px(this, 24);


        ListView levelListView = (ListView) findViewById(R.id.level_list);
        levelAdapter = new PrivilegeLevelAdapter(this);
        levelListView.setAdapter(levelAdapter);

        //点击 查看规则
        goToWatchRulesText.setOnClickListener(view -> onRulesClick(view));


        numLayout = (LinearLayout) findViewById(R.id.num_layout);

        totalTaskNumText = (TextView) findViewById(R.id.total_task_num);

        pieChart = (CPPieChart) findViewById(R.id.chart);


        recalculateInfoText = (TextView) findViewById(R.id.recalculate_pri_information_text_view);

    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onRulesClick(View view) {
        MobclickAgent.onEvent(this, "TJ52_MINE_PRIVILEGE_RULES_CLICK");
        WebViewActivity.openUrlWithTitle(this, Urls.URL_PRIVILEGE_RULE_INTRODUCTION, getString(R.string.title_word_for_privilege_rule_introduction));
    }


    /**
     * Both callbacks dismiss the loading dialog shown in onCreate; only success stores the model
     * and fills the views, while failure leaves them empty.
     */
    private void requestPrivilegeInfo() {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.requestUserPrivilege);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<UserPrivilegeInfoModel>() {
            @Override
            public void onRequestSuccess(UserPrivilegeInfoModel response) {
                privilegeInfo = response;

                CPPrivilegeActivity.this.dismissDialog();
                initData();
            }

            @Override
            public void onRequestFailure(Throwable throwable) {
                CPPrivilegeActivity.this.dismissDialog();

                showCustomToast("网络忒差了");
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privilege_page);

        initView();


        // The dialog stays up until one of the request callbacks dismisses it.
        showDialog("正在加载...");
        requestPrivilegeInfo();
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, CPPrivilegeActivity.class);
        context.startActivity(intent);
    }


    /**
     * Returns the slice fraction, and 0 for every slice when there are no tasks, so it never
     * divides by zero; index must be 0 or 1.
     */
    @Override
    public float percentage(int index) {
        //每一个类型的任务占比
        return (totalTaskCount == 0 ? 0f : (float) taskCounts[index] / (float) totalTaskCount);
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    @Override
    public int progressColor(int index) {
        return progressColors[index];
    }

    /**
     * Builds a new label on each call: index 1 (normal tasks) aligns left and index 0 (reward
     * tasks) aligns right, with the number color resolved from the resource id.
     */
    @Nullable
    @Override
    public View getAdditionalInfoView(final int index) {
        CPPieChartAdditionalInfoView infoView = new CPPieChartAdditionalInfoView(this);
        //调整 向左或向右
        boolean alignLeft = (index == 1);
        infoView.setAlignLeft(alignLeft);

        //颜色
        infoView.setNumColor(ContextCompat.getColor(this, wordColors[index]));
        //icon
        infoView.setIcon(iconResIds[index]);
        //数字
        infoView.setNum(taskCounts[index]);
        //提示文字
        infoView.setWord(additionalInfoWords[index]);

        return infoView;
    }

    /**
     * Fixed at two to match the length of taskCounts, progressColors, wordColors and iconResIds.
     */
    @Override
    public int totalEntriesNum() {
        return 2;
    }

    /**
     * Picks a fixed label angle from the slice's point on the ring. Reward gets -45 when that
     * point is at or below 0 and 45 otherwise; normal gets 135 when at or below 180 but not
     * exactly -90, and 225 otherwise. So reward at 30 gives 45, and normal at -90 gives 225.
     */
    @Override
    public float getAdditionalInfoViewShowAngle(int index, float angleOfPointOnRing) {
        if (index == 0) {
            //reward
            return angleOfPointOnRing <= 0f ? -45f : 45f;
        } else {
            //nor
            return angleOfPointOnRing <= 180f && angleOfPointOnRing != -90f ? 135f : 225f;
        }
    }

    /**
     * With a 24px threshold, a scroll to t=30 turns the bar white once and further scrolling
     * changes nothing; going back below 24 restores the transparent style and white text.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        if (t >= scrollThresholdPx && isTitleTransparent) {
            //透明转白色
            isTitleTransparent = false;
            titleBar.setBackgroundColor(Color.WHITE);
            titleMidText.setTextColor(ContextCompat.getColor(this, R.color.light_gray));

            goToWatchRulesText.setTextColor(ContextCompat.getColor(this, R.color.light_gray));

            titleLeftButton.setBackgroundResource(R.drawable.title_left_default);
        } else if (t < scrollThresholdPx && !isTitleTransparent) {
            //透明
            isTitleTransparent = true;
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleMidText.setTextColor(Color.WHITE);
            goToWatchRulesText.setTextColor(Color.WHITE);
            titleLeftButton.setBackgroundResource(R.drawable.title_left_white);
        }
    }

    /**
     * Lists a header row at position 0 followed by one row per board entry, so each position maps
     * to boardInfos at position minus one.
     */
    public static class PrivilegeLevelAdapter extends BaseAdapter {
        private Context context;
        private List<UserPrivilegeInfoModel.BoardInfo> boardInfos = new LinkedList<>();
        private int currentLevel;

        public PrivilegeLevelAdapter(Context ctx) {
            this.context = ctx;
        }

        private View getLevelItemView(final int position, View view) {
            // A recycled view that is not a level row, such as the header, is replaced rather than
            // cast.
            if (view == null || !(view instanceof CPPrivilegeLevelListItemView)) {
                view = new CPPrivilegeLevelListItemView(context);
            }

            CPPrivilegeLevelListItemView itemView = (CPPrivilegeLevelListItemView) view;
            final UserPrivilegeInfoModel.BoardInfo boardInfo = (UserPrivilegeInfoModel.BoardInfo) getItem(position);

            // The last three flags mark the user's current level, the last row and the first data
            // row at position 1.
            itemView.setLevel(boardInfo.getPrivilegeLevel(), boardInfo.getPriBindCount(), boardInfo.getPriRoadpackBdNum(), boardInfo.getDefaultBdtime(), boardInfo.getPriLevelNum(),
                    currentLevel == boardInfo.getPriLevelNum(),
                    position == this.getCount() - 1, position == 1);

            return view;
        }

        public void setBoardData(@Nullable List<UserPrivilegeInfoModel.BoardInfo> boardInfos, int currentLevel) {
            this.currentLevel = currentLevel;
            if (boardInfos != null) {
                this.boardInfos = boardInfos;
            }
        }


        @Override
        public int getCount() {
            // One extra for the header, so an empty board list still shows the header.
            return boardInfos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The header has no data item, so position 0 returns null.
            return position == 0 ? null : boardInfos.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // The header is inflated anew on each call and ignores convertView.
                return LayoutInflater.from(context).inflate(R.layout.list_header_for_privilege_level_list, null);
            } else {
                return getLevelItemView(position, convertView);
            }
        }
    }
}
