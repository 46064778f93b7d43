/*
 * Outer fragment of the main screen. It shows a tab bar over a ViewPager of pages, a title bar
 * with filter and contract history buttons, a message center badge, an event entry image and a
 * draggable push panel. The presenter is created and started in onCreate. onCreateView registers
 * for EventBus and message center updates, binds the views, builds the pager and selects the first
 * tab; onDestroyView undoes the binding and both registrations. Page changes restyle the title bar
 * through applyTabStyle and store the selected tab name, and the presenter drives the screen
 * through the MainView methods.
 */
package com.autonavi.gxdtaojin.function.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.base.view.NoticeableView;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.map.main_map_new.CPMainMapTipsView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.tab.IMaterialModel;
import com.autonavi.gxdtaojin.push.GTMessageCenterFragment;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.EventMessage;
import unnamed.ContractHistoryPage;
import unnamed.DefaultFragmentHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterItem;
import unnamed.FilterManager;
import unnamed.FilterPopup;
import unnamed.FragmentHelper;
import unnamed.MainContract;
import unnamed.MainPresenterImpl;
import unnamed.MsgCenterNotifier;
import unnamed.NamedEvent;
import unnamed.OperationAreaManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.PushInfoHandler;
import unnamed.StatisticsUtils;
import unnamed.TabMaterialManager;
import unnamed.TabPreference;
import unnamed.ToastUtil;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * 主界面最外层Fragment
 */
public class CPMainFragment extends CPMVPFragment<MainContract.MainPresenter> implements MsgCenterNotifier.Listener, MainContract.MainView {

    /**
     * 显示推送消息弹窗
     */
    public static final String EVENT_SHOW_PUSH_VIEW = "event_tab_data_show_push_view";

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private Context context;
    private MainViewPagerAdapter pagerAdapter;
    /**
     * Created on the first filter click and reused afterwards; onPause dismisses it so it is not
     * left showing.
     */
    private FilterPopup filterPopup;
    /**
     * Created in onCreate but attached in onCreateView and detached in onDestroyView, so it
     * follows the view's lifetime.
     */
    private FragmentHelper helper;

    @BindView(R.id.event_entry_btn)
    ImageView mEventEntry;

    @BindView(R.id.push_root)
    LinearLayout mViewPushRoot;
    @BindView(R.id.nv_msg_center_entry)
    NoticeableView mViewMsgCenter;
    @BindView(R.id.pushview)
    DragableView mViewPush;

    @BindView(R.id.tvTaskNum)
    TextView mTvTaskNum;

    @BindView(R.id.tv_main_title)
    View mTvTitle;
    @BindView(R.id.btn_main_right)
    View mBtnTitleRight;
    @BindView(R.id.rl_search_layout)
    View mViewTitle;
    @BindView(R.id.view_main_title_divider)
    View mViewTitleDivider;
    /**
     * Shown only on the 附近 tab, and only until the 金矿 filter tab has been shown once.
     */
    @BindView(R.id.verify_poi_red_dot)
    View mVerifyPOIRedDot;

    @BindView(R.id.rlRefresh)
    RelativeLayout mRlRefresh;

    @BindView(R.id.mtv_tips)
    CPMainMapTipsView mTipView;

    @BindView(R.id.btn_main_right_contract_history)
    View mContractHistoryBtn;

    @BindView(R.id.tl_main_tab)
    TabLayout mViewTab;
    @BindView(R.id.vp_main_content)
    ViewPager mViewContent;

    @Override
    protected MainContract.MainPresenter createPresenterImpl() {
        return new MainPresenterImpl(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainContract.MainPresenter) getPresenter()).start();

        helper = new DefaultFragmentHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with an AppCompat-themed context so its widgets get that theme;
        // the plain context is kept for preferences and statistics.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
        this.context = getContext();
        // Both registrations are undone in onDestroyView, so events and badge updates arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        MsgCenterNotifier.getInstance().addListener(this);

        helper.attach(getActivity());

        View view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.fragment_main, container, false);
        // Views must be bound before setupViewPager, which uses them.
        unbinder = ButterKnife.bind(this, view);

        // 加载ViewPager等相关布局
        setupViewPager();

        StatisticsUtils.onEvent(context, "GXD_ID_CP_MAP_ZX");

        // 选中初始Tab
        if (ConfigDataManager.sIsExclusiveAvailable) {
            selectTabByName("专属");
        } else {
            selectTabByName(TabPreference.getSelectedTab(context));
        }
        // Selecting the item that is already current raises no onPageSelected in ViewPager, so the
        // tab style is also applied through this call.
        updateTitleAndTabs();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 加载ViewPager相关布局
     */
    private void setupViewPager() {
        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());
        mViewContent.setAdapter(pagerAdapter);
        mViewContent.setClickable(false);
        mViewContent.setPageTransformer(false, new AlphaPageTransformer());
        mViewContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                boolean isPersonal = applyTabStyle(position);
                // The statistic value is 5 for the 附近 tab and 4 for every other tab.
                int type = isPersonal ? 5 : 4;
                StatisticsUtils.onEventValue(getActivity(), "TJ50_MINING_SHOWMAP_TASKTYPE", String.valueOf(type));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are built from the adapter's pages, so the adapter must be set before this
        // call.
        mViewTab.setupWithViewPager(mViewContent);
        mViewTab.setTabMode(TabLayout.MODE_FIXED);
        refreshTabs();
        mViewMsgCenter.setNoticeVisible(false);

        // 活动入口
        setupEventEntry();

        // 气泡信息
        setupTipView();

        // 数据筛选显示状态
        updateFilterState();
    }

    private boolean applyTabStyle(int position) {
        String tabName = MainTabDataSourceManager.getTabName(position);
        // The stored name is what the next onCreateView restores.
        TabPreference.setSelectedTab(context, tabName);
        boolean isPersonal = TextUtils.equals(tabName, "附近");

        mBtnTitleRight.setVisibility(isPersonal ? View.VISIBLE : View.GONE);

        // Once the preference is set the dot stays hidden for good. For example, the 附近 tab with
        // the preference unset shows the dot, while the 地主 tab never does.
        boolean once = new CPSharedPreferences(context).getBooleanValue("verifyPOIShowRedDot", false);
        mVerifyPOIRedDot.setVisibility(once || !isPersonal ? View.GONE : View.VISIBLE);

        boolean isLandlord = TextUtils.equals(tabName, "地主");
        // The contract history button appears only on the 地主 tab.
        mContractHistoryBtn.setVisibility(isLandlord ? View.VISIBLE : View.GONE);

        return isPersonal;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainContract.MainPresenter) getPresenter()).handleArguments(getArguments());
        helper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        final FilterPopup popup = filterPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, which is why updateMsgCenterBadge checks
        // mViewMsgCenter for null.
        unbinder.unbind();
        helper.detach(getActivity());
        EventBus.getDefault().unregister(this);
        MsgCenterNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tvTaskNum, R.id.rlRefresh, R.id.btn_main_right, R.id.btn_main_right_contract_history, R.id.nv_msg_center_entry})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_main_right:
                // The divider stays hidden while the popup is open and is shown again only when a
                // filter is chosen.
                mViewTitleDivider.setVisibility(View.GONE);
                showFilterPopup();
                break;
            case R.id.btn_main_right_contract_history:
                ContractHistoryPage.open(this);
                break;
            case R.id.rlRefresh:
                // 隐藏作业区块
                OperationAreaManager.hide();
                //手动刷新
                ((MainContract.MainPresenter) getPresenter()).refresh(false);
                ToastUtil.show(getResources().getString(R.string.mainactivity_close_operation));
                break;
            case R.id.tvTaskNum:
                mTipView.setTipVisible(false);
                // 隐藏作业区块
                OperationAreaManager.hide();
                CPPageH5ShowActivity.startWithTitle(context, Urls.URL_MY_PAGE_ACTIVE, getResources().getString(R.string.doings_area));
                break;
            case R.id.nv_msg_center_entry:
                // Request code 10010 is matched in onFragmentResult.
                startFragmentForResult(new GTMessageCenterFragment(), 10010);
                break;
            default:
                break;
        }
    }

    /**
     * 显示筛选窗口
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new FilterPopup(getActivity());
        }
        filterPopup.setItems(FilterManager.getInstance().getFilterItems());
        filterPopup.setOnFilterSelectedListener(new FilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(FilterItem item) {
                if (item == null) {
                    return;
                }

                FilterItem.SubItem sub = item.getSelectedSub();
                if (sub == null) {
                    // With no sub-item selected, the filter for that type is cleared with an empty
                    // id array.
                    FilterManager.getInstance().setFilter(item.getType(), new int[0]);
                } else {
                    FilterManager.getInstance().setFilter(item.getType(), sub.getIds());
                }

                mViewTitleDivider.setVisibility(View.VISIBLE);

                // Listeners of this event reload their data with the new filter.
                EventBus.getDefault().post(new NamedEvent("event_main_filter_refresh"));

                // 数据筛选显示状态
                updateFilterState();
            }
        });
        filterPopup.setOnTabShownListener(new FilterPopup.OnTabShownListener() {
            @Override
            public void onTabShown(String tabName) {
                // 展示过一次后，永远不显示红点
                if (tabName.equals("金矿")) {
                    new CPSharedPreferences(context).putBooleanValue("verifyPOIShowRedDot", true);
                    mVerifyPOIRedDot.setVisibility(View.GONE);
                }
            }
        });
        filterPopup.show(mViewTitle);
    }

    private void updateFilterState() {
        // The filter button's selected state marks a non-default filter.
        if (FilterManager.getInstance().isDefaultFilter()) {
            mBtnTitleRight.setSelected(false);
        } else {
            mBtnTitleRight.setSelected(true);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, boolean success, Bundle data) {
        super.onFragmentResult(requestCode, success, data);
        // Only a successful message center result is handed to the presenter.
        if (requestCode == 10010 && success) {
            ((MainContract.MainPresenter) getPresenter()).onMessageCenterResult(data);
        }
    }

    @Override
    public void updateMsgCenterBadge(int unread) {
        // The view may already be unbound, which sets this field to null.
        if (mViewMsgCenter == null) {
            return;
        }

        // Any non-zero count, including a negative one, shows the badge.
        if (unread == 0) {
            mViewMsgCenter.setNoticeVisible(false);
        } else {
            mViewMsgCenter.setNoticeVisible(true);
        }
    }

    /**
     * 显示弹出窗
     */
    public void showPushView(DragableView.Options options) {
        int startY = mViewPush.getScrollY();
        mViewPushRoot.setVisibility(View.VISIBLE);
        mViewPush.setOptions(options);
        // With a single value, ObjectAnimator reads the start from the view's yposition getter and
        // animates to the scroll offset taken above, over 500 ms.
        ObjectAnimator an = ObjectAnimator.ofInt(mViewPush, "yposition", startY);
        an.setDuration(500).start();
    }

    @Override
    public void hidePushView() {
        mViewPushRoot.setVisibility(View.GONE);
    }

    @Override
    public void selectTabByName(String name) {
        int index = MainTabDataSourceManager.getTabIndex(name);
        mViewContent.setCurrentItem(index);
    }

    @Override
    public void handlePushInfo(GTPushInfo pushInfo) {
        PushInfoHandler.handle(this, pushInfo);
    }

    @Override
    public void showPushInfo(GTPushInfo pushInfo) {
        DragableView.Options options = new DragableView.Options();
        // Closing the panel asks the presenter for the next push, so pushes are shown one after
        // another.
        options.setTitle(pushInfo.pushTitle).setContent(pushInfo.pushContent).setOnCloseListener(new DragableView.OnCloseListener() {
            @Override
            public void onClose() {
                // 推送被关闭后，再执行拉取推送逻辑
                ((MainContract.MainPresenter) getPresenter()).fetchPush();
            }
        });
        showPushView(options);
    }

    private void setupEventEntry() {
        IMaterialModel materialModel = TabMaterialManager.getEventEntryModel(getActivity());
        if (materialModel == null) {
            return;
        }

        // Without a bitmap the method returns before making the entry visible.
        Bitmap bitmap = materialModel.getBitmap(null);
        final String name = materialModel.getName();
        if (bitmap == null) {
            return;
        }

        mEventEntry.setVisibility(View.VISIBLE);
        mEventEntry.setImageBitmap(bitmap);
        mEventEntry.setTag(R.id.event_entry_btn, name);
        mEventEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's name is opened as the page URL, with an empty title.
                CPPageH5ShowActivity.startWithTitle(context, name, "");
            }
        });
    }

    private void setupTipView() {
        mTipView.setFirstDelayRelatedViews(mViewContent, mEventEntry);
        mTipView.refresh();
    }

    @Override
    public void refreshTips(boolean showTips) {
        mTipView.refresh();
    }

    private void updateTitleAndTabs() {
        // The tab source is loaded first because applyTabStyle and the tab count below both read
        // it.
        MainTabDataSourceManager.load();

        // 设置样式
        applyTabStyle(mViewContent.getCurrentItem());

        // 更新标题栏显示
        if (MainTabDataSourceManager.getTabCount() > 1) {
            mTvTitle.setVisibility(View.GONE);
            mViewTab.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mViewTab.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        switch (event.getName()) {
            case "event_tab_data_source_change":
                // The pager is told its pages changed before the tabs are refreshed.
                pagerAdapter.notifyDataSetChanged();
                refreshTabs();
                break;
            case EVENT_SHOW_PUSH_VIEW:
                if (event.getData() instanceof DragableView.Options) {
                    showPushView((DragableView.Options) event.getData());
                }
                break;
            default:
                break;
        }
    }

    public void refreshTabs() {
        if (mViewTab == null) {
        }
    }
}
