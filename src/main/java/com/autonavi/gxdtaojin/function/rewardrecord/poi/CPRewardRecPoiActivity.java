/*
 * Shows reward record points for one task and area as three pager tabs (valid points, invalid
 * points and photos), each tab label carrying a count. Counts first come from SharedPreferences
 * saved on an earlier run. onCreate then sends a count request through RequestDataEngine, and
 * updateSuccessData reads the result, rewrites the labels and calls syncNumbers, which hands the
 * counts to the three fragments and saves them back to the cache. Tab clicks and pager swipes keep
 * the selected tab, pageIndex and help button visibility in step, while pushed counts and refresh
 * requests arrive through the DataNumObserver registration that onDestroy removes.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseFragmentActivity;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiNum;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;
import com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiNumModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 奖励记录点
 *
 */
public class CPRewardRecPoiActivity extends BaseFragmentActivity implements DataNumObserver.IDataNumObserver {

    /**
     * Bundle key under which onSaveInstanceState stores the pager position and
     * onRestoreInstanceState reads it back.
     */
    private static final String KEY_FRAGMENT_INDEX = "fragment_index";

    /**
     * Page count MyAdapter reports; it must match the three positions getItem handles.
     */
    private static final int PAGE_COUNT = 3;

    /**
     * Pager positions used by getItem, the tab click handlers and the page listener; pageIndex
     * always holds one of these.
     */
    private static final int TAB_VALID = 0;
    private static final int TAB_INVALID = 1;
    private static final int TAB_MILES = 2;

    // 通知刷新数字
    public static final int REFRESH_NUM = 3;
    // 切换tab请求类型
    public static final int TYPE_VALID = 0;
    public static final int TYPE_INVALID = 1;
    public static final int TYPE_MILES = 2;
    // 自身请求类型
    public static final int REQ_TYPE_EXTRA = 4;

    // 上级页面传的参数
    public RewardRecResultInfo mResultInfo = new RewardRecResultInfo();

    /**
     * Single Toast reused by showToast, so a new message replaces the visible one instead of
     * queuing behind it.
     */
    private Toast toast = null;

    /**
     * Set to the activity itself in onCreate; the listeners use it for intents, analytics events
     * and the toast.
     */
    private Context appContext;
    private ViewPager viewPager;
    private FrameLayout titleLayout;
    private LinearLayout validTab;
    private LinearLayout invalidTab;
    private LinearLayout milesTab;
    private TextView validNumText;
    private TextView invalidNumText;
    private TextView milesNumText;

    // viewpager当前位置
    private int pageIndex;

    private TextView titleMidText;
    // 帮助按钮
    private TextView helpButton;

    // fragment
    private RewardRecPoiValidFragment validFragment;
    private RewardRecPoiInvalidFragment invalidFragment;
    private RewardRecPoiMilesFragment milesFragment;

    /**
     * Order matters here: initView must run before setupTitleBar, viewClick and setupViewPager
     * because they use the views it looks up, and the title needs mResultInfo from the extras. The
     * fragments exist only after setupViewPager, so the count request, whose success path calls
     * syncNumbers on them, is sent last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rewardrecord_poi_activity);
        // onDestroy pops this entry again.
        ActivityStackUtils.pushStack(this);

        appContext = this;

        // 获取传过来的参数
        Bundle bundle = getIntent().getExtras();
        // When present, the extras carry a RewardRecResultInfo under this key. Its area id is used in the
        // title and its task id and area id in every count request.
        if (bundle != null) {
            mResultInfo = (RewardRecResultInfo) bundle.getSerializable("RewardRecResultInfo");
        }

        initView();

        setupTitleBar();

        viewClick();

        setupViewPager();

        // Lets notifyDataNumUpdate receive count changes; it must stay paired with the unregister
        // in onDestroy.
        DataNumObserver.getInstance().registorObserver(this);

        // 请求number数据
        requestNumbers(true);
    }

    /**
     * Marks the valid tab selected to match the pager's first page, and fills the labels from the
     * cache so counts show before the server answers.
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);

        validTab = (LinearLayout) findViewById(R.id.valid_linearyout);
        invalidTab = (LinearLayout) findViewById(R.id.invlaid_linearyout);
        milesTab = (LinearLayout) findViewById(R.id.miles_linearyout);

        validNumText = (TextView) findViewById(R.id.valid_num);
        invalidNumText = (TextView) findViewById(R.id.invalid_num);
        milesNumText = (TextView) findViewById(R.id.miles_num);
        validTab.setSelected(true);

        showCachedNumbers();
    }

    /**
     * The fragments are created once and kept in fields, so the adapter and syncNumbers always
     * work on the same instances.
     */
    private void setupViewPager() {
        // 创建三个fragment
        validFragment = new RewardRecPoiValidFragment();
        invalidFragment = new RewardRecPoiInvalidFragment();
        milesFragment = new RewardRecPoiMilesFragment();

        // 设置适配器
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // On each page change the listener records pageIndex and selects the matching tab. It
        // hides the help button on the valid page and shows it on the other two, then tells the
        // fragments the counts again.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                switch (pageIndex) {
                case TAB_VALID:
                    getHelpButton(CPRewardRecPoiActivity.this).setVisibility(View.GONE);
                    getValidTab(CPRewardRecPoiActivity.this).setSelected(true);
                    getInvalidTab(CPRewardRecPoiActivity.this).setSelected(false);
                    getMilesTab(CPRewardRecPoiActivity.this).setSelected(false);
                    break;
                case TAB_INVALID:
                    getHelpButton(CPRewardRecPoiActivity.this).setVisibility(View.VISIBLE);
                    getValidTab(CPRewardRecPoiActivity.this).setSelected(false);
                    getInvalidTab(CPRewardRecPoiActivity.this).setSelected(true);
                    getMilesTab(CPRewardRecPoiActivity.this).setSelected(false);
                    break;
                case TAB_MILES:
                    getHelpButton(CPRewardRecPoiActivity.this).setVisibility(View.VISIBLE);
                    getValidTab(CPRewardRecPoiActivity.this).setSelected(false);
                    getInvalidTab(CPRewardRecPoiActivity.this).setSelected(false);
                    getMilesTab(CPRewardRecPoiActivity.this).setSelected(true);
                    break;
                default:
                    break;
                }
                // After a swipe to position 1, for example, invalidFragment receives its count
                // with the flag true and the other two fragments receive theirs with false.
                refreshNumbers(CPRewardRecPoiActivity.this, true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    private void setupTitleBar() {
        titleMidText = (TextView) titleLayout.findViewById(R.id.title_mid_layout_text);
        FrameLayout leftLayout = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
        // When logged in with the home root on the stack, the left title button just finishes;
        // logged in without it, the button opens the home root and this activity stays. When not
        // logged in, it opens the agreement screen.
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserInfoManager.getInstance().checkLogin()) {
                    if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
                        CPRewardRecPoiActivity.this.finish();
                    } else {
                        HomeRootFragmentActivity.show(getAppContext(CPRewardRecPoiActivity.this));
                    }
                } else {
                    Intent intent = new Intent(getAppContext(CPRewardRecPoiActivity.this), CPAgreenmentActivity.class);
                    getAppContext(CPRewardRecPoiActivity.this).startActivity(intent);
                }
            }
        });

        // The title is built from the passed area id; an area id of 12 gives 区域12.
        titleMidText.setText("区域" + mResultInfo.getmAreaId());

        helpButton = (TextView) titleLayout.findViewById(R.id.title_right_textview);
        helpButton.setBackgroundResource(R.drawable.cy_title_help);
        // Help only acts on the invalid and photo pages, each logging its own analytics event and
        // opening its own help page in WebViewActivity. On the valid page a click does nothing,
        // and the pager listener hides the button there.
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getPageIndex(CPRewardRecPoiActivity.this) == TAB_INVALID) {
                    MobclickAgent.onEvent(getAppContext(CPRewardRecPoiActivity.this),
                            "TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDPOINT_HELP");
                    WebViewActivity.show(getAppContext(CPRewardRecPoiActivity.this),
                            Urls.REWARD_INVALID_HELP_URL,
                            getResources().getString(R.string.reward_invalid_help_title));
                } else if (getPageIndex(CPRewardRecPoiActivity.this) == TAB_MILES) {
                    MobclickAgent.onEvent(getAppContext(CPRewardRecPoiActivity.this),
                            "TJ30_REGIONTASK_RECORD_AUDITRESULT_PHOTOS_HELP");
                    WebViewActivity.show(getAppContext(CPRewardRecPoiActivity.this),
                            Urls.URL_REWARD_PIC_MILES_HELP,
                            getResources().getString(R.string.reward_help_audit_balance));
                }
            }
        });
    }

    /**
     * Reads the three counts saveNumbers wrote under the same keys in autonavi_config. A key never
     * written yields 0, so a first run shows 有效点(0), 无效点(0) and 照片(0).
     */
    private void showCachedNumbers() {
        SharedPreferences preferences = getSharedPreferences("autonavi_config", MODE_PRIVATE);
        int validNum = preferences.getInt("reward_valid_poi_num", 0);
        validNumText.setText("有效点(" + validNum + ")");

        int invalidNum = preferences.getInt("reward_invalid_poi_num", 0);
        invalidNumText.setText("无效点(" + invalidNum + ")");

        int milesNum = preferences.getInt("reward_mile_poi_num", 0);
        milesNumText.setText("照片(" + milesNum + ")");
    }

    /**
     * Each count is written with its own edit and synchronous commit; the keys must stay identical
     * to those in showCachedNumbers.
     */
    private void saveNumbers(int validNum, int invalidNum, int milesNum) {
        SharedPreferences preferences = getSharedPreferences("autonavi_config", MODE_PRIVATE);
        preferences.edit().putInt("reward_valid_poi_num", validNum).commit();
        preferences.edit().putInt("reward_invalid_poi_num", invalidNum).commit();
        preferences.edit().putInt("reward_mile_poi_num", milesNum).commit();
    }

    /**
     * Each tab click marks only its own tab selected and moves the pager to its position. When the
     * page actually changes, the pager listener also runs, repeating the selection and syncing the
     * counts.
     */
    private void viewClick() {
        validTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getValidTab(CPRewardRecPoiActivity.this).setSelected(true);
                getInvalidTab(CPRewardRecPoiActivity.this).setSelected(false);
                getMilesTab(CPRewardRecPoiActivity.this).setSelected(false);
                getViewPager(CPRewardRecPoiActivity.this).setCurrentItem(0);
                pageIndex = 0;

            }
        });
        invalidTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getValidTab(CPRewardRecPoiActivity.this).setSelected(false);
                getInvalidTab(CPRewardRecPoiActivity.this).setSelected(true);
                getMilesTab(CPRewardRecPoiActivity.this).setSelected(false);
                getViewPager(CPRewardRecPoiActivity.this).setCurrentItem(1);
                pageIndex = 1;
            }
        });
        milesTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getValidTab(CPRewardRecPoiActivity.this).setSelected(false);
                getInvalidTab(CPRewardRecPoiActivity.this).setSelected(false);
                getMilesTab(CPRewardRecPoiActivity.this).setSelected(true);
                getViewPager(CPRewardRecPoiActivity.this).setCurrentItem(2);
                pageIndex = 2;
            }
        });
    }

    /**
     * Only TYPE_INVALID, TYPE_MILES and REQ_TYPE_EXTRA build a task. Each stores its input in the
     * model manager found under 8060 and wraps reqType and messageHandler in a task for
     * RequestDataEngine, whose int result is returned. updateSuccessData later reads the counts
     * from that same manager.
     */
    public int requestData(int reqType, boolean autoFresh) {
        RewardRecPoiNumModelManager.RewardPoiNumReqInfoTask task = null;

        switch (reqType) {
        case TYPE_INVALID:
        case TYPE_MILES:
        case REQ_TYPE_EXTRA:
            RewardRecPoiNumModelManager tempModelManager = (RewardRecPoiNumModelManager) RequestDataEngine
            .getInstance()
            .findByInfo(8060);

            // The input is keyed by task id, so a repeat request for the same task overwrites its
            // area id instead of adding an entry.
            tempModelManager.mInput.put(mResultInfo.getmTaskId(), mResultInfo.getmAreaId());
            // 参数设置
            task = new RewardRecPoiNumModelManager.RewardPoiNumReqInfoTask(
                    8060, reqType, 20, -1L,
                    messageHandler, 1);

            break;

        default:
            break;
        }

        return RequestDataEngine.getInstance().RequestData(task);
    }

    /**
     * All count refreshes go through the invalid request type; the engine's return value is passed
     * through unchanged.
     */
    private int requestNumbers(boolean autoFresh) {
        return requestData(TYPE_INVALID, autoFresh);
    }

    /**
     * Hides the shared toast if one was ever created; before the first showToast it does nothing.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Types 0, 1 and 2 match the tab positions and replace one label with the pushed number, so
     * type 1 with 7 shows 无效点(7). Only the label changes, not the cache or the fragments.
     * REFRESH_NUM asks the server for all counts again.
     */
    @Override
    public void notifyDataNumUpdate(int type, int data) {
        switch (type) {
        case 0:
            validNumText.setText("有效点(" + data + ")");
            break;
        case 1:
            invalidNumText.setText("无效点(" + data + ")");
            break;
        case 2:
            milesNumText.setText("照片(" + data + ")");
            break;
        case REFRESH_NUM:
            requestNumbers(false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * When logged in, the normal back step runs only if the home root is on the stack; otherwise
     * back opens the agreement screen and finishes. When not logged in, the normal back step runs
     * if hasLoginPushedStack reports true, and the agreement screen is opened otherwise.
     */
    @Override
    public void onBackPressed() {
        if (UserInfoManager.getInstance().checkLogin()) {
            if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
                super.onBackPressed();
            } else {
                startActivity(new Intent(this, CPAgreenmentActivity.class));
                finish();
            }
        } else {
            if (ActivityStackUtils.hasLoginPushedStack()) {
                super.onBackPressed();
            } else {
                startActivity(new Intent(this, CPAgreenmentActivity.class));
                finish();
            }

        }
    }

    /**
     * Undoes what onCreate registered: it pops the stack entry and unregisters the observer, so no
     * later count update reaches this activity's views. It then releases every bitmap held by
     * BitmapManager.
     */
    @Override
    public void onDestroy() {
        ActivityStackUtils.popStack(this);
        DataNumObserver.getInstance().unRegistorObserver(this);
        BitmapManager.getInstance().releaseAll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads the index stored by onSaveInstanceState; a missing key reads 0, the valid page. This
     * runs after onCreate, so the pager already has its adapter.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        int fragmentIndex = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
        viewPager.setCurrentItem(fragmentIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clearing after super discards what the superclass stored, fragment state included, so only
     * the pager position survives recreation and onCreate builds fresh fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
        outState.putInt(KEY_FRAGMENT_INDEX, viewPager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The first call creates the toast from appContext; later calls reuse it, resetting the text
     * and short duration before showing it.
     */
    public void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(appContext, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Ignores nType and outputObj and reads the counts from the manager under 8060 instead. Counts
     * of 5, 2 and 9 become 有效点(5), 无效点(2) and 照片(9), then syncNumbers(true) hands them to the
     * fragments and the cache.
     */
    @Override
    public boolean updateSuccessData(int nType, Object outputObj) {
        // 刷新界面并且更新展示tab的数量
        RewardRecPoiNumModelManager tempModelManager = (RewardRecPoiNumModelManager) RequestDataEngine
                .getInstance().findByInfo(8060);
        RewardRecPoiNum poiNum = tempModelManager.getRewardRecPoiNum();

        // 返回成功,更新tab数目
        validNumText.setText("有效点(" + poiNum.getmValidNum() + ")");
        invalidNumText.setText("无效点(" + poiNum.getmInvalidNum() + ")");
        milesNumText.setText("照片(" + poiNum.getmPicNum() + ")");

        syncNumbers(true);

        return true;
    }

    /**
     * Every fragment gets its count, but the flag is true only for the fragment at pageIndex, and
     * only when updateCurrentPage is true. The counts are then saved so the next showCachedNumbers
     * starts from them.
     */
    private void syncNumbers(boolean updateCurrentPage) {
        RewardRecPoiNumModelManager tempModelManager = (RewardRecPoiNumModelManager) RequestDataEngine
                .getInstance().findByInfo(8060);
        RewardRecPoiNum poiNum = tempModelManager.getRewardRecPoiNum();
        validFragment.syncNum(poiNum.getmValidNum(), pageIndex == TAB_VALID && updateCurrentPage);
        invalidFragment.syncNum(poiNum.getmInvalidNum(), pageIndex == TAB_INVALID && updateCurrentPage);
        milesFragment.syncNum(poiNum.getmPicNum(), pageIndex == TAB_MILES && updateCurrentPage);
        saveNumbers(poiNum.getmValidNum(), poiNum.getmInvalidNum(), poiNum.getmPicNum());
    }

    /**
     * Starts the activity without extras, so mResultInfo keeps its default new instance.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CPRewardRecPoiActivity.class);
        context.startActivity(intent);
    }

    /**
     * Gives the pager the three fragments made in setupViewPager rather than building new ones on
     * each call. Positions outside 0 to 2 return null.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
            case 0:
                return getValidFragment(CPRewardRecPoiActivity.this);
            case 1:
                return getInvalidFragment(CPRewardRecPoiActivity.this);
            case 2:
                return getMilesFragment(CPRewardRecPoiActivity.this);
            default:
            }
            return null;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

    /**
     * These static accessors let the anonymous listeners and the adapter reach private fields
     * through an explicit instance.
     */
    public static int getPageIndex(CPRewardRecPoiActivity instance) {
        return instance.pageIndex;
    }

    /**
     * Stores the index and returns the same value it was given.
     */
    public static int setPageIndex(CPRewardRecPoiActivity instance, int pageIndex) {
        instance.pageIndex = pageIndex;
        return pageIndex;
    }

    public static TextView getHelpButton(CPRewardRecPoiActivity instance) {
        return instance.helpButton;
    }

    public static RewardRecPoiMilesFragment getMilesFragment(CPRewardRecPoiActivity instance) {
        return instance.milesFragment;
    }

    public static LinearLayout getValidTab(CPRewardRecPoiActivity instance) {
        return instance.validTab;
    }

    public static LinearLayout getInvalidTab(CPRewardRecPoiActivity instance) {
        return instance.invalidTab;
    }

    public static LinearLayout getMilesTab(CPRewardRecPoiActivity instance) {
        return instance.milesTab;
    }

    /**
     * Static entry to syncNumbers, used by the page change listener.
     */
    public static void refreshNumbers(CPRewardRecPoiActivity instance, boolean updateCurrentPage) {
        instance.syncNumbers(updateCurrentPage);
    }

    public static ViewPager getViewPager(CPRewardRecPoiActivity instance) {
        return instance.viewPager;
    }

    public static Context getAppContext(CPRewardRecPoiActivity instance) {
        return instance.appContext;
    }

    public static RewardRecPoiValidFragment getValidFragment(CPRewardRecPoiActivity instance) {
        return instance.validFragment;
    }

    public static RewardRecPoiInvalidFragment getInvalidFragment(CPRewardRecPoiActivity instance) {
        return instance.invalidFragment;
    }

}
