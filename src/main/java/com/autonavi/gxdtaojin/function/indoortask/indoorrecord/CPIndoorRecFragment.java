/*
 * Hosts four ViewPager pages (submit, audit, valid, invalid), each with a tab and a counter. The
 * counters start from local data: submit from IndoorTaskDataManager and the other three from
 * shared preferences. A count request through RequestDataEngine then replaces them, and on success
 * refreshTabs hands the numbers to the child pages and saves them. RecordCountNotifier callbacks
 * can set one counter, request again, or toggle the submit page's select mode, which the title's
 * right button and the back key also drive. The tab, page-change and title listeners and the
 * handler are outside classes given this fragment, and the static accessors let them reach its
 * private state.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import unnamed.AuditTabClickListener;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.IndoorRecBaseView;
import unnamed.IndoorRecHandler;
import unnamed.IndoorRecPageChangeListener;
import unnamed.IndoorRecResourceManager;
import unnamed.IndoorRecSubmitView;
import unnamed.InvalidTabClickListener;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.RecordCountNotifier;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecNum;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecNumModelManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import unnamed.SubmitTabClickListener;
import unnamed.TitleLeftClickListener;
import unnamed.TitleRightClickListener;
import unnamed.ToastUtils;
import unnamed.ValidTabClickListener;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * Registered with RecordCountNotifier in onCreateView and removed in onDestroyView, so callbacks
 * stop once the views they write are torn down.
 */
public class CPIndoorRecFragment extends NewBaseFragment implements RecordCountNotifier.Listener {

    /* 表示提交，审核， 有效， 无效 */

	private Context context;

    /**
     * Action codes 0–3 for onRecordCountChanged, each naming the counter to set; they equal the
     * PAGE_* values, so onFragmentResult can compare ITEM_SUBMIT with selectedTab.
     */
    static final int ITEM_SUBMIT = 0;
    static final int ITEM_AUDIT = 1;
    static final int ITEM_VALID = 2;
    static final int ITEM_INVALID = 3;

    /**
     * Page index in PAGE_* terms, starting at PAGE_SUBMIT; nothing in this class assigns it except
     * setSelectedTab, and it decides which page refreshTabs may force and whether back leaves
     * select mode.
     */
    private int selectedTab;

    private ViewPager pager;
    private TextView titleText, titleRightText;
    private FrameLayout titleLayout;
    private LinearLayout submitLayout, auditLayout, validLayout, invalidLayout;
    private TextView submitNum, auditNum, validNum, invalidNum;

    /**
     * Kept so that repeated showToast calls replace the text of one toast.
     */
    private Toast toast;

    /**
     * Built with this fragment and returned by MyAdapter.getItem, so the pager shows the same
     * instances that refreshTabs and the title and back handling call directly.
     */
    private IndoorRecSubmitFragment submitFragment = new IndoorRecSubmitFragment();
    private IndoorRecAuditFragment auditFragment = new IndoorRecAuditFragment();
    private IndoorRecValidFragment validFragment = new IndoorRecValidFragment();
    private IndoorRecInvalidFragment invalidFragment = new IndoorRecInvalidFragment();

    public static final int REQUEST_CODE_INDOOR_RECORD = 1005;

    /**
     * Extra action codes after the tab codes 0–3; onRecordCountChanged matches private copies with
     * the same values, 4 to request counts and 5 to toggle select mode.
     */
    public static final int ACTION_REFRESH = 4;
    static final int ACTION_TOGGLE_SELECT = 5;

    /**
     * The only entry kept in saved state: the pager's current page.
     */
    private static final String FRAGMENT_INDEX_KEY = "fragment_index";

    private static final int PAGE_SUBMIT = 0;
    private static final int PAGE_AUDIT = 1;
    private static final int PAGE_VALID = 2;
    private static final int PAGE_INVALID = 3;

    /**
     * Delay before MSG_RESET_DONE is delivered after a blocked title click.
     */
    private static final int DELAY_MS_SHORT = 500;
    private static final int DELAY_MS_LONG = 500;

    /**
     * Both are reset to 0 on every title-right click; otherwise they are read and changed only
     * through the static accessors.
     */
    private int retryCount = 0;

    private long lastRefreshTime = 0;

    // Accessors used by the listeners and the handler outside this class
    public static int getSelectedTab(CPIndoorRecFragment fragment) {
        return fragment.selectedTab;
    }

    /**
     * Setters return the value stored, e.g. setSelectedTab(f, 2) stores 2 and returns 2.
     */
    public static int setSelectedTab(CPIndoorRecFragment fragment, int tab) {
        fragment.selectedTab = tab;
        return tab;
    }

    public static long setLastRefreshTime(CPIndoorRecFragment fragment, long time) {
        fragment.lastRefreshTime = time;
        return time;
    }

    public static boolean setSelectMode(CPIndoorRecFragment fragment, boolean mode) {
        fragment.selectMode = mode;
        return mode;
    }

    public static int setRetryCount(CPIndoorRecFragment fragment, int count) {
        fragment.retryCount = count;
        return count;
    }

    public static void callRefreshTabs(CPIndoorRecFragment fragment, boolean force) {
        fragment.refreshTabs(force);
    }

    public static boolean isSelectMode(CPIndoorRecFragment fragment) {
        return fragment.selectMode;
    }

    public static TextView getTitleRightText(CPIndoorRecFragment fragment) {
        return fragment.titleRightText;
    }

    public static IndoorRecSubmitFragment getSubmitFragment(CPIndoorRecFragment fragment) {
        return fragment.submitFragment;
    }

    public static LinearLayout getSubmitLayout(CPIndoorRecFragment fragment) {
        return fragment.submitLayout;
    }

    public static LinearLayout getAuditLayout(CPIndoorRecFragment fragment) {
        return fragment.auditLayout;
    }

    public static LinearLayout getValidLayout(CPIndoorRecFragment fragment) {
        return fragment.validLayout;
    }

    public static LinearLayout getInvalidLayout(CPIndoorRecFragment fragment) {
        return fragment.invalidLayout;
    }

    public static ViewPager getPager(CPIndoorRecFragment fragment) {
        return fragment.pager;
    }

    public static Handler getHandler(CPIndoorRecFragment fragment) {
        return fragment.handler;
    }

    public static int getRetryCount(CPIndoorRecFragment fragment) {
        return fragment.retryCount;
    }

    /**
     * Post-increment: returns the old count, so a count of 2 returns 2 and leaves 3.
     */
    public static int incrementRetryCount(CPIndoorRecFragment fragment) {
        return fragment.retryCount++;
    }

    public static long getLastRefreshTime(CPIndoorRecFragment fragment) {
        return fragment.lastRefreshTime;
    }

    public static void callTitleRightClick(CPIndoorRecFragment fragment) {
        fragment.onTitleRightClick();
    }

    public CPIndoorRecFragment() {
        super();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle is emptied before super.onCreate, except for the page index read later in
        // onActivityCreated, so no other saved state reaches the base class, including child
        // fragment state.
        if (savedInstanceState != null) {
            // getInt gives 0 when the key is missing, so such a bundle keeps page 0.
            int index = savedInstanceState.getInt(FRAGMENT_INDEX_KEY);
            savedInstanceState.clear();
            savedInstanceState.putInt(FRAGMENT_INDEX_KEY, index);
        }

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg,
            Bundle savedInstanceState) {
        rootView = lf.inflate(R.layout.indoorrecord_activity, null);
        // The host activity; the title bar, loadRecordCounts and toasts read it, so it is set
        // before the init calls.
        context = this.getActivity();
        RecordCountNotifier.getInstance().addListener(this);

        // initViews comes first because initTitleBar, initClickListeners and initPager use
        // titleLayout, the tab layouts and pager that it finds.
        initViews();
        initTitleBar();
        initClickListeners();
        initPager();
        // Starts the type 1 count request at once; updateSuccessData acts on its 8075 response.
        requestRefresh(false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecordCountNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Drops anything else written to the bundle and keeps only the page; with no pager nothing
        // is stored, and a restore lands on page 0.
        outState.clear();
        if (pager != null) {
            outState.putInt(FRAGMENT_INDEX_KEY, pager.getCurrentItem());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt(FRAGMENT_INDEX_KEY);
            // onCreateView has run before onActivityCreated, so pager is set here.
            pager.setCurrentItem(index);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves select mode only on the submit page with select mode on, after giving the
        // submit view setTitleRight(..., false); otherwise the base class handles the key.
        if (selectedTab == PAGE_SUBMIT && selectMode && titleRightText != null) {
            ((IndoorRecSubmitView)submitFragment.getContentView()).setTitleRight(titleRightText, false);
            selectMode = false;
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
	    pager = (ViewPager) findView(R.id.pager);
        titleLayout = (FrameLayout)findView(R.id.title_layout);
        submitLayout = (LinearLayout) findView(R.id.submit_linearyout);
        auditLayout = (LinearLayout) findView(R.id.audit_linearyout);
        validLayout = (LinearLayout) findView(R.id.valid_linearyout);
        invalidLayout = (LinearLayout)findView(R.id.invalid_linearyout);

        submitNum = (TextView)findView(R.id.submit_num);
        auditNum = (TextView)findView(R.id.audit_num);
        validNum = (TextView)findView(R.id.valid_num);
        invalidNum = (TextView)findView(R.id.invalid_num);

        // Matches the pager's starting page; loadRecordCounts then fills the counters from local
        // data before any network answer.
        submitLayout.setSelected(true);
        // 初始化
        loadRecordCounts();
    }

    private void initPager() {
	    // The child fragment manager ties the four pages to this fragment's lifecycle.
	    MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new IndoorRecPageChangeListener(this));

    }

    private void initClickListeners() {
        submitLayout.setOnClickListener(new SubmitTabClickListener(this));

        auditLayout.setOnClickListener(new AuditTabClickListener(this));

        validLayout.setOnClickListener(new ValidTabClickListener(this));

        invalidLayout.setOnClickListener(new InvalidTabClickListener(this));
    }

    private void initTitleBar() {
        titleText = (TextView) titleLayout.findViewById(R.id.title_mid_layout_text);
        FrameLayout leftFrame = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
        leftFrame.setOnClickListener(new TitleLeftClickListener(this));
        titleText.setText(context.getResources().getString(R.string.indoor_record));

        titleRightText = (TextView) titleLayout.findViewById(R.id.title_right_textview);
        titleRightText.setOnClickListener(new TitleRightClickListener(this));
    }

    /**
     * Blocked only when the submit view counts no items yet is not empty: getCount 0 with isEmpty
     * false shows reward_record_unsubmit_data and posts MSG_RESET_DONE after 500 ms without
     * toggling. Without a content view, getCount is 0 and isEmpty is true, so the toggle runs.
     */
    private void onTitleRightClick() {
        retryCount = 0;
        lastRefreshTime = 0;

        if (submitFragment.getCount() <= 0 && !submitFragment.isEmpty()) {
            showToast(context.getResources().getString(R.string.reward_record_unsubmit_data));

            Message msg = handler.obtainMessage(MSG_RESET_DONE);
            handler.sendMessageDelayed(msg, DELAY_MS_SHORT);

            return;
        }

        // The flag is flipped and the submit view is told at once, so the title text follows
        // selectMode.
        selectMode = !selectMode;

        submitFragment.setTitleRight(titleRightText, selectMode);
    }

    // 提示
    @Override
    public void showToast(String text) {
        // The first call builds the toast from context; later calls reuse it, so one toast shows
        // the newest text.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 隐藏提示
    public void cancelToast() {
        // Does nothing before the first showToast.
        if (toast != null) {
            toast.cancel();
        }
    }

    private static final int MSG_RESET_DONE = 1;
    private static final int MSG_RESET_NOTIFY = 2;

    /**
     * Field initializers run at construction, so the handler exists before any lifecycle call and
     * getHandler never returns null.
     */
    private Handler handler = new IndoorRecHandler(this);

    @Override
    public void onDestroy() {
        // Releases the IndoorRecResourceManager singleton before the base class tears down.
        IndoorRecResourceManager.getInstance().release();
        super.onDestroy();
    }


    /**
     * Offline starting values: submit from IndoorTaskDataManager, the rest from the
     * "autonavi_config" keys that saveRecordCounts writes, or 0 until a refresh has saved them.
     */
    private void loadRecordCounts() {
        SharedPreferences sp = context.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        submitNum.setText(IndoorTaskDataManager.getInstance().queryIndoorTaskCount() + "");
        auditNum.setText(sp.getInt("reward_audit_num", 0) + "");
        validNum.setText(sp.getInt("reward_valid_num", 0) + "");
        invalidNum.setText(sp.getInt("reward_invalid_num", 0) + "");
    }

    /**
     * Positions 0–3 map to the four prebuilt pages; any other position yields null, which a
     * getCount of 4 keeps the pager from asking for.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            IndoorRecBaseFragment fragment = null;
            switch (position) {
                case PAGE_SUBMIT:
                    fragment = submitFragment;
                    break;
                case PAGE_AUDIT:
                    fragment = auditFragment;
                    break;
                case PAGE_VALID:
                    fragment = validFragment;
                    break;
                case PAGE_INVALID:
                    fragment = invalidFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Select mode of the submit page; only the title toggle and action 5 turn it on, and back
     * press, a submit count of 0 or a toggle turn it off.
     */
    private boolean selectMode = false;
    /**
     * Private copies of ACTION_REFRESH and ACTION_TOGGLE_SELECT, which the switch below matches.
     */
    private static final int ACTION_REFRESH_PRIVATE = 4;
    private static final int ACTION_TOGGLE_SELECT_PRIVATE = 5;

    // 计数变化
    @Override
    public void onRecordCountChanged(int action, int count) {
        // Actions 0–3 write count into one counter; any action outside 0–5 does nothing.
        switch (action) {
            case ITEM_SUBMIT:
                submitNum.setText(count + "");
                // A submit count of 0 also clears select mode, so an empty list never stays
                // selectable.
                if (count == 0) {
                    selectMode = false;
                }
                break;
            case ITEM_AUDIT:
                auditNum.setText(count + "");
                break;
            case ITEM_VALID:
                validNum.setText(count + "");
                break;
            case ITEM_INVALID:
                invalidNum.setText(count + "");
                break;
            case ACTION_REFRESH_PRIVATE:
                 // 请求刷新
                requestRefresh(false);
                break;
            case ACTION_TOGGLE_SELECT_PRIVATE:
                // Same flip as the title button, but without its getCount/isEmpty check.
                selectMode = !selectMode;
                submitFragment.setTitleRight(titleRightText, selectMode);
                break;
        }
    }

    /**
     * Only model types 8075 and 8088 are acted on, and true is returned for every response. For
     * 8075, the counts are read from the manager registered under 8075 rather than from response,
     * shown in the three tabs, then pushed to the pages and saved through refreshTabs(true), which
     * may force-reload the selected page.
     */
    @Override
    public boolean updateSuccessData(int requestId, Object response) {
        // response must be a ModelManagerBase.ReqInfoTaskBase, or the cast throws
        // ClassCastException.
        int model = ((ModelManagerBase.ReqInfoTaskBase)response).getModelManagerType();
        if (model == 8075) {
            IndoorRecNum ret =
                    ((IndoorRecNumModelManager) RequestDataEngine.getInstance().findByInfo(8075)).getIndoorRecNum();

            auditNum.setText(ret.getmAuditNum() + "");
            validNum.setText(ret.getmValidNum() + "");
            invalidNum.setText(ret.getmInValidNum() + "");

            refreshTabs(true);
        } else if (model == 8088) {
            showToast("已经清除所有已领取任务");
        }

        return true;
    }

    /**
     * Only type 8069 shows a message: poi_no_netwrok when NetworkUtils reports no connection,
     * otherwise poi_no_server; 8075 and other types show nothing.
     */
    @Override
    protected void networkFailed(int requestId, Object response) {
        int modelType = ((ModelManagerBase.ReqInfoTaskBase)response).getModelManagerType();

        if (modelType == 8075) {
        }  else if (modelType == 8069) {
            if (!NetworkUtils.isConnect(context)) {
                ToastUtils.show(context.getResources().getText(R.string.poi_no_netwrok).toString());
            } else {
                ToastUtils.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
            }
        }
    }

    /**
     * Each commit() writes synchronously on the calling thread; the keys are the ones
     * loadRecordCounts reads, so the next open starts from these numbers.
     */
    private void saveRecordCounts(int auditNum, int validNum, int invalidNum) {
        SharedPreferences sp = context.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        sp.edit().putInt("reward_audit_num", auditNum).commit();
        sp.edit().putInt("reward_valid_num", validNum).commit();
        sp.edit().putInt("reward_invalid_num", invalidNum).commit();
    }

    /**
     * Precondition: RequestDataEngine holds an IndoorRecNumModelManager with a result under 8075.
     * The submit page always gets the local count with force false, and force reaches only the
     * selected one of the other pages; e.g. force true on PAGE_VALID gives validFragment true and
     * the audit and invalid pages false.
     */
    private void refreshTabs(boolean force) {
        IndoorRecNum ret = ((IndoorRecNumModelManager) RequestDataEngine.getInstance().findByInfo(8075)).getIndoorRecNum();

        submitFragment.updateData(IndoorTaskDataManager.getInstance().queryIndoorTaskCount(), false);
        auditFragment.updateData(ret.getmAuditNum(), force && selectedTab == PAGE_AUDIT);
        validFragment.updateData(ret.getmValidNum(), force && selectedTab == PAGE_VALID);
        invalidFragment.updateData(ret.getmInValidNum(), force && selectedTab == PAGE_INVALID);

        saveRecordCounts(ret.getmAuditNum(), ret.getmValidNum(), ret.getmInValidNum());
    }

    /**
     * On success while the submit page is selected, the submit view reloads with argument 1; if
     * that page's view does not exist yet, the result is ignored.
     */
    @Override
    protected void onFragmentResult(int requestId, boolean success, Bundle result) {
        if (success && selectedTab == ITEM_SUBMIT) {
            IndoorRecBaseView contentview = submitFragment.getContentView();

            if (contentview != null) {
                ((IndoorRecSubmitView)contentview).reload(1);
            }
        }
    }

    /**
     * Always requests type 1 and returns whatever RequestData returns.
     */
    private int requestRefresh(boolean remote) {
        return startRequest(1, remote);
    }

    /**
     * Types 1, 2 and 4 build a model 8075 task carrying the type and the fixed arguments 20, -1L
     * and 1; any other type passes a null task to RequestData.
     */
    protected int startRequest(int type, boolean remote) {
        IndoorRecNumModelManager.IndoorNumReqInfoTask reqArgs = null;

        switch (type) {
            case 1:
            case 2:
            case ACTION_REFRESH_PRIVATE:
                reqArgs =
                        new IndoorRecNumModelManager.IndoorNumReqInfoTask(8075, type, 20,
                                -1L, requestHandler, 1);
                break;
        }
        return RequestDataEngine.getInstance().RequestData(reqArgs);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
