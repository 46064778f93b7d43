/*
 * Hosts a three-page ViewPager of reward records (to submit, under audit, audit results) and keeps
 * the count in each tab label up to date. Counts arrive from three sources: DataNumObserver
 * callbacks, a server count request sent through RequestDataEngine, and values stored in
 * preferences from the previous run. Successful count responses are pushed into the child page
 * fragments and written back to preferences. The right title button toggles delete mode on the
 * submit page through a delayed Handler message, with tap throttling when the list is empty. The
 * editType flag, mCurrentPage and the title views are shared between the page listener, the tab
 * clicks, the back handling and that toggle.
 */
package com.autonavi.gxdtaojin.function.rewardrecord;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecNum;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaClearModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaNumModelManager;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

public class CPRewardRecFragment extends NewBaseFragment implements DataNumObserver.IDataNumObserver {

    /**
     * Keys under which saveNumbers stores the last audit and audited counts in the
     * "autonavi_config" preferences; updateTabTexts reads them back so the tabs show counts before
     * a fresh response arrives.
     */
    private static final String REWARD_AUDIT_NUM_KEY = "reward_audit_num";
    private static final String REWARD_AUDITED_NUM_KEY = "reward_audited_num";

    private ViewPager viewPager;
    /**
     * Request types for the single-argument requestData; reloadSubmitData instead passes
     * REQ_TYPE_LOAD to the two-argument overload, where 1 is one of the accepted count-request
     * types.
     */
    private static final int REQ_TYPE_LOAD = 1;
    private static final int REQ_TYPE_RELOAD = 2;

    /**
     * Timing for the right title button on an empty submit list: a first tap posts EDIT_SUBMIT
     * after CLICK_RESET_DELAY_MS, taps closer than DOUBLE_CLICK_INTERVAL_MS cancel it, and the
     * fifth such tap resets the counters.
     */
    private static final int CLICK_RESET_DELAY_MS = 500;
    private static final int DOUBLE_CLICK_INTERVAL_MS = 500;
    private static final int CLICK_COUNT_LIMIT = 5;

    /**
     * REFRESH_NUM is public and equal to REFRESH_TYPE, the notifyDataNumUpdate type that triggers
     * reloadSubmitData.
     */
    public static final int REFRESH_NUM = 3;
    private static final int REFRESH_TYPE = 3;
    /**
     * 修改标志
     */
    private static final int EDIT_NONE = 0;
    /**
     * EDIT_SUBMIT is the what-code that handleMessage maps to toggleEditMode.
     */
    private static final int EDIT_DELETE = 1;
    private static final int EDIT_SUBMIT = 2;

    /**
     * Type sent through DataNumObserver to switch the submit page into delete mode.
     */
    public static final int NOTIFY_TYPE_EDIT_DELETE = 4;

    /**
     * 标题部分
     */
    private FrameLayout titleLayout;
    /**
     * The title controls are handed to submitFragment.setTextView together with the wanted edit
     * type on every edit-mode change.
     */
    private ImageView leftButton;
    private TextView rightTextView;

    /**
     *  当前页面
     */
    public static int mCurrentPage = 0; 
    /**
     * Page indices, used both as ViewPager positions in MyAdapter.getItem and as values of the
     * static mCurrentPage.
     */
    public static final int SUBMIT_PAGE = 0;
    public static final int AUDIT_PAGE = 1;
    public static final int AUDITRESULT_PAGE = 2;
    
    /**
     * Set from getActivity() in onCreateView before initView runs, because updateTabTexts needs it
     * to read preferences.
     */
    private Context context;

    private LinearLayout submitTab;
    private LinearLayout auditTab;
    private LinearLayout auditResultTab;
    
    /**
     * Tab count labels; notifyDataNumUpdate, updateTabTexts and updateSuccessData all write them
     * in the same label(count) format.
     */
    private TextView submitNumText;
    private TextView auditNumText;
    private TextView auditResultNumText;

    private RelativeLayout submitAllLayout;

    /**
     * A single reused Toast, so showToast replaces the text of one already on screen instead of
     * queuing another.
     */
    private Toast toast;

    //上传数据点击事件不可连续频率过高
    private int clickCount = 0;
    /**
     * clickCount and lastClickTime throttle taps on the right title button while the submit list
     * is empty; toggleEditMode clears both whenever it runs.
     */
    private long lastClickTime = 0;

    // 内存标志
    private int editType = RewardRecSubmitFragment.EDIT_TYPE_NON;

    /**
     * Created on the thread that builds the fragment. It runs toggleEditMode for delayed
     * EDIT_SUBMIT messages and is also handed to every request task built in requestData.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EDIT_SUBMIT:{
                    toggleEditMode();
                    break;
                }
            }
        }
    };

    /**
     * 奖励的数据源
     */
    private RewardRecSubmitFragment submitFragment = new RewardRecSubmitFragment();
    /**
     * The page fragments are created once per instance; MyAdapter returns these same objects, and
     * syncNumbers, onPageSelected and the title handlers call them directly.
     */
    private RewardRecAuditFragment auditFragment = new RewardRecAuditFragment();
    private RewardRecAuditResultFragment auditResultFragment = new RewardRecAuditResultFragment();

    /**
     * mCurrentPage is static and shared by every instance, so each new instance resets it to the
     * submit page, matching the tab initView selects.
     */
    public CPRewardRecFragment() {
        super();
        mCurrentPage = SUBMIT_PAGE;
    }

    /**
     * Does nothing until showToast has created the shared toast.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    /**
     * super finalize
     */
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void networkFailed(int nType, Object obj) {
        // The manager type tells a failed count request (8056), which is ignored, apart from a
        // failed clear request (8069), which shows a toast.
        ModelManagerBase.ReqInfoTaskBase reqInfoTaskBase = (ModelManagerBase.ReqInfoTaskBase) obj;
        int reqType = reqInfoTaskBase.getModelManagerType();
        switch(reqType){
            case 8056:
                break;
            case 8069:
                // The toast message is chosen by checking connectivity at the moment of failure:
                // no connection gives the no-network text, otherwise the server text.
                if (!NetworkUtils.isConnect(context)) {
                    CPToastManager.toast(context.getResources()
                            .getText(R.string.poi_no_netwrok).toString());

                }else{
                    CPToastManager.toast(CPApplication.mContext.getResources()
                            .getText(R.string.poi_no_server).toString());
                }

                break;
        }

    }

    @Override
    public void notifyDataNumUpdate(int type, int nNum) {
        // Types 0, 1 and 2 carry a fresh count for the submit, audit and audit-result tabs; type 3
        // reloads the counts and type 4 switches the submit page into delete mode.
        switch (type) {
            case NOTIFY_TYPE_EDIT_DELETE:{
                editType = RewardRecSubmitFragment.EDIT_TYPE_DEL ;
                submitFragment.setTextView(submitAllLayout, leftButton, rightTextView ,editType);
                break ;
            }
            case REFRESH_TYPE:
            {
                reloadSubmitData( false );
                break ;
            }
            case 0:
                submitNumText.setText("待提交(" + String.valueOf(nNum)+")");
                // When the submit count drops to 0 the flag is cleared, so back handling and the
                // left title button stop treating the page as being edited.
                if (nNum == 0) {
                    editType = RewardRecSubmitFragment.EDIT_TYPE_NON;

                }
                break;
            case 1:
                auditNumText.setText("待审核(" + String.valueOf(nNum)+")");
                break;
            case 2:
                auditResultNumText.setText("审核结果("+String.valueOf(nNum)+")");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        //如果点击返回的时候，有处于编辑状态，先退出编辑状态，否则直接返回
        if ((mCurrentPage == SUBMIT_PAGE) && (editType != RewardRecSubmitFragment.EDIT_TYPE_NON) && (rightTextView != null)) {
            submitFragment.setTextView(submitAllLayout, leftButton, rightTextView, RewardRecSubmitFragment.EDIT_TYPE_NON);
            editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Emptying the saved bundle means super.onCreate receives no saved entries; together with
        // the empty onSaveInstanceState, each recreation starts from a fresh state.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: context must be set before initView reads preferences, and initView must
        // find titleLayout, the tabs and submitAllLayout before initTitle and bindClickListeners
        // use them.
        mContentView = inflater.inflate(R.layout.rewardrecord_activity, null);
        context = getActivity();
        // Paired with unRegistorObserver in onDestroyView, so notifyDataNumUpdate reaches this
        // fragment only while its views exist.
        DataNumObserver.getInstance().registorObserver(this);

        initView();
        initTitle();
        bindClickListeners();
        setupViewPager();

        // 核心调用
        reloadSubmitData( false );

        return mContentView;
    }

    @Override
    public void onDestroy() {
        BitmapManager.getInstance().releaseAll();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataNumObserver.getInstance().unRegistorObserver(this);
    }

    @Override
    public void onFragmentResult(int requestCode, boolean bChanged, Bundle data) {
        // A changed result reloads the submit list through startLoadDataTask(1) only while the
        // submit page is current; on other pages it is ignored.
        if (bChanged) {
            if (mCurrentPage == SUBMIT_PAGE) {
                if (submitFragment != null) {
                    submitFragment.startLoadDataTask(1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求各页面的任务数量，只有请求类型 1、2、4 会生成请求任务。
     * @param reqType
     */
    public int requestData(final int reqType ,boolean bNeedSmoothMove) {

        // Builds a count request under manager type 8056, the type that updateSuccessData and
        // networkFailed match on. For a reqType other than 1, 2 or 4 the task stays null and null
        // is passed to RequestData.
        RewardRecAreaNumModelManager.RewardAreaNumReqInfoTask reqTask = null;
        if (reqType == 1 || reqType == 2 || reqType == 4) {
            reqTask = new RewardRecAreaNumModelManager.RewardAreaNumReqInfoTask(
                    8056, reqType, 20, -1L,
                    handler , 1 );
        }

        return RequestDataEngine.getInstance().RequestData( reqTask);
    }

    @Override
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        // Returns true for every response; only types 8056 and 8069 change the UI.
        ModelManagerBase.ReqInfoTaskBase rit = (ModelManagerBase.ReqInfoTaskBase) obj;
        final int ITEM_ID_VALUE = rit.getModelManagerType();

        if(ITEM_ID_VALUE == 8056){

            // The counts are read from the model manager registered for 8056, not from obj.
            RewardRecAreaNumModelManager modelManager = (RewardRecAreaNumModelManager) RequestDataEngine.getInstance().findByInfo(8056);

            RewardRecNum reqData = modelManager.getRewardRecNum();

            auditNumText.setText("待审核(" + String.valueOf(reqData.getmAuditNum())+")");

            auditResultNumText.setText("审核结果("+String.valueOf(reqData.getmAuditedNum())+")");

            // 核心调用
            syncNumbers(true);
        } else if(ITEM_ID_VALUE == 8069) {

            showToast("已经清除所有已领取任务");

        }

        return true;
    }

    /**
     * Builds a clear request under manager type 8069. Its success shows the cleared toast in
     * updateSuccessData and its failure shows a network toast. LOAD and RELOAD build the same task
     * apart from the type value; any other type returns 0 without sending a request.
     */
    public synchronized int requestData(int type) {
        int ret = 0;

        RewardRecAreaClearModelManager.AreaClearReqInfoTask reqTask = null;
        switch (type) {
            case REQ_TYPE_LOAD:{
                reqTask = new RewardRecAreaClearModelManager.AreaClearReqInfoTask(8069,
                        type, 20, -1L, handler, getId());
                ret = RequestDataEngine.getInstance().RequestData(reqTask);
                break;
            }
            case REQ_TYPE_RELOAD:{
                reqTask = new RewardRecAreaClearModelManager.AreaClearReqInfoTask(8069,
                        type, 20, -1L, handler, getId());
                ret = RequestDataEngine.getInstance().RequestData(reqTask);
            }
            default:
                break;
        }

        return ret;
    }

    /**
     * Must run after initView, because it looks up its views inside titleLayout.
     */
    private void initTitle(){
        TextView titleTextView = (TextView)titleLayout.findViewById(R.id.title_mid_layout_text);

        FrameLayout leftLayout = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
        leftButton = (ImageView) titleLayout.findViewById(R.id.title_left_button);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //如果不是编辑模型,点击直接返回
                if (editType != RewardRecSubmitFragment.EDIT_TYPE_NON){
                    // In edit mode the first tap only leaves edit mode and the screen stays open.
                    editType = RewardRecSubmitFragment.EDIT_TYPE_NON ;
                    submitFragment.setTextView(submitAllLayout, leftButton, rightTextView ,editType);
                } else {
                    onBackPressed();
                }
            }
        });

        titleTextView.setText(context.getResources().getString(R.string.reward_record));

        rightTextView = (TextView)titleLayout.findViewById(R.id.title_right_textview);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //如果数据为0，不进入编辑删除模式，提示没有可以删除的任务
                if (mCurrentPage != SUBMIT_PAGE) {
                    return;
                }

                //编辑待提交任务删除,修改编辑模式标志。
                final int DELAYED_TIME_MS = 10;

                // With items present, the toggle is posted after 10 ms. With an empty list each
                // tap goes through the throttle below: a single tap at t=0 runs toggleEditMode at
                // t=500 and shows the no-data toast, while a second tap at t=300 cancels it and
                // leaves clickCount at 2.
                Message msg = handler.obtainMessage(EDIT_SUBMIT);
                int dataSize = submitFragment.getDataSize();
                if (dataSize == 0) {
                    // 首次点击
                    if (clickCount == 0) {
                        lastClickTime = System.currentTimeMillis();
                        clickCount++;
                        handler.sendMessageDelayed(msg, CLICK_RESET_DELAY_MS);
                    } else { // 第二次点击
                        long interval = System.currentTimeMillis() - lastClickTime;
                        if (interval < DOUBLE_CLICK_INTERVAL_MS) {
                            // 说明只是连续点击，不是双击，需要取消上次点击事件
                            clickCount++;
                            // Each fast tap drops the pending toggle without posting a new one, so
                            // a burst of taps toggles nothing.
                            handler.removeMessages(EDIT_SUBMIT);
                            if (CLICK_COUNT_LIMIT == clickCount) {
                                // 如果已经到了5次了，就不再发消息。要重置上传规则
                                clickCount = 0;
                                lastClickTime = 0;
                            } else {
                                lastClickTime = System.currentTimeMillis();
                            }
                        } else {
                            // 事实上应该不会存在这种情况,因为clickCount大于0的时候,已经对点击间隔做过限定
                            clickCount = 0;
                            // Reached when an earlier fast tap cancelled the pending message and
                            // this tap comes at least 500 ms later. For example, taps at 0, 300
                            // and 1000 ms: the third resets the counters and toggles after 10 ms.
                            lastClickTime = 0;
                            handler.sendMessageDelayed(msg, DELAYED_TIME_MS);
                        }
                    }
                } else {
                    handler.sendMessageDelayed(msg, DELAYED_TIME_MS);
                }

            }
        });
    }

    private void initView(){
        viewPager = (ViewPager) findViewById(R.id.pager);

        titleLayout = (FrameLayout) findViewById(R.id.title_layout);

        submitTab = (LinearLayout) findViewById(R.id.submit_linearyout);
        auditTab = (LinearLayout) findViewById(R.id.audit_linearyout);
        auditResultTab = (LinearLayout) findViewById(R.id.auditresult_linearyout);

        submitNumText = (TextView) findViewById(R.id.submit_num);
        auditNumText= (TextView) findViewById(R.id.audit_num);
        auditResultNumText = (TextView) findViewById(R.id.auditresult_num);

        submitAllLayout = (RelativeLayout) findViewById(R.id.submit_all_layout);

        submitTab.setSelected(true);// 默认选中

        // Fills the labels from local and stored counts so they are not blank while the count
        // request is outstanding.
        updateTabTexts();
    }

    /**
     * The submit count comes from the local AreaGetTaskDataManager. The audit and audited counts
     * are whatever saveNumbers last stored, and default to 0 when nothing has been stored yet.
     */
    private void updateTabTexts(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "autonavi_config", 0);
        submitNumText.setText("待提交(" + String.valueOf( AreaGetTaskDataManager.getInstance().getAreaGetTaskCount() )+")");
        auditNumText.setText("待审核(" + String.valueOf(sharedPreferences.getInt(REWARD_AUDIT_NUM_KEY, 0))+")");
        auditResultNumText.setText("审核结果("+ String.valueOf(sharedPreferences.getInt(REWARD_AUDITED_NUM_KEY, 0))+")");
    }

    /**
     * The submit count is always set without smooth movement. The audit pages animate only when
     * bSmoothMove is true and that page is current; for example, syncNumbers(true) on AUDIT_PAGE
     * passes true to auditFragment alone.
     */
    private void syncNumbers(boolean bSmoothMove) {

        RewardRecAreaNumModelManager modelManager = (RewardRecAreaNumModelManager) RequestDataEngine.getInstance().findByInfo(8056);

        RewardRecNum reqData = modelManager.getRewardRecNum() ;

        submitFragment.syncNum( AreaGetTaskDataManager.getInstance().getAreaGetTaskCount() ,false );

        auditFragment.syncNum( reqData.getmAuditNum() ,mCurrentPage == AUDIT_PAGE && bSmoothMove );

        auditResultFragment.syncNum( reqData.getmAuditedNum() ,mCurrentPage == AUDITRESULT_PAGE && bSmoothMove);

        saveNumbers(reqData.getmAuditNum(), reqData.getmAuditedNum());
    }

    /**
     * Each value is written with its own synchronous commit().
     */
    private void saveNumbers(int auditNum, int auditedNum) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "autonavi_config", 0);
        sharedPreferences.edit().putInt(REWARD_AUDIT_NUM_KEY, auditNum).commit();
        sharedPreferences.edit().putInt(REWARD_AUDITED_NUM_KEY, auditedNum)
                .commit();
    }

    /**
     * Serves the three fixed page fragments by position. getCount of 3 keeps pager positions
     * within 0 to 2, so the pager never reaches the null fallback.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case SUBMIT_PAGE: {
                    return submitFragment;
                }
                case AUDIT_PAGE: {
                    return auditFragment;
                }
                case AUDITRESULT_PAGE: {
                    return auditResultFragment;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
        }

    }

    @SuppressWarnings("deprecation")
    private void setupViewPager() {
        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentPage is set first, so the edit-mode checks and syncNumbers below see the
                // new page.
                mCurrentPage = position ;
                switch (position) {
                    case SUBMIT_PAGE:
                        // Returning to the submit page leaves edit mode and shows the delete
                        // button. The other pages hide the button and reset the flag, and redraw
                        // the title only if submitFragment is attached.
                        if (editType != RewardRecSubmitFragment.EDIT_TYPE_NON) {
                            if (rightTextView != null) {
                                submitFragment.setTextView(submitAllLayout, leftButton, rightTextView ,RewardRecSubmitFragment.EDIT_TYPE_NON);
                                editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
                            }
                        }

                        if (rightTextView != null) {
                            rightTextView.setText(R.string.task_delete);
                            rightTextView.setVisibility(View.VISIBLE);
                        }

                        submitTab.setSelected(true);
                        auditTab.setSelected(false);
                        auditResultTab.setSelected(false);
                        break;
                    case AUDIT_PAGE:
                        editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
                        if (submitFragment.isAdded()) {
                            submitFragment.setTextView(submitAllLayout, leftButton, rightTextView ,editType);
                        }

                        if (rightTextView != null) {
                            rightTextView.setVisibility(View.INVISIBLE);
                        }
                        submitTab.setSelected(false);
                        auditTab.setSelected(true);
                        auditResultTab.setSelected(false);
                        break;
                    case AUDITRESULT_PAGE:
                        editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
                        if (submitFragment.isAdded()) {
                            submitFragment.setTextView(submitAllLayout, leftButton, rightTextView ,editType);
                        }
                        if (rightTextView != null) {
                            rightTextView.setVisibility(View.INVISIBLE);
                        }
                        submitTab.setSelected(false);
                        auditTab.setSelected(false);
                        auditResultTab.setSelected(true);
                        break;
                    default:
                        break;
                }

                // Every page change pushes the counts again and animates only the newly selected
                // page.
                syncNumbers( true );
            }

        });
    }


    private void bindClickListeners() {
        // Tab taps select the page through setCurrentItem, which fires onPageSelected only when
        // the page actually changes. The submit tab therefore also leaves edit mode itself, which
        // covers a tap while the submit page is already showing.
        submitTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitTab.setSelected(true);
                auditTab.setSelected(false);
                auditResultTab.setSelected(false);
                viewPager.setCurrentItem(SUBMIT_PAGE);
                mCurrentPage = SUBMIT_PAGE;
                if ((editType != RewardRecSubmitFragment.EDIT_TYPE_NON) && (rightTextView != null)) {
                    submitFragment.setTextView(submitAllLayout, leftButton, rightTextView, RewardRecSubmitFragment.EDIT_TYPE_NON);
                    editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
                }
            }
        });

        submitAllLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the database file to external storage, in debuggable builds only.
                if ((CPApplication.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    FileUtil.getInstance().copyDbFileToSdcard(CPApplication.mContext);
                }
            }
        });

        auditTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitTab.setSelected(false);
                auditTab.setSelected(true);
                auditResultTab.setSelected(false);
                viewPager.setCurrentItem(AUDIT_PAGE);
                mCurrentPage = AUDIT_PAGE;
            }
        });

        auditResultTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitTab.setSelected(false);
                auditTab.setSelected(false);
                auditResultTab.setSelected(true);

                viewPager.setCurrentItem(AUDITRESULT_PAGE);
                mCurrentPage = AUDITRESULT_PAGE;
            }
        });
    }

    /**
     * Sends the 8056 count request with type 1; its success refreshes the audit and audit-result
     * counts through updateSuccessData and syncNumbers.
     */
    private int reloadSubmitData( boolean bNeedSmoothMove ){
        return this.requestData( REQ_TYPE_LOAD ,bNeedSmoothMove);
    }

    /**
     * Clears the tap counters first so the next tap on an empty list starts fresh. The branch
     * follows submitFragment.getEditor(), not editType. Outside edit mode it enters delete mode
     * only when the list has items, otherwise it shows the no-data toast; inside edit mode it
     * leaves edit mode.
     */
    private void toggleEditMode() {
        clickCount = 0;
        lastClickTime = 0;

        if (submitFragment.getEditor() == RewardRecSubmitFragment.EDIT_TYPE_NON) {
            if (submitFragment.getDataSize() > 0) {
                // 进入编辑模式
                editType = RewardRecSubmitFragment.EDIT_TYPE_DEL;

                submitFragment.setTextView(submitAllLayout, leftButton, rightTextView,editType);

            } else {
                showToast(context.getResources().getString(R.string.reward_record_no_deletable_data));

                Message msg = handler.obtainMessage(EDIT_DELETE);
                handler.sendMessageDelayed(msg, 500);
            }
        } else {
            // 退出编辑模式
            editType = RewardRecSubmitFragment.EDIT_TYPE_NON;
            submitFragment.setTextView(submitAllLayout, leftButton, rightTextView,editType);
        }

        return ;
    }

}
