/*
 * Shows the indoor task records in four ViewPager tabs: pending submit, pending audit, valid and
 * invalid. Each tab has a list fragment, a presenter and an adapter, built together in onCreate
 * and kept in three parallel lists indexed by the TAB constants. currentTab is the shared index
 * that every click, page change and delete uses to pick the presenter and adapter. The tab badges
 * first show the local task database count and cached SharedPreferences counts; a server count
 * request then updates them and rewrites the cache. The title button toggles an edit mode, and the
 * current tab's selected items are deleted after a confirm dialog while a loading dialog is shown.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecNum;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecNumModelManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;

public class IndoorRecFragment extends NewBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, IndoorRecordBaseAdapter.OnAllSelectChangeListener {
    // 室内任务记录每个列表
    private final static int TAB_SUBMIT = 0; // 待提交
    private final static int TAB_AUDIT = 1; // 待审核
    private final static int TAB_VALID = 2; // 审核有效
    private final static int TAB_INVALID = 3; // 审核无效
    /**
     * Sizes tabLayouts and the three lists. The tab constants double as indexes, so they must stay
     * 0 to TAB_COUNT-1, in the order the tabs are added in initTabs.
     */
    private final static int TAB_COUNT = 4;

    // 标题栏按钮
    private TextView rightTitleText;
    // 是否可选checkbox
    private ImageView selectAllCheckbox;
    // 全选布局
    private RelativeLayout selectAllLayout;
    // 删除全部按钮
    private Button deleteAllBtn;
    // 删除全部布局
    private LinearLayout deleteAllLayout;

    // viewpager
    private ViewPager pager;
    private PageAdapter pageAdapter;

    // 标签Linear
    private LinearLayout[] tabLayouts = new LinearLayout[TAB_COUNT];

    // 标签中的数量文本控件
    private TextView submitNumText;
    private TextView auditNumText;
    private TextView validNumText;
    private TextView invalidNumText;

    // 当前所处于的标签页
    private int currentTab = 0;
    /**
     * Ordered to match the TAB constants, so the position of a view id here is its tab index.
     * initView and onClick both rely on this.
     */
    private int[] tabViewIds = new int[]{R.id.submit_linearyout, R.id.audit_linearyout, R.id.valid_linearyout, R.id.invalid_linearyout};

    // 列表fragment
    private ArrayList<IndoorRecordListFragment> fragments = new ArrayList<IndoorRecordListFragment>(TAB_COUNT);
    /**
     * fragments, presents and adapters are parallel lists: entry i of each belongs to tab i. They
     * must be grown together and in tab order.
     */
    private ArrayList<RecordListContract.IPresent> presents = new ArrayList<RecordListContract.IPresent>(TAB_COUNT);
    private ArrayList<IndoorRecordBaseAdapter> adapters = new ArrayList<IndoorRecordBaseAdapter>(TAB_COUNT);

    // 对话框
    private CPCommonDialog deleteDialog;
    private CPCommonDialog loadingDialog;

    private void initView() {
        TextView titleText = (TextView) findViewById(R.id.title_mid_layout_text);
        titleText.setText(R.string.indoor_record);

        FrameLayout leftMenuBtn = (FrameLayout) findViewById(R.id.title_left_frame);
        {
            leftMenuBtn.setOnClickListener(this);
        }
        // 标题栏按钮
        rightTitleText = (TextView) findViewById(R.id.title_right_textview);
        {
            rightTitleText.setOnClickListener(this);
        }

        // i follows the order of tabViewIds, so tabLayouts[TAB_AUDIT] is the audit tab's layout.
        int i = 0;
        for (int viewId : tabViewIds) {
            tabLayouts[i] = (LinearLayout) findViewById(viewId);
            tabLayouts[i].setOnClickListener(this);
            i++;
        }

        submitNumText = (TextView) findViewById(R.id.submit_num);
        auditNumText = (TextView) findViewById(R.id.audit_num);
        validNumText = (TextView) findViewById(R.id.valid_num);
        invalidNumText = (TextView) findViewById(R.id.invalid_num);

        // viewpager
        pager = (ViewPager) findViewById(R.id.pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pageAdapter = new PageAdapter(getChildFragmentManager());
        pager.setAdapter(pageAdapter);
        pager.setOnPageChangeListener(this);

        // 删除布局
        deleteAllLayout = (LinearLayout) findViewById(R.id.indoor_record_delete_all_layout);
        // The delete panel stays hidden until setEditState(true) shows it.
        deleteAllLayout.setVisibility(View.GONE);

        // 全部选择
        selectAllLayout = (RelativeLayout) findViewById(R.id.indoor_record_select_all_layout);
        selectAllLayout.setOnClickListener(this);

        selectAllCheckbox = (ImageView) findViewById(R.id.indoor_record_select_all_checkbox);

        deleteAllBtn = (Button) findViewById(R.id.indoor_record_delete_all_btn);
        deleteAllBtn.setOnClickListener(this);
    }

    // 刷新室内任务各列表中的数量
    private void refreshNumbers() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        // The submit count comes from the local task database. The other three come from the
        // values saveRewardCounts cached after the last server reply, and they read 0 before any
        // reply has been saved.
        int submitNum = IndoorTaskDataManager.getInstance().queryIndoorTaskCount();
        submitNumText.setText(String.valueOf(submitNum));

        int auditNum = sharedPreferences.getInt("reward_audit_num", 0);
        auditNumText.setText(String.valueOf(auditNum));

        int validNum = sharedPreferences.getInt("reward_valid_num", 0);
        validNumText.setText(String.valueOf(validNum));

        int invalidNum = sharedPreferences.getInt("reward_invalid_num", 0);
        invalidNumText.setText(String.valueOf(invalidNum));

        // The adapters get the same totals, so the invalid adapter's load-more check compares its
        // list size against them.
        updateAdapterCounts(submitNum, auditNum, validNum, invalidNum);
    }

    // 初始化列表信息
    private void initTabs() {
        // “待提交”
        fragments.add(new IndoorRecordListFragment());
        // Each add must happen in TAB order, because the get(TAB_SUBMIT) calls that follow read
        // the entry just added.
        presents.add(new IndoorRecordPreSubmitPresent(getActivity()));
        adapters.add(new IndoorRecordPreSubmitAdapter(getActivity()));
        // Every adapter reports select-all changes back here, so the one shared checkbox follows
        // whichever tab's list changed.
        adapters.get(TAB_SUBMIT).setOnAllSelectChangeListener(this);
        fragments.get(TAB_SUBMIT).setListAdapter(adapters.get(TAB_SUBMIT));
        fragments.get(TAB_SUBMIT).setPresent(presents.get(TAB_SUBMIT));
        // “待审核”
        fragments.add(new IndoorRecordListFragment());
        presents.add(new IndoorRecordPreVerifyPresent(getActivity()));
        adapters.add(new IndoorRecordPreVerifyAdapter(getActivity()));
        adapters.get(TAB_AUDIT).setOnAllSelectChangeListener(this);
        fragments.get(TAB_AUDIT).setListAdapter(adapters.get(TAB_AUDIT));
        fragments.get(TAB_AUDIT).setPresent(presents.get(TAB_AUDIT));
        // “审核有效”
        fragments.add(new IndoorRecordListFragment());
        presents.add(new IndoorRecordValidPresent(getActivity()));
        adapters.add(new IndoorRecordValidAdapter(getActivity()));
        adapters.get(TAB_VALID).setOnAllSelectChangeListener(this);
        fragments.get(TAB_VALID).setListAdapter(adapters.get(TAB_VALID));
        fragments.get(TAB_VALID).setPresent(presents.get(TAB_VALID));
        // “审核无效”
        fragments.add(new IndoorRecordListFragment());
        presents.add(new IndoorRecordInvalidPresent(getActivity()));
        adapters.add(new IndoorRecordInvalidAdapter(getActivity()));
        adapters.get(TAB_INVALID).setOnAllSelectChangeListener(this);
        fragments.get(TAB_INVALID).setListAdapter(adapters.get(TAB_INVALID));
        fragments.get(TAB_INVALID).setPresent(presents.get(TAB_INVALID));
    }

    // 请求室内任务记录数量
    private void requestIndoorRecNum() {
        // 8075 is the model-manager type that updateSuccessData matches to recognise this reply.
        // The reply comes back through mHandler.
        IndoorRecNumModelManager.IndoorNumReqInfoTask info = new IndoorRecNumModelManager.IndoorNumReqInfoTask(
                8075,
                1,
                20,
                -1L,
                mHandler,
                1);
        RequestDataEngine.getInstance().RequestData(info);
    }

    // 刷新编辑状态
    private void setEditState(boolean isEdit) {
        // The title shows cancel while editing and delete otherwise. Only the current tab's
        // adapter is switched, so other tabs keep their own edit flag until they are shown again.
        rightTitleText.setText(isEdit ? R.string.cancel : R.string.delete);
        deleteAllLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        adapters.get(currentTab).notifyStateChange(isEdit);
        if (!isEdit) {
            // Leaving edit mode clears the select-all checkbox. Entering edit mode leaves it
            // alone, because callers have already set it from isAllSelected.
            selectAllCheckbox.setSelected(false);
        }
    }

    // 处理退出编辑状态
    private boolean handleBackInEdit() {
        // Returns true when it has used up the back action by taking the current tab out of edit
        // mode, and false when the caller should go on with its normal back handling.
        if (adapters != null) {
            if (adapters.get(currentTab).isInEditState()) {
                setEditState(false);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // On a swipe, currentTab still holds the tab being left, so that tab drops out of edit
        // mode before the switch.
        handleBackInEdit();

        if (position < TAB_COUNT) {
            for (int i = 0; i < TAB_COUNT; ++i) {
                tabLayouts[i].setSelected(i == position);
            }

            currentTab = position;
            // The title button is shown only on tabs whose presenter allows deleting. The new
            // tab's data is then requested without forcing.
            rightTitleText.setVisibility(presents.get(position).canDataDelete() ? View.VISIBLE : View.GONE);
            presents.get(position).requireData(false);
            selectAllCheckbox.setSelected(adapters.get(currentTab).isAllSelected());
            // The new tab's own edit flag is applied again to the title text and the delete panel.
            setEditState(adapters.get(currentTab).isInEditState());
        }
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance prebuilt in initTabs. FragmentPagerAdapter asks for it only
            // when it has no fragment for that position yet.
            return fragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_indoor_record, null);

        initView();

        // This dialog is shown only while a delete is running.
        loadingDialog = new CPCommonDialog(getActivity(), R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);

        deleteDialog = new CPCommonDialog(getActivity());
        deleteDialog.prepareCustomTwoBtnDialog(
                null,
                getActivity().getResources().getString(R.string.poi_road_record_delete_confirm),
                getActivity().getResources().getString(R.string.submitscreen_ok),
                getActivity().getResources().getString(R.string.submitscreen_cancel),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        // The delete goes through the current tab's presenter. When it finishes,
                        // the callback clears the selection and reloads only the submit badge,
                        // since that count is local. It then hides the loading dialog and leaves
                        // edit mode.
                        presents.get(currentTab).deleteData(new RecordListContract.IPresent.OnDeleteFinishedListener() {
                            @Override
                            public void onDeleteFinished() {
                                adapters.get(currentTab).selectAllItems(false);
                                submitNumText.setText(String.valueOf(IndoorTaskDataManager.getInstance().queryIndoorTaskCount()));
                                loadingDialog.dismiss();
                                setEditState(false);
                            }
                        });
                        // The confirm dialog closes and the loading dialog opens right after the
                        // delete starts, so touches outside the dialog are disabled to keep it up
                        // until the callback dismisses it.
                        deleteDialog.dismiss();
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.prepareLoadingDialog(getActivity().getResources().getString(R.string.indoor_record_deleting), null).show();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        deleteDialog.dismiss();
                    }
                });
        return mContentView;
    }

    @Override
    public void onAllSelectChange(boolean isAllSelected) {
        selectAllCheckbox.setSelected(isAllSelected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the server count request and shows the cached counts at once.
        requestIndoorRecNum();
        refreshNumbers();
        if (currentTab != TAB_AUDIT) {
            presents.get(currentTab).requireData(false);
            // “待审核”列表每次都强制刷新
            presents.get(TAB_AUDIT).requireData(true);
        } else {
            // When the audit tab is current, one forced call covers both the current tab and the
            // audit refresh.
            presents.get(currentTab).requireData(true);
        }
        // Registers this fragment as the static back-press handler only while it is resumed.
        // onPause clears the handler.
        HomeRootFragmentActivity.backPressFragment = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeRootFragmentActivity.backPressFragment = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Clearing the bundle before super.onCreate leaves nothing to restore, so the tabs are
            // always the fresh ones built by initTabs.
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // The tabs must exist before onCreateView, because initView's PageAdapter and the later
        // adapter lookups index all four.
        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After clearing, the pager count is 0 and updateAdapterCounts skips its work.
        fragments.clear();
        presents.clear();
        adapters.clear();
        pageAdapter = null;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. Only a second press finishes the activity.
        if (handleBackInEdit()) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestIndoorRecNum();
        // currentTab starts at 0 and no page-change event fires when the pager is already at that
        // item, so the tab highlight is set directly on the next line.
        pager.setCurrentItem(currentTab, true);
        tabLayouts[currentTab].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_linearyout:
            case R.id.audit_linearyout:
            case R.id.valid_linearyout:
            case R.id.invalid_linearyout:
                for (int i = 0; i < TAB_COUNT; ++i) {
                    // The clicked view id is matched against tabViewIds to find the tab index.
                    boolean isSelected = v.getId() == tabViewIds[i];
                    tabLayouts[i].setSelected(isSelected);
                    if (isSelected) {
                        currentTab = i;
                    }
                }
                // If the clicked tab is already shown, the pager does not move and onPageSelected
                // does not run. The checkbox and edit state are therefore synced here directly.
                pager.setCurrentItem(currentTab);
                selectAllCheckbox.setSelected(adapters.get(currentTab).isAllSelected());
                setEditState(adapters.get(currentTab).isInEditState());
                break;

            case R.id.title_left_frame:

                onBackPressed();
                break;

            case R.id.indoor_record_select_all_layout:
                // 全选
                selectAllCheckbox.setSelected(!selectAllCheckbox.isSelected());
                // The checkbox flips first, and the adapter then follows its new state.
                adapters.get(currentTab).selectAllItems(selectAllCheckbox.isSelected());
                break;
            case R.id.indoor_record_delete_all_btn: {
                // 删除选中
                if (adapters.get(currentTab).selectedNum() > 0) {
                    deleteDialog.show();
                } else {
                    showToast("请选择需要删除的任务");
                }
                break;
            }
            case R.id.title_right_textview: {
                // 标题栏的“删除”“取消”按钮
                if (adapters.get(currentTab).getCount() > 0) {
                    setEditState(!adapters.get(currentTab).isInEditState());
                } else {
                    showToast(getString(R.string.reward_record_no_deletable_data));
                }
                break;
            }
        }
    }

    @Override
    public boolean updateSuccessData(int requestId, Object result) {
        // requestId is ignored, and the reply is recognised by its model-manager type.
        ModelManagerBase.ReqInfoTaskBase reqInfoTask = (ModelManagerBase.ReqInfoTaskBase) result;
        if (reqInfoTask.getModelManagerType() == 8075) {
            // The parsed counts are read from the model manager that the engine keeps for type
            // 8075.
            IndoorRecNumModelManager modelManager = (IndoorRecNumModelManager) RequestDataEngine.getInstance().findByInfo(8075);
            IndoorRecNum indoorRecNum = modelManager.getIndoorRecNum();
            auditNumText.setText(String.valueOf(indoorRecNum.getmAuditNum()));
            validNumText.setText(String.valueOf(indoorRecNum.getmValidNum()));
            invalidNumText.setText(String.valueOf(indoorRecNum.getmInValidNum()));

            // The submit total stays the local database count. Only the other three totals come
            // from the server.
            updateAdapterCounts(
                    IndoorTaskDataManager.getInstance().queryIndoorTaskCount(),
                    indoorRecNum.getmAuditNum(),
                    indoorRecNum.getmValidNum(),
                    indoorRecNum.getmInValidNum());
            // These values are cached for refreshNumbers to show on the next resume before the
            // server answers.
            saveRewardCounts(indoorRecNum.getmAuditNum(),
                    indoorRecNum.getmValidNum(),
                    indoorRecNum.getmInValidNum());
        }
        // Returns true for every reply, including replies of other types.
        return true;
    }

    private void updateAdapterCounts(int otherNum, int preVerifyNum, int validNum, int invalidNum) {
        // This runs only when all four adapters exist (after initTabs and before onDestroy), so
        // the fixed indexes stay in range.
        if (adapters.size() == TAB_COUNT) {
            adapters.get(TAB_SUBMIT).setTotalNum(otherNum);
            adapters.get(TAB_AUDIT).setTotalNum(preVerifyNum);
            adapters.get(TAB_VALID).setTotalNum(validNum);
            adapters.get(TAB_INVALID).setTotalNum(invalidNum);
        }
    }

    private void saveRewardCounts(int preVerifyNum, int validNum, int invalidNum) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        // These keys are the ones refreshNumbers reads. Each value is written with its own
        // asynchronous apply.
        sharedPreferences.edit().putInt("reward_audit_num", preVerifyNum).apply();
        sharedPreferences.edit().putInt("reward_valid_num", validNum).apply();
        sharedPreferences.edit().putInt("reward_invalid_num", invalidNum).apply();
    }

    @Override
    public void networkFailed(int requestId, Object netWorkReqInfoTask) {
        // With no connection the toast reports no network. With a connection the failure is
        // reported as a server problem.
        if (!(NetworkUtils.isConnect(getActivity()))) {
            CPToastManager.toast(getActivity().getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }
    }
}
