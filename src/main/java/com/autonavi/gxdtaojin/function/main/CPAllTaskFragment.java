/*
 * Hosts the task home screen: a pager of task-type tabs with a tab strip, title buttons that
 * follow the selected tab, an optional business-event entry, a notice tip and pop-up messages that
 * are fetched once a location is known. onCreate reads the requested tab from the arguments and
 * starts loading messages; onCreateView inflates and binds the views, builds the pager, and only
 * then selects the first tab. currentTabName is shared state: it starts from the arguments,
 * refreshTabState overwrites it on each page change, and the record and filter buttons read it to
 * pick what to open. A presenter receives the lifecycle hooks and calls back through the View
 * methods to show push banners and the discover entry.
 */
package com.autonavi.gxdtaojin.function.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.autonavi.gxdtaojin.function.discovernew.DiscoverNewListActivity;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.function.main.filter.IndoorFilterDataSource;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.tasks.CPIndoorDistributionFragment;
import com.autonavi.gxdtaojin.function.main.tasks.NearbyTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.contract.CPContractTaskFragment;
import com.autonavi.gxdtaojin.function.contract.list.closed.CPContractClusterHistoryFragment;
import com.autonavi.gxdtaojin.function.main.tasks.exclusive.ExclusiveTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.CPRegionTaskFragment;
import com.autonavi.gxdtaojin.function.map.main_map_new.CPMainMapTipsView;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.home.logic.QueryHomeNoticeListLogic;
import com.autonavi.gxdtaojin.home.logic.QueryHomeNoticeListResponse;
import com.autonavi.gxdtaojin.message.MessageCore;
import com.autonavi.gxdtaojin.message.entity.MessageResponse;
import com.autonavi.gxdtaojin.message.model.MessageViewModel;
import com.autonavi.gxdtaojin.message.view.MessageDetailActivity;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;
import com.autonavi.gxdtaojin.toolbox.utils.ImageLoaderUtils;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.widget.marqueetextview.Notice;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import lorvario.task.aoi.pkg.record.list.view.AoiCommunityPackRecordActivity;
import lorvario.task.region.record.view.RegionPackRecordActivity;

import unnamed.HazyWindowButtonListener;

public class CPAllTaskFragment extends CPMVPFragment<ICPMainContract.View, ICPMainContract.Presenter>
        implements ICPMainContract.View {

    /**
     * Bundle key for the kerbside type that newInstance stores; getTabItemList forwards it to
     * NearbyTaskFragment.
     */
    public static final String KERBSIDE_TYPE = "kerbside_type";
    /**
     * Bundle key for the tab to open first; onCreate copies its value into currentTabName.
     */
    public static final String TAB_NAME = "tab_name";

    @BindView(R.id.rl_search_layout)
    public View mViewTitle;

    @BindView(R.id.view_main_title_divider)
    public View mViewTitleDivider;

    @BindView(R.id.rlRefresh)
    public RelativeLayout mRlRefresh;

    @BindView(R.id.tv_red_tips_num)
    public TextView mTvTaskNum;

    @BindView(R.id.rl_all)
    public RelativeLayout mRlAll;

    @BindView(R.id.map_activity_fl)
    public FrameLayout mapActivityFl;

    @BindView(R.id.event_close_btn)
    public ImageView mEventClose;

    @BindView(R.id.event_entry_btn)
    public ImageView mEventEntry;

    @BindView(R.id.pushview)
    public DragableView mViewPush;

    @BindView(R.id.push_root)
    public LinearLayout mViewPushRoot;

    @BindView(R.id.mtv_tips)
    public CPMainMapTipsView mTipView;

    @BindView(R.id.indoor_notice_tv)
    public TextView indoorNoticeTv;

    /**
     * Shown only while 附近 or 室内 is selected, which are the two tabs that showCurrentFilterDialog
     * handles.
     */
    @BindView(R.id.btn_main_right)
    public View mBtnTitleRight;

    @BindView(R.id.discover_entry_ll)
    public LinearLayout discoverEntryBtn;

    /**
     * Captured in onCreateView and used later by handleMessageContent to open a web page.
     */
    private Context context;
    private View rootView;
    private Unbinder unbinder;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private MainViewPagerAdapter pagerAdapter;
    /**
     * Kept so the title filter button can reach these two tab pages; getTabItemList assigns both,
     * and each call creates new instances.
     */
    private CPIndoorDistributionFragment indoorFragment;
    private NearbyTaskFragment nearbyFragment;

    private QueryHomeNoticeListLogic noticeListLogic;
    private MessageCore messageCore;

    //当前选中的模块
    private String currentTabName;

    /**
     * The only shown way to build this fragment with arguments; onCreate and getTabItemList read
     * those arguments without a null check.
     */
    public static CPAllTaskFragment newInstance(final String locateTabName, String kerbsideType) {
        CPAllTaskFragment fragment = new CPAllTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CPAllTaskFragment.TAB_NAME, locateTabName);
        bundle.putString(CPAllTaskFragment.KERBSIDE_TYPE, kerbsideType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created on the thread that constructs the fragment and used only for the loadMessages
     * retries; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private void setupBusinessEntry() {
        // The entry shows only if the user has not closed it in this process, the config exists,
        // its status is 1 and its icon is non-empty; otherwise the frame is hidden.
        if (!CPApplication.hasCloseBusinessConfig &&
                CPApplication.businessConfigBundle != null &&
                CPApplication.businessConfigBundle.status == 1 &&
                !TextUtils.isEmpty(CPApplication.businessConfigBundle.icon)) {
            mapActivityFl.setVisibility(View.VISIBLE);
            ImageLoaderUtils.intoFitCenter(getContext(), CPApplication.businessConfigBundle.icon, mEventEntry,
                    R.drawable.ic_image_default);
        } else {
            mapActivityFl.setVisibility(View.GONE);
        }
        // Both listeners are attached whether or not the entry is visible, so the click handler
        // checks the config for null again before jumping.
        mapActivityFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CPApplication.businessConfigBundle != null) {
                    GlobalJumpUtils.jump(getContext(), CPApplication.businessConfigBundle.skipType, CPApplication.businessConfigBundle.target);
                }

            }
        });
        mEventClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapActivityFl.setVisibility(View.GONE);
                // The flag is static on the application, so once closed the entry stays hidden for
                // later instances of this screen until the process restarts.
                CPApplication.hasCloseBusinessConfig = true;
            }
        });
    }

    /**
     * Scoped to this fragment and created in onCreate before loadMessages runs, since the location
     * branch calls it immediately.
     */
    private MessageViewModel messageViewModel;
    // 定位尚未就绪时每秒重试一次
    private void loadMessages() {
        // This keeps reposting itself every 1000 ms while no location exists, and stops once a
        // location is available or the fragment is destroyed.
        if (LocationSourceManager.getInstance().getCurrentRawLocation() == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMessages();
                }
            }, 1000);


        } else {
            AMapLocation location = LocationSourceManager.getInstance().getCurrentRawLocation();
            // Coordinates are turned into strings by concatenation, e.g. a latitude of 39.9
            // becomes "39.9"; the answer arrives through the getJson observer set in initView.
            messageViewModel.getMessage(""+location.getLatitude()+"", ""+location.getLongitude()+"");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAB_NAME may hold null or an unknown name; selectInitialTab then falls back to 室内.
        currentTabName = getArguments().getString(TAB_NAME);
        currentPresent().handleOnCreate();
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // Runs before any view exists, so messages can load in parallel with view creation;
        // initView registers the observer that displays them.
        loadMessages();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through an AppCompat Light theme wrapper, because widgets such as
        // the Material TabLayout need an AppCompat theme whatever the host uses.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light);
        context = getContext();
        rootView = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.fragment_main, container, false);
        // Binding must come before initView, which reads the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        MobclickAgent.onEvent(context, "GXD_ID_CP_MAP_ZX");

        // Must follow initView because it needs pagerAdapter and viewPager to exist.
        selectInitialTab();
        pagerAdapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Drops pending retries so loadMessages stops reposting itself once the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openTaskRecord() {
        // Dispatches on the selected tab name; 地主 and any other name open nothing.
        if (currentTabName == null) {
            return;
        }
        switch (currentTabName) {
            case "室内":
                openIndoorRecord();
                break;
            case "绕楼":
                RegionPackRecordActivity.Companion.open(getActivity(), GlobalCacheKt.getUserInfo().mUserId);
                break;
            case "附近":
                openKerbsideRecord();
                break;
            case "专属":
                // Switches the home container to page 1; the activity is finished here even when
                // no home instance exists.
                CPHomeTabFragment mainFragment = CPHomeTabFragment.mInstance;
                if (null != mainFragment) {
                    mainFragment.selectPage(1);
                }
                getActivity().finish();
                break;
        }
    }

    private void openIndoorRecord() {

        // The record screen depends on the main type chosen in the indoor filter; unlisted types
        // do nothing.
        String mainType = IndoorFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();

        switch (mainType) {
            case "商厦连拍":
                ChargeStationRecordActivity.Companion.start(getActivity(), "商厦连拍", "indoor");
                break;
            case "全部":
                CPHomeTabFragment mainFragment = CPHomeTabFragment.mInstance;
                // For 全部 the activity is finished only when the home instance exists, unlike the
                // 专属 branch in openTaskRecord.
                if (null != mainFragment) {
                    mainFragment.selectPage(1);
                    requireActivity().finish();
                }
                break;
            case "室内验店":
                final String uid = UserInfoManager.getInstance().getUserInfoId();
                FineIndoorRecordActivity.Companion.start(requireActivity(), uid);
                break;
            default:
                break;
        }
    }

    private void openKerbsideRecord() {
        // Same scheme as openIndoorRecord, but keyed on the kerbside filter's main type, with five
        // handled values.
        String mainType = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType();

        switch (mainType) {
            case "充电桩":
                ChargeStationRecordActivity.Companion.start(getActivity(), "充电桩", "charge_station");
                break;
            case "金矿":
                CPMyTaskActivity.launch(getContext());
                break;
            case "区域":
                final String uid = UserInfoManager.getInstance().getUserInfoId();
                AoiCommunityPackRecordActivity.Companion.launch(requireActivity(), uid);
                break;
            case "道路":
                RoadRecordActivity.launch(getContext());
                break;
            case "全部":
                CPHomeTabFragment mainFragment = CPHomeTabFragment.mInstance;
                if (null != mainFragment) {
                    mainFragment.selectPage(1);
                    requireActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /*
    * 构建各任务类型的Tab列表
    * */
    public List<TabItem> getTabItemList() {
        // List order is the pager order, and 专属 comes first only when exclusive tasks are enabled,
        // so indexes shift: 室内 is index 3 with it and 2 without. Callers therefore look tabs up by
        // name rather than by fixed index.
        List<TabItem> tabItemList = new ArrayList<>();
        if (ConfigDataManager.sIsExclusiveAvailable) {
            tabItemList.add(new TabItem("专属", new ExclusiveTaskFragment()));
        }
        tabItemList.add(new TabItem("绕楼", new CPRegionTaskFragment()));
        // Reads KERBSIDE_TYPE from the arguments, so this also requires the arguments set by
        // newInstance.
        nearbyFragment = NearbyTaskFragment.newInstance(getArguments().getString(CPAllTaskFragment.KERBSIDE_TYPE));
        tabItemList.add(new TabItem("附近", nearbyFragment));
        indoorFragment = new CPIndoorDistributionFragment();
        tabItemList.add(new TabItem("室内", indoorFragment));
        tabItemList.add(new TabItem("地主", new CPContractTaskFragment()));
        return tabItemList;
    }

    private void initView() {
        // Pager first, since setupBusinessEntry and the rest use views bound earlier but the tab
        // buttons rely on the adapter being set.
        initViewPager();

        setupBusinessEntry();

        loadHomeNotice();

        messageCore = new MessageCore();

        // Observed with the view lifecycle, so the observer is removed when the view is destroyed
        // and registered again for each new view.
        messageViewModel.getJson().observe(getViewLifecycleOwner(), o -> handleMessageData(o));

    }

    private void handleMessageData(Object o) {
        // The LiveData value arrives as Object and is cast here; null data or an empty content
        // list shows nothing.
        MessageResponse.Data data = (MessageResponse.Data) o;
        if (data != null && data.content != null && data.content.size() > 0) {
            for (MessageResponse.Data.Content content : data.content) {
                // Each content item is matched against three MessageCore show-type constants, so
                // one response can show several pop-ups; items with any other type are skipped.
                if (content.message_show_type == MessageCore.Companion.getDOOR_CURTAIN()) {
                    messageCore.showDoorCurtain(getActivity(),
                            content.message_name, content.message_abstract,
                            content.message_text, content.page_url, mRlAll);
                } else if (content.message_show_type == MessageCore.Companion.getHAZY_WINDOW()) {
                    messageCore.showHazyWindow(getActivity(),
                            content.icon, content.button_text,new HazyWindowButtonListener(this, content));
                } else if (content.message_show_type == MessageCore.Companion.getYELLOW_BANNER()) {

                    messageCore.showYellowBanner(content, getActivity(), mRlAll);
                }
            }
        }

    }

    private void initViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main_content);
        // Uses the child fragment manager so the tab pages belong to this fragment rather than to
        // the activity.
        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), getTabItemList());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setClickable(false);
        // Each page change is animated by AlphaPageTransformer; false keeps the default drawing
        // order of the pages.
        viewPager.setPageTransformer(false, new AlphaPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs first so currentTabName already names the new page when the event value is
                // chosen: 5 for 附近, 4 for any other tab.
                refreshTabState(position);

                MobclickAgent.onEvent(getActivity(), "TJ50_MINING_SHOWMAP_TASKTYPE", String.valueOf(TextUtils.equals(CPAllTaskFragment.this.currentTabName, "附近") ? 5 : 4));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = rootView.findViewById(R.id.tab_layout_task_type);
        // Opens the contract history list; refreshTabState keeps this button visible only on the
        // 地主 tab.
        rootView.findViewById(R.id.btn_main_right_contract_history).setOnClickListener(v -> CPContractClusterHistoryFragment.show(this));

        // Tab labels come from the adapter's page titles, which are the names given in
        // getTabItemList.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     *        获取通知
     * <p>*/
    private void loadHomeNotice() {
        // Created once and reused if this method runs again.
        if (noticeListLogic == null) {
            noticeListLogic = new QueryHomeNoticeListLogic();
        }
        // On success only the first message is used, and only when its messageType is 2; all other
        // messages in the list are ignored.
        noticeListLogic.requestNoticeList("1", new QueryHomeNoticeListLogic.IListSuccess() {
            @Override
            public void onResult(@NonNull QueryHomeNoticeListResponse data) {
                // mTipView is checked because the network callback can arrive after unbind has
                // cleared the bound fields.
                if (mTipView != null && data != null
                        && data.messageList != null
                        && !data.messageList.isEmpty()
                        && data.messageList.get(0).messageType == 2) {
                    Notice notice = new Notice();
                    notice.noticeTitle = data.messageList.get(0).messageContent;
                    notice.noticeType = 2;
                    notice.skipType = data.messageList.get(0).skipType;
                    notice.skipTarget = data.messageList.get(0).skipTarget;
                    mTipView.showOperation(notice);
                }
            }
        }, new QueryHomeNoticeListLogic.INetworkError() {
            @Override
            public void onResult(int errorCode, String errorInfo) {
                // A failed request hides the tip view via switchTips(false).
                if (mTipView != null) {
                    mTipView.switchTips(false);
                }
            }
        });
    }

    private void selectInitialTab() {
        //选中初始Tab，无效时默认室内
        if (!TextUtils.isEmpty(currentTabName) && pagerAdapter.getIndexByName(currentTabName) > -1 && pagerAdapter.getIndexByName(currentTabName) < pagerAdapter.getCount()) {
            changeTabByName(currentTabName);
        } else {
            changeTabByName("室内");
        }

        // Called directly so the title buttons and currentTabName match the shown page even if
        // setCurrentItem fires no page-selected callback.
        refreshTabState(viewPager.getCurrentItem());
    }

    /*
    * tab切换后更新右图标状态
    * */
    private void refreshTabState(int position) {
        // Converts the page position back into a title, replacing whatever name came from the
        // arguments.
        currentTabName = pagerAdapter.getPageTitle(position).toString();
        mBtnTitleRight.setVisibility(TextUtils.equals(currentTabName, "附近") || TextUtils.equals(currentTabName, "室内") ? View.VISIBLE : View.GONE);
        indoorNoticeTv.setVisibility(currentTabName.equals("室内") ? View.VISIBLE : View.GONE);
        // Looked up through rootView on every call rather than held in a bound field.
        rootView.findViewById(R.id.btn_main_right_contract_history).setVisibility(currentTabName.equals("地主") ? View.VISIBLE : View.GONE);
    }

    /*
    * 切换Tab显示
    * */
    @Override
    public void changeTabByName(final String targetTabName) {
        // Unknown names are ignored and the current page stays selected.
        int index = pagerAdapter.getIndexByName(targetTabName);
        if (index > -1 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, boolean resultOK, Bundle bundle) {
        super.onFragmentResult(requestCode, resultOK, bundle);
        // Only request code 10010 with a positive result reaches the presenter; other results are
        // dropped.
        if (10010 == requestCode && resultOK) {
            currentPresent().handleOnResult(bundle);
        }
    }

    @Override
    public ICPMainContract.Presenter createPresent() {
        // The presenter is built with the host activity, not with this fragment.
        return new CPAllTaskPresenter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are handed to the presenter on every resume, not only the first.
        currentPresent().handleOnResume(getArguments());
    }

    @OnClick({R.id.back_iv, R.id.btn_main_right, R.id.event_task_record_btn, R.id.discover_entry_ll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.btn_main_right:
                // The divider under the title is hidden before the filter dialog opens.
                mViewTitleDivider.setVisibility(View.GONE);
                showCurrentFilterDialog();
                break;
            case R.id.discover_entry_ll:
                if (SystemUtil.isFastDoubleClick()) {
                    return;
                }
                DiscoverNewListActivity.openWithNearbyCheck(getActivity(), "rest");
                break;
            case R.id.event_task_record_btn:
                if (SystemUtil.isFastDoubleClick()) {
                    return;
                }
                openTaskRecord();
                break;
        }
    }

    private void showCurrentFilterDialog() {
        // Only 附近 and 室内 open a dialog, and only when the matching page was built by
        // getTabItemList.
        switch (currentTabName) {
            case "附近":
                if (nearbyFragment != null) {
                    nearbyFragment.showFilterDialog();
                }
                break;
            case "室内":
                if (indoorFragment != null) {
                    indoorFragment.showFilterDialog();
                }
                break;
        }
    }

    public void showPushView(final DragableView.DraggableOption option) {
        // Animates the yposition property to the current scroll offset over 500 ms; with a single
        // value ObjectAnimator starts from the property's current getter value.
        int currentY = mViewPush.getScrollY();
        mViewPushRoot.setVisibility(View.VISIBLE);
        mViewPush.setOptions(option);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mViewPush, "yposition", new int[]{currentY});
        objectAnimator.setDuration(500).start();
    }

    @Override
    public void handlePushJump(GTPushInfo pushInfo) {
        // Opening the target pages of a push is delegated to PushUtil with this fragment as host.
        PushUtil.openPushDestPages(this, pushInfo);
    }

    @Override
    public void showPushRedTips(int num) {

    }

    @Override
    public void hidePushView() {
        // Hides the whole push container, not just the draggable view inside it.
        mViewPushRoot.setVisibility(View.GONE);
    }

    @Override
    public void showPushView(GTPushInfo _pushInfo) {//推送提示显示
        // The see button does not navigate here; it tells the presenter, which can then call
        // handlePushJump.
        DragableView.DraggableOption option = new DragableView.DraggableOption();
        option.setTitle(_pushInfo.pushTitle)
                .setContent(_pushInfo.pushContent)
                .setListener(new DragableView.onSeeBtnClickedListener() {
                    @Override
                    public void onSeeBtnClicked() {
                        currentPresent().handlePushOnUserClick();
                    }
                });
        this.showPushView(option);
    }

    /*
     * 处理发现新人入口显示
     */
    @Override
    public void updateDiscoverStatus(boolean isShow) {
        // Called by the presenter to show or hide the discover entry.
        discoverEntryBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Public entry for message taps that delegates to handleMessageContent and returns null in
     * place of a Unit value.
     */
    public Unit onMessageContentClick(MessageResponse.Data.Content content) {
        handleMessageContent(content);
        return null;
    }

    private Unit handleMessageContent(MessageResponse.Data.Content content) {
        // Both branches need is_on_click == 1, and a page URL wins over text; e.g. an empty
        // page_url with non-empty message_text opens the detail screen, while is_on_click 0 opens
        // nothing.
        if (!TextUtils.isEmpty(content.page_url) && content.is_on_click == 1) {
            WebViewActivity.openUrlWithTitle(context, content.page_url, "消息详情");
        } else if (content.is_on_click == 1 && !TextUtils.isEmpty(content.message_text)) {
            MessageDetailActivity.Companion.showMessageDetailActivtiy(getActivity(),
                    content.message_name, content.message_text);
        }
        return null;
    }

}
