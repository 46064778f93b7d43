/*
 * Shows the user's own tasks in four swipeable pages (unsubmitted, awaiting check, valid,
 * invalid), with one tab button per page that also shows that page's task count. Counts come from
 * the shared CPAllMyTaskModelManager. requestData hands a request to RequestDataEngine.
 * handleCustomMessage then copies the manager's counts onto the tab buttons and passes them to the
 * three record fragments through refreshFragmentData. StatsTracker callbacks can also set a single
 * tab count or trigger a new count request. A delete mode, usable only on the unsubmitted page,
 * keeps the flag, the fragment's edit mode and the delete button label in step, and it is left
 * whenever the page changes or back is pressed.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.BaseFragmentActivity;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;
import com.autonavi.gxdtaojin.view.TopBottomTextButton;

import unnamed.ActivityHolder;
import unnamed.BitmapCache;
import unnamed.Logger6;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.StatsTracker;
import com.autonavi.gxdtaojin.data.TaskNum;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import com.autonavi.gxdtaojin.model.CPAllMyTaskModelManager;

public class CPMyTaskActivity extends BaseFragmentActivity implements StatsTracker.Listener {
    /**
     * Set to this activity in onCreate; used for toasts, resources and starting other activities.
     */
    private Context context;
    private ViewPager viewPager;
    private TopBottomTextButton unsubmitButton, uncheckButton, validButton, invalidButton;
    private TextView deleteButton;
    /**
     * True while the unsubmitted list is in edit mode. toggleDeleteMode and resetDeleteMode keep
     * it matched with the fragment's edit mode and the button label, while TYPE_TOGGLE_DELETE from
     * StatsTracker flips only this flag.
     */
    private boolean deleteMode = false;
    private UnSubmitFragment unSubmitFragment;

    private AuditFragment auditFragment;

    private ValidFragment validFragment;

    private InvalidFragment invalidFragment;
    /**
     * Pages indexed by tab position 0 to 3. They are filled in setupViewPager and handed out by
     * MyAdapter.getItem, so the index order must match the TAB_ constants and the tab buttons.
     */
    private final BaseFragment[] fragments = new BaseFragment[4];
    /**
     * Passed as a tabIndex to onTabCountChanged; its value 5 lies past TAB_COUNT_REFRESH (4), so
     * it never clashes with a page index.
     */
    public static final int TYPE_TOGGLE_DELETE = 5;
    public static final String TASK_TYPE_LOCAL = "1";
    public static final String TASK_TYPE_AUDIT = "2";
    public static final String TASK_TYPE_MINE = "3";
    public static final String FRAGMENT_INDEX_KEY = "fragment_index";

    /**
     * Request types accepted by requestData; TAB_COUNT_REFRESH (4) is accepted there as well.
     */
    private static final int REQ_TYPE_REFRESH = 1;
    private static final int REQ_TYPE_LOAD_MORE = 2;

    private static final String COMPLAINT_RESULT_KEY = "complaint_result";

    /***任务审核状态***/
    private static final String STATUS_DEFAULT = "0";
    private static final String STATUS_VALID = "3";
    private static final String STATUS_INVALID = "4";

    /**
     * Page positions in the ViewPager, also used as tabIndex values in onTabCountChanged;
     * TAB_COUNT_REFRESH is not a page but a request to reload counts.
     */
    public static final int TAB_UNSUBMIT = 0;
    public static final int TAB_UNCHECK = 1;
    public static final int TAB_VALID = 2;
    public static final int TAB_INVALID = 3;
    public static final int TAB_COUNT_REFRESH = 4;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CPMyTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView. The unsubmitted tab starts selected because the pager opens
     * on page 0, and updateCurrentViewPage only runs on later page changes.
     */
    private void bindViews() {
        deleteButton = findViewById(R.id.btn_delete);
        viewPager = findViewById(R.id.view_pager);
        unsubmitButton = findViewById(R.id.btn_unsubmit_task);
        uncheckButton = findViewById(R.id.btn_uncheck_task);
        validButton = findViewById(R.id.btn_valid_task);
        invalidButton = findViewById(R.id.btn_invalid_task);

        unsubmitButton.setSelected(true);
    }


    private void bindClickListeners() {
        deleteButton.setOnClickListener(this::onDeleteButtonClick);
        unsubmitButton.setOnClickListener(this::onUnsubmitTabClick);
        uncheckButton.setOnClickListener(this::onUncheckTabClick);
        validButton.setOnClickListener(this::onValidTabClick);
        invalidButton.setOnClickListener(this::onInvalidTabClick);
    }

    /**
     * Delete mode is entered only from page 0 and only when its list holds at least one task. An
     * empty list shows a toast instead, and on any other page the click does nothing.
     */
    private void onDeleteButtonClick(View view) {
        if (currentPageIndex() == 0) {
            if (unSubmitFragment.getTaskCount() == 0) {
                ToastUtils.show(context.getResources().getString(R.string.submitscreen_undelete_data));
                return;
            }
        } else {
            return;
        }
        toggleDeleteMode();
    }

    private void onUnsubmitTabClick(View view) {
        selectPage(0);
    }

    private void onUncheckTabClick(View view) {
        selectPage(1);
    }

    private void onValidTabClick(View view) {
        selectPage(2);
    }

    private void onInvalidTabClick(View view) {
        selectPage(3);
    }

    /**
     * StatsTracker callback. Indices 0 to 3 write the count under that tab, 4 issues a count
     * request without refreshing the current page, 5 flips the deleteMode flag alone without
     * touching the fragment or the button text, and any other value is ignored. Example: (2, 7)
     * shows "7" under the valid tab.
     */
    @Override
    public void onTabCountChanged(int tabIndex, int count) {
        String valueOf = String.valueOf(count);
        switch (tabIndex) {
            case TAB_UNSUBMIT:
                unsubmitButton.setBottomText(valueOf);
                break;
            case TAB_UNCHECK:
                uncheckButton.setBottomText(valueOf);
                break;
            case TAB_VALID:
                validButton.setBottomText(valueOf);
                break;
            case TAB_INVALID:
                invalidButton.setBottomText(valueOf);
                break;
            case TAB_COUNT_REFRESH:
                requestPageData(false);
                break;
            case TYPE_TOGGLE_DELETE:
                deleteMode = !deleteMode;
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // 重写此方法移除Fragment自动保存恢复功能
    }

    /**
     * Writes the shared manager's task counts under the four tabs, then updates the record
     * fragments. The manager's refresh flag, stored by requestData, decides whether the page on
     * screen also reloads its list. Always returns true.
     */
    @Override
    public boolean handleCustomMessage(int messageType, Object extraData) {
        CPAllMyTaskModelManager myGoldManager = (CPAllMyTaskModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL);
        TaskNum taskNumData = myGoldManager.getTaskNum();

        unsubmitButton.setBottomText(String.valueOf(taskNumData.getTakeNum()));
        uncheckButton.setBottomText(String.valueOf(taskNumData.getmTodoNum()));
        validButton.setBottomText(String.valueOf(taskNumData.getmSuccessNum()));
        invalidButton.setBottomText(String.valueOf(taskNumData.getmFailedNum()));

        boolean refreshCurrentPage = myGoldManager.getRefreshCurPage();
        refreshFragmentData(refreshCurrentPage);

        return true;
    }

    /***
     * 退出删除模式
     */
    private void resetDeleteMode() {
        // Always ends in the normal state whatever the flag was, so calling it while delete mode
        // is already off changes nothing visible.
        deleteMode = false;
        unSubmitFragment.setEditMode(false);
        deleteButton.setText("删除");
    }

    /**
     * Flips the flag first, then mirrors the new value into the fragment and the button label so
     * all three stay in step.
     */
    private void toggleDeleteMode() {
        deleteMode = !deleteMode;
        unSubmitFragment.setEditMode(deleteMode);

        if (deleteMode) {
            deleteButton.setText("取消");
        } else {
            deleteButton.setText("删除");
        }
    }

    private void clearTabSelection() {
        unsubmitButton.setSelected(false);
        uncheckButton.setSelected(false);
        validButton.setSelected(false);
        invalidButton.setSelected(false);
    }

    /**
     * A logged-in user closes this screen if the home activity is already in the stack; otherwise
     * the home screen is started and this one stays open. A user without an id is sent to the
     * agreement screen.
     */
    public void backActivity(View view) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        boolean hasUserId = userInfoManager.hasUserId();
        if (hasUserId) {
            if ((ActivityHolder.hasActivity(HomeRootFragmentActivity.class))) {
                finish();
            } else {
                HomeRootFragmentActivity.start(context);
            }
        } else {//未登录用户跳转到协议页
            Intent intent = new Intent(context, CPAgreenmentActivity.class);
            context.startActivity(intent);
        }

    }

    /*------------------------------------ 业务请求 -----------------------------------------*/
    public int requestData(int reqType, boolean refreshCurPage) {
        // Stays null for any reqType other than 1, 2 or 4, and that null is still passed to
        // RequestDataEngine.
        CPAllMyTaskModelManager.TaskNumReqInfoTask request = null;
        CPAllMyTaskModelManager myGoldManager = (CPAllMyTaskModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL);
        // The shoot type comes from the static BaseScreen.pageType, which onCreate sets before the
        // first request. The refresh flag is stored on the shared manager and read back in
        // handleCustomMessage.
        myGoldManager.setShootType(BaseScreen.pageType);
        myGoldManager.setRefreshCurPage(refreshCurPage);
        if (reqType == REQ_TYPE_REFRESH || reqType == REQ_TYPE_LOAD_MORE || reqType == TAB_COUNT_REFRESH) {
            request = new CPAllMyTaskModelManager.TaskNumReqInfoTask(CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL, reqType, 20,
                    -1L, messageHandler, 1);
        }

        // Returns whatever the engine returns for this request.
        return RequestDataEngine.getInstance().RequestData(request);
    }


    private int requestPageData(boolean refreshCurPage) {
        return requestData(REQ_TYPE_REFRESH, refreshCurPage);
    }

    /*------------------------------------ Override -----------------------------------------*/

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode without leaving the screen.
        if (deleteMode) {
            resetDeleteMode();
        } else {
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            boolean hasUserId = userInfoManager.hasUserId();
            if (hasUserId) {
                //判断activity栈里有没有首界面
                if (ActivityHolder.hasActivity(HomeRootFragmentActivity.class)) {//已登录用户，直接返回
                    super.onBackPressed();
                } else {//已登录用户，返回协议页
                    Intent intent = new Intent(this, CPAgreenmentActivity.class);
                    this.startActivity(intent);
                    finish();
                }
            } else {
                // Without a user id, back leaves normally only if ActivityHolder reports a root
                // activity. Otherwise it opens the agreement screen and finishes this one, so it
                // is removed from the back stack.
                boolean hasRoot = ActivityHolder.hasRootActivity();
                if (hasRoot) {//未登录用户，直接返回
                    super.onBackPressed();
                } else {//未登录用户，返回协议页
                    Intent intent = new Intent(this, CPAgreenmentActivity.class);
                    this.startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android rejects it.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mytask_activity);

        ActivityHolder.register(this);
        context = this;

        // Set before any request, because requestData copies this static value into the manager.
        BaseScreen.pageType = TASK_TYPE_MINE;
        StatsTracker.getInstance().register(this);
        bindViews();
        // Two count requests are made. This one, sent before the pages exist, asks for the current
        // page to be refreshed; the one after setupViewPager does not.
        requestPageData(true);
        bindClickListeners();
        setupViewPager();
        requestPageData(false);
    }

    @Override
    protected void onDestroy() {
        // Releases the registrations made in onCreate so StatsTracker and ActivityHolder stop
        // referring to this activity; the shared bitmap cache is cleared too.
        StatsTracker.getInstance().unregister(this);
        ActivityHolder.unregister(this);
        BitmapCache.getInstance().clear();

        super.onDestroy();
    }

    private void setupViewPager() {
        // The pages are built once and kept in fields, because refreshFragmentData, the delete
        // mode methods and onActivityResult call them directly rather than through the
        // FragmentManager.
        unSubmitFragment = UnSubmitFragment.newInstance(UnSubmitFragment.TaskType.GOLD.getType());
        auditFragment = new AuditFragment();
        validFragment = new ValidFragment();
        invalidFragment = new InvalidFragment();
        fragments[0] = unSubmitFragment;
        fragments[1] = auditFragment;
        fragments[2] = validFragment;
        fragments[3] = invalidFragment;

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // When the unsubmitted list finishes loading, delete mode is left; when its data changes,
        // counts are requested again without refreshing the current page.
        unSubmitFragment.setPageOperateListener(new UnSubmitFragment.PageOperateListener() {
            @Override
            public void onDataLoaded() {
                resetDeleteMode();
            }

            @Override
            public void onSubmitSuccess() {

            }

            @Override
            public void onDataChanged() {
                requestPageData(false);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int selectPage) {
                updateCurrentViewPage(selectPage);
                if (currentPageIndex() > 0) {
                    GoldRecordListScreen screen = (GoldRecordListScreen) fragments[currentPageIndex()].getScreen();
                    if (screen != null) {
                        screen.loadData(false);
                    }
                }
            }
        });
    }

    /**
     * Only moves the pager; the tab highlight, the delete button and the data refresh follow
     * through onPageSelected.
     */
    private void selectPage(int switchPageIndex) {
        viewPager.setCurrentItem(switchPageIndex);
    }

    /**
     * Returns the prebuilt fragments by position. PAGE_COUNT must stay equal to the length of
     * fragments, or getItem indexes past the array.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private static final int PAGE_COUNT = 4;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

    private int currentPageIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Runs on every page change. It clears all tab highlights, leaves delete mode and pushes the
     * latest counts with the new page allowed to reload. It then shows the delete button only on
     * page 0; INVISIBLE keeps the button's space, so the surrounding layout does not shift.
     */
    private void updateCurrentViewPage(int currentPageIndex) {
        clearTabSelection();
        resetDeleteMode();
        refreshFragmentData(true);
        if (currentPageIndex == 0) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        switch (currentPageIndex) {
            case 0:
                unsubmitButton.setSelected(true);
                break;
            case 1:
                uncheckButton.setSelected(true);
                break;
            case 2:
                validButton.setSelected(true);
                break;
            case 3:
                invalidButton.setSelected(true);
                break;
            default:
                Logger6.error("", "updateCurrentViewPage error");
                break;
        }
    }

    /**
     * Each record fragment gets its count plus a reload flag that is true only for the page on
     * screen, and only when refreshCurrentPage is set. Example: on page 2 with refreshCurrentPage
     * true, only validFragment gets true; on page 0 all three get false. The invalid page also
     * receives getmCompLastNum.
     */
    private void refreshFragmentData(boolean refreshCurrentPage) {
        CPAllMyTaskModelManager myGoldManager = (CPAllMyTaskModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL);
        TaskNum taskNumData = myGoldManager.getTaskNum();
        auditFragment.updateCount(taskNumData.getmTodoNum(), currentPageIndex() == 1 && refreshCurrentPage);
        validFragment.updateCount(taskNumData.getmSuccessNum(), currentPageIndex() == 2 && refreshCurrentPage);
        invalidFragment.updateCount(taskNumData.getmFailedNum(), taskNumData.getmCompLastNum(), currentPageIndex() == 3 && refreshCurrentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the started activity returned RESULT_OK for request code 1 with the
        // complaint_result extra true, and the invalid page is showing; the fixed value is then
        // passed to that page's screen.
        if (resultCode == RESULT_OK && requestCode == 1 && data.getExtras().getBoolean(COMPLAINT_RESULT_KEY) && currentPageIndex() == 3) {
            // Nothing happens if the invalid page or its screen has not been created yet.
            if (invalidFragment == null || invalidFragment.getScreen() == null) return;
            invalidFragment.getScreen().onItemClick(666);
        }
    }
}
