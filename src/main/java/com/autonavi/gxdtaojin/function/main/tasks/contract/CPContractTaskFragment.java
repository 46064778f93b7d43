/*
 * Shows contract cluster tasks as a map of road packages with a swipeable pager of cluster cards
 * over it; each card shows a progress bar, rewards and hints. When the fragment becomes visible it
 * creates or reuses a map assembler, places the camera and asks the presenter for the cluster
 * list. The presenter then calls back methods such as updateContractAreaList and
 * updateCurContractArea. Settling on a page fits the camera to that cluster and records
 * currentPage. refresh reloads road packages for the current cluster within the visible map
 * region, unless a skip flag is set. Location callbacks complete a camera move or a task-list
 * navigation that was deferred for lack of a location.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.base.fragment.MVPViewPagerFragment;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.contract.list.toget.CPContractTaskNeedToGetRoadpackTaskFragment;
import com.autonavi.gxdtaojin.function.contract.preview.CPContractPreviewFragment;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.main.tasks.contract.dialogs.CPClusterCloseNotificationDialog;
import com.autonavi.gxdtaojin.function.main.tasks.contract.dialogs.CPClusterNotificationDialog;
import com.autonavi.gxdtaojin.function.main.tasks.contract.map.CPContractTaskMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.contract.map.IContractTaskBizContext;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterInfo;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPContractGetTaskGuideShowUtil;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPLastRedPointShowTimeUitls;
import com.autonavi.gxdtaojin.function.main.tasks.contract.view.CPContractClusterInfoPanel;
import com.autonavi.gxdtaojin.function.main.tasks.contract.view.CPContractTaskProgressBar;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskFragment;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the presenter's view callbacks, marker clicks from the map, config updates, layout
 * changes of the tips view and location events, so those sources all call into this fragment.
 */
public class CPContractTaskFragment extends MVPViewPagerFragment<IContractTaskContract.IView, IContractTaskContract.IPresenter> implements IContractTaskContract.IView, IContractTaskBizContext, ConfigDataObserver.IConfigDataObserver, View.OnLayoutChangeListener, LocationSourceObserver.ILocationSourceObserver
{
    @BindView(R.id.contract_unfinished_task_num)
    public TextView mUnfinishedTaskNumView;

    @BindView(R.id.contract_task_get_task_guide)
    public View mGetTaskGuideView;

    @BindView(R.id.contract_task_to_get_red_point)
    public View mPreviewCanGetAreaRedPoint;

    @BindView(R.id.contract_task_list)
    public View mHaveNotGetRoadpackTaskList;

    @BindView(R.id.contract_task_msv_scale)
    public View mViewScale;

    @BindView(R.id.contract_task_btn_gps)
    public View mViewGps;

    @BindView(R.id.contract_task_btn_zoom_switch)
    public View mViewZoom;

    @BindView(R.id.contract_task_see_all)
    public View mSeeAllView;

    @BindView(R.id.contract_tasks_pages)
    public TextView mPagerNumView;

    @BindView(R.id.contract_tasks_info_pager)
    public ViewPager mTasksPager;

    @BindView(R.id.contract_task_auto_switch)
    public AutoSwitchTextViewN mAutoSwitchTextView;

    @BindView(R.id.contract_tasks_info_pager_layout)
    public View mTasksPagerLayout;

    @BindView(R.id.contract_task_btn_reward)
    public ImageView mFilterVipTaskView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder = null;

    /**
     * Captured in onCreateView. getViewContext returns it, so the view context is null before the
     * view is created.
     */
    private Activity activity = null;

    /**
     * Created lazily in afterVisible and reused after that; init runs again on every visible
     * transition. Most methods use it without a null check, so they assume afterVisible has
     * already run.
     */
    private CPContractTaskMapAssembler mapAssembler = null;

    /**
     * Set when afterVisible finds no valid location. onLocationChange clears it on the first valid
     * fix and centres the camera there.
     */
    private boolean waitingForLocation = false;

    /**
     * Views of one pager card. The holder is stored as the card view's tag so that a recycled view
     * can be rebound without new lookups. index is not bound; instantiateItem rewrites it with the
     * position the card currently shows.
     */
    public static class ClusterInfoHolder
    {
        @BindView(R.id.cluster_task_info_city)
        public TextView cityView;

        @BindView(R.id.cluster_task_info_id)
        public TextView idView;

        @BindView(R.id.cluster_task_info_panel)
        public ImageView panelBtn;

        @BindView(R.id.cluster_award_info)
        public TextView awardBtn;

        @BindView(R.id.cluster_has_reach_mark)
        public View hasReachMarkView;

        @BindView(R.id.cluster_has_not_reach_mark)
        public View hasNotReachMarkView;

        @BindView(R.id.cluster_task_finished_radio)
        public TextView finishedRadioView;

        @BindView(R.id.cluster_task_remind_word)
        public TextView remindWordView;

        @BindView(R.id.contract_task_progress_bar)
        public CPContractTaskProgressBar progressbar;

        public int index;
    }

    public interface PanelClickCallback
    {
        void onPanelClick(@NonNull View panelBtn, @NonNull CPContractClusterInfo clickedInfo);
    }

    public interface AwardClickCallback
    {
        void onAwardClick(@NonNull View awardBtn, @NonNull CPContractClusterInfo clickedInfo);
    }

    /**
     * Supplies one card per cluster. Views removed in destroyItem go into recycledViews, and
     * instantiateItem takes them back out in the order they were added before it inflates anything
     * new.
     */
    public static class ClusterInfoPagerAdapter extends PagerAdapter
    {
        private List<CPContractClusterInfo> clusterInfos = new LinkedList<>();

        private List<View> recycledViews = new LinkedList<>();

        private Context context;

        private ContextThemeWrapper themeContext;

        private PanelClickCallback panelClickListener = null;

        private AwardClickCallback awardClickListener = null;

        public ClusterInfoPagerAdapter(@NonNull List<CPContractClusterInfo> data, @NonNull Context context)
        {
            super();
            // The constructor copies data into its own list, whereas setClusterInfos stores the
            // caller's list reference.
            this.clusterInfos.addAll(data);
            this.context = context;
            this.themeContext = new ContextThemeWrapper(context, R.style.Theme_AppCompat);
        }

        private void dispatchPanelClick(final ClusterInfoHolder holder, final View v)
        {
            // Reads the holder's current index at click time, so a reused card reports the cluster
            // it shows now rather than the one it was first built for.
            if (panelClickListener != null)
                panelClickListener.onPanelClick(v, this.clusterInfos.get(holder.index));
        }

        private void dispatchAwardClick(final ClusterInfoHolder holder, final View v)
        {
            if (awardClickListener != null)
                awardClickListener.onAwardClick(v, this.clusterInfos.get(holder.index));
        }

        @Nullable
        public CPContractClusterInfo getClusterInfo(int index)
        {
            // Returns null for any index at or past the end of the list, for example any index
            // when the list is empty.
            return index < this.clusterInfos.size() ? this.clusterInfos.get(index) : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            View view = (View)object;

            container.removeView(view);

            // The detached view is pooled so the next instantiateItem can rebind it instead of
            // inflating a new one.
            this.recycledViews.add(view);
        }

        public void setAwardClickListener(AwardClickCallback awardInfoClick)
        {
            this.awardClickListener = awardInfoClick;
        }

        public void setPanelClickListener(PanelClickCallback panelClick)
        {
            this.panelClickListener = panelClick;
        }

        @Override
        public int getCount()
        {
            return clusterInfos.size();
        }

        public void setClusterInfos(@NonNull List<CPContractClusterInfo> data)
        {
            // Only swaps the list reference. The caller must rebuild or notify the pager
            // afterwards, as updateContractAreaList does.
            this.clusterInfos = data;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view = null;
            ClusterInfoHolder holder = null;

            // A new card is inflated under the AppCompat theme wrapper only when the pool is
            // empty.
            if (this.recycledViews.size() == 0)
            {
                view = LayoutInflater.from(themeContext).inflate(R.layout.view_contract_cluster_task_info_layout, container, false);
                holder = new ClusterInfoHolder();

                ButterKnife.bind(holder, view);

                view.setTag(holder);
            }
            else
            {
                view = this.recycledViews.remove(0);
                holder = (ClusterInfoHolder)view.getTag();
            }

            container.addView(view);

            CPContractClusterInfo info = this.clusterInfos.get(position);

            // index is updated before the listeners are attached. The lambdas capture the holder
            // rather than the position, so a click reads whatever index the holder has at that
            // moment.
            holder.index = position;
            holder.cityView.setText(info.cityName);
            holder.idView.setText(info.showClusterId);
            // A recycleStatus of 1 counts as reached. It selects the panel button and, below,
            // shows the reached mark instead of the not-reached mark.
            holder.panelBtn.setSelected(info.recycleStatus == 1);
            final ClusterInfoHolder finalHolder = holder;
            holder.panelBtn.setOnClickListener(v -> dispatchPanelClick(finalHolder, v));
            holder.awardBtn.setOnClickListener(v -> dispatchAwardClick(finalHolder, v));

            boolean hasReach = info.recycleStatus == 1;

            holder.hasReachMarkView.setVisibility(hasReach ? View.VISIBLE : View.GONE);
            holder.hasNotReachMarkView.setVisibility(!hasReach ? View.VISIBLE : View.GONE);
            // The two rates are summed, capped at 1 and scaled to a percentage. For example, 0.3 +
            // 0.2 gives 50, and 0.7 + 0.5 gives 1.2, which is capped to 1 and shown as 100.
            holder.finishedRadioView.setText(context.getString(R.string.contract_task_finished_radio, (info.startContractRate + info.contractRate > 1 ? 1 : info.startContractRate + info.contractRate) * 100));
            holder.progressbar.setFirstProgress(info.startContractRate);
            holder.progressbar.setSecondProgress(info.contractRate);
            // The mark colour switches once the combined rate reaches targetRate. For example, 0.3
            // + 0.2 against a target of 0.5 takes the first branch.
            if (info.startContractRate + info.contractRate >= info.targetRate)
            {
                holder.progressbar.setMarkTextColor(Color.parseColor("#FFA312"));
            }
            else
            {
                holder.progressbar.setMarkTextColor(Color.parseColor("#0091ff"));
            }
            if (info.targetRate > 0)//大于0才绘制标记进度
            {
                holder.progressbar.setDrawMarkProgress(info.targetRate);
            }
            else
            {
                holder.progressbar.setDrawMarkProgress(0);
            }
            // Example: targetRate 0.6, startContractRate 0.4 and targetAward 20 show the award
            // text. A startContractRate of 0.6 or more gives an empty mark text.
            if(info.targetRate > info.startContractRate && info.targetAward > 0 ){ //当回收率比目标回收奖高的时候，不显示目标奖励
                holder.progressbar.setMarkText(context.getString(R.string.contract_task_info_target_award_text, info.targetAward));
            }
            else
            {
                holder.progressbar.setMarkText("");
            }

            // This percentage is not capped, so 0.7 + 0.5 shows 120 here while the finished text
            // above shows 100.
            holder.progressbar.setProgressText(context.getString(R.string.contract_task_info_progress_text, (info.startContractRate + info.contractRate) * 100));

            // Null means there is no higher award level, which selects the no-more-levels hint.
            CPContractClusterInfo.AwardDetail nextLevelAward = info.getNextLevelAward();

            if (nextLevelAward == null)
            {
                holder.remindWordView.setText(R.string.contract_task_no_more_level_award_remind);
            }
            else
            {
                holder.remindWordView.setText(context.getString(R.string.contract_task_next_level_award_remind, nextLevelAward.minRecycleRate, nextLevelAward.awardRate));
            }

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the card view itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }
    }

    /**
     * Holds the activity through a WeakReference, so the adapter's listener does not keep the
     * activity reachable. A click opens the contract award URL in the web view only while the
     * activity is still referenced.
     */
    public static class AwardClickListener implements AwardClickCallback
    {
        private WeakReference<Activity> activityRef;

        public AwardClickListener(@NonNull Activity activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAwardClick(@NonNull View awardBtn, @NonNull CPContractClusterInfo clickedInfo)
        {
            if (this.activityRef.get() != null)
            {
                WebViewActivity.openUrl(this.activityRef.get(), Urls.URL_CONTRACT_TASK_AWARD);
            }
        }
    }

    /**
     * Toggles one info panel. A click while the panel is showing dismisses it; otherwise it builds
     * a fresh panel for the clicked cluster inside the parent view and anchors it to the button.
     * Only the most recently created panel is tracked.
     */
    public static class PanelClickListener implements PanelClickCallback
    {
        private WeakReference<View> parentViewRef;

        private CPContractClusterInfoPanel clusterPanel = null;

        public PanelClickListener(@NonNull View parentView)
        {
            this.parentViewRef = new WeakReference<>(parentView);
        }

        @Override
        public void onPanelClick(@NonNull View panelBtn, @NonNull CPContractClusterInfo clickedInfo)
        {
            if (this.clusterPanel != null && this.clusterPanel.isShowing())
            {
                this.clusterPanel.dismissTips();
            }
            else
            {
                if (this.parentViewRef.get() != null)
                {
                    this.clusterPanel = CPContractClusterInfoPanel.createPanel(this.parentViewRef.get(), clickedInfo);
                    this.clusterPanel.showTips(panelBtn);
                }
            }
        }
    }

    /**
     * Zoom used whenever the camera is centred on the device's current location.
     */
    private static final float DEFAULT_ZOOM = 15f;

    /**
     * Amount subtracted from the zoom in moveCamera when the requested position equals the current
     * one.
     */
    private static final float ZOOM_EPSILON = 0.00001f;

    /**
     * Screen density, set in onCreateView. It converts the dp paddings used for camera fits into
     * pixels.
     */
    private float density = 0.f;

    /**
     * 78 dp in pixels. onLayoutChange shows the tips view only while its top edge is above this
     * value.
     */
    private int panelTopLimit = 0;

    /**
     * A single Rect reused on every layout change, so that no new Rect is allocated each time.
     */
    private Rect globalVisibleRect = new Rect();

    /**
     * Stays -1 until a page first settles; updateContractAreaList treats -1 as page 0.
     * onPageScrolled compares against this value so that it moves the camera only on a real page
     * change.
     */
    private int currentPage = -1;

    private ClusterInfoPagerAdapter pagerAdapter = null;

    /**
     * Camera position saved when See all zooms out to the cluster; it is restored when See all is
     * toggled off. It is cleared whenever a page settles.
     */
    private CameraPosition savedCameraPosition;

    private AwardClickListener awardClickListener = null;

    private PanelClickListener panelClickListener = null;

    /**
     * Set when afterVisible centres the camera on the current location. The next refresh call is
     * swallowed and resets the flag.
     */
    private boolean skipNextRefresh = false;

    private Toast toast;

    /**
     * Cluster whose task list is waiting for a location. onLocationChanged consumes it.
     */
    private CPContractClusterInfo pendingClusterInfo = null;

    /**
     * Created by the first showDialog call and reused afterwards.
     */
    private CPCommonDialog loadingDialog;

    private void dismissDialog()
    {
        // Any exception thrown by dismiss is printed and swallowed, so this method never fails for
        // the caller.
        try
        {
            if (this.loadingDialog != null)
            {
                this.loadingDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Context getViewContext()
    {
        return this.activity;
    }

    @Override
    public IContractTaskContract.IPresenter createPresent()
    {
        // The presenter receives the application context, not the activity.
        return new CPContractTaskPresenter(CPApplication.getmContext());
    }

    @Override
    public void showToPreviewContractAreaPage(String data)
    {
        dismissDialog();
        CPContractPreviewFragment.show(this, data);

        // Opening the preview clears both stored flags, so the next afterVisible hides the red
        // point and the guide.
        CPLastRedPointShowTimeUitls.setNeedShow(this.getViewContext(), false);
        CPContractGetTaskGuideShowUtil.setNeedShowGetTaskGuide(this.getViewContext(), false);
    }

    @Override
    public void showHaveNotGetRoadpackTaskListPage(@Nullable CPContractClusterInfo info)
    {
        this.dismissDialog();

        PersonLocation latlong = LocationSourceManager.getInstance().getBestLocation();

        // Needs both a best location and a cluster. Otherwise the info is stashed and a loading
        // dialog is shown, and onLocationChanged retries with the stashed info once a location
        // arrives.
        if (latlong != null && info != null)
        {
            CPContractTaskNeedToGetRoadpackTaskFragment.show(this, info.id, latlong.mLat, latlong.mLng);
        }
        else
        {
            this.pendingClusterInfo = info;
            this.showDialog("正在获取当前定位...");
        }
    }

    @Override
    public void updateCurContractArea(@NonNull RequestModelRoadPackage info)
    {
        this.dismissDialog();

        // Stored even when nothing is drawn, because onMarkerClick reads nextZoom from it.
        this.roadPackage = info;

        if (isFocusing())
        {
            mapAssembler.getMapDrawer().clearAll();
            mapAssembler.getMapDrawer().drawMapItems(info);
        }
    }

    @Override
    public void onMarkerClick(IMarker marker)
    {
        // A cluster marker zooms the camera in. If the cluster has a merged rectangle the camera
        // moves to it; otherwise the camera centres on the marker at the package's nextZoom. Any
        // other marker opens the road-package task.
        if (marker.getObject() instanceof RequestModelRoadPackageCluster.PackageClusterInfo)
        {
            // Null right after reloadCurrentCluster and before new package data arrives, so
            // cluster clicks in that window do nothing.
            if (this.roadPackage == null)
            {
                return;
            }

            RequestModelRoadPackageCluster.PackageClusterInfo clusterInfo = (RequestModelRoadPackageCluster.PackageClusterInfo) marker.getObject();
            if (clusterInfo.isHasMergeRect())
            {
                mapAssembler.getMapCamera().move(clusterInfo.getMergeRectUpdate(), false);
            }
            else
            {
                CameraUpdate anchorDisplayCameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), this.roadPackage.nextZoom);

                mapAssembler.getMapCamera().move(anchorDisplayCameraUpdate, false);
            }
        }
        else
        {
            this.startRoadpackTask(marker);
        }
    }

    @Override
    public void onInfoWindowClick(IMarker marker)
    {
        this.startRoadpackTask(marker);
    }

    private void startRoadpackTask(@NonNull IMarker marker)
    {
        // The marker's object must be a PackagePointInfo, otherwise this cast throws.
        RequestModelRoadPackagePoint.PackagePointInfo info = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();

        RoadpackGetTaskFragment.start(this, info.roadPackageId, info.spaceType);
    }

    private RequestModelRoadPackage roadPackage = null;

    @Override
    public void updateContractAreaList(@NonNull List<CPContractClusterInfo> data)
    {
        this.dismissDialog();

        // An empty list hides the pager and the task count. See all is set to INVISIBLE, which
        // keeps its layout space.
        if (data.size() == 0)
        {
            mTasksPagerLayout.setVisibility(View.GONE);
            mUnfinishedTaskNumView.setVisibility(View.GONE);
            mSeeAllView.setVisibility(View.INVISIBLE);
        }
        else
        {
            mTasksPagerLayout.setVisibility(View.VISIBLE);
            mSeeAllView.setVisibility(View.VISIBLE);

            // Restores the last settled page, or page 0 on the first load.
            int currentPage = this.currentPage != -1 ? this.currentPage : 0;
            if (pagerAdapter == null)
            {
                // On first data the adapter is created and given the click listeners that
                // onCreateView built.
                pagerAdapter = new ClusterInfoPagerAdapter(data, getViewContext());
                pagerAdapter.setAwardClickListener(awardClickListener);
                pagerAdapter.setPanelClickListener(panelClickListener);
                mTasksPager.setAdapter(pagerAdapter);
                mTasksPager.setCurrentItem(currentPage);
            }
            else
            {
                pagerAdapter.setClusterInfos(data);
                // Setting the same adapter again makes the pager rebuild its pages.
                // reloadCurrentCluster then requests road packages for the page that is selected
                // afterwards.
                mTasksPager.setAdapter(pagerAdapter);
                mTasksPager.setCurrentItem(currentPage);
                reloadCurrentCluster();
                pagerAdapter.notifyDataSetChanged();
            }

            // Example: currentPage 2 with 5 clusters formats 3 and 5 into the page label.
            mPagerNumView.setText(getString(R.string.contract_task_page_num, (currentPage + 1), pagerAdapter.getCount()));
        }
    }

    @Override
    public void refresh()
    {
        if (!skipNextRefresh)
        {
            // Reloads only when no skip is armed. A skipped call spends the flag, so the following
            // refresh reloads again.
            reloadCurrentCluster();
        }
        else
        {
            skipNextRefresh = false;
        }
    }

    private void reloadCurrentCluster()
    {
        if (pagerAdapter != null)
        {
            int currentPageIndex = mTasksPager.getCurrentItem();

            CPContractClusterInfo clusterInfo = pagerAdapter.getClusterInfo(currentPageIndex);

            if (clusterInfo != null)
            {
                roadPackage = null;

                // Sends the map's current visible region and camera so the presenter loads
                // packages for the area on screen. This needs mapAssembler to exist.
                currentPresent().loadClusterTaskInfo(clusterInfo, mapAssembler.getMapTool().getVisibleRegion(), mapAssembler.getMapCamera().getCameraPosition());
            }
        }
    }

    @OnClick({R.id.contract_task_btn_refresh, R.id.contract_task_to_get, R.id.contract_task_see_all, R.id.contract_task_list, R.id.contract_task_btn_reward})
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
        case R.id.contract_task_to_get:
            // The preview opens only when the necessary permissions are granted; otherwise a toast
            // asks for them.
            if (PermissionCheckUtil.Companion.checkNecessaryPermissions(getContext())) {
                currentPresent().toPreviewContractArea();
            }else {
                KxToast.show("请申请定位、存储空间和设备信息权限");
            }
            break;

        case R.id.contract_task_btn_reward:
            currentPresent().loadClusterListDataForVipTask();
            break;

        case R.id.contract_task_btn_refresh:
            currentPresent().loadClusterListData();
            break;

        case R.id.contract_task_list:
            currentPresent().toShowHaveNotGetRoadpackTasks();
            break;

        case R.id.contract_task_see_all:
            // See all toggles on the button's selected state. The first tap saves the camera and
            // fits the current cluster's bounds with 50 dp padding. The second tap animates back
            // to the saved position and forgets it.
            if (v.isSelected())
            {
                v.setSelected(false);
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newCameraPosition(savedCameraPosition), true);
                savedCameraPosition = null;
            }
            else
            {
                v.setSelected(true);
                savedCameraPosition = mapAssembler.getMapCamera().getCameraPosition();
                int currentPageIndex = mTasksPager.getCurrentItem();
                CPContractClusterInfo clusterInfo = pagerAdapter.getClusterInfo(currentPageIndex);
                if (clusterInfo != null)
                {
                    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(GTAMapUtils.amend(clusterInfo.getSeeAllBounds()), (int)(50 * density));
                    mapAssembler.getMapCamera().move(update, true);
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void afterInVisible()
    {
        // Pauses the map, closes the tips and stops location events. This reverses what
        // afterVisible starts.
        super.afterInVisible();

        OwnerIsNull.callIfNotNull(mapAssembler, InternalBaseMapAssembler::onPause);

        mAutoSwitchTextView.dismissTips();

        LocationSourceObserver.getInstance().unRegistorObserver(this);
    }

    @Override
    public void afterVisible()
    {
        super.afterVisible();

        if (mapAssembler == null)
        {
            mapAssembler = new CPContractTaskMapAssembler(this);
        }

        mapAssembler.init();

        mapAssembler.getMapCallback().proxyGPSView(mViewGps);
        mapAssembler.getMapCallback().proxyScaleView(mViewScale);
        mapAssembler.getMapCallback().proxyZoomSwitchView(mViewZoom);

        mapAssembler.getMapDrawer().clear();

        mapAssembler.onResume();

        // Camera placement in order of priority. First the last remembered position, which is
        // reset so it is used only once. Next a valid current location at DEFAULT_ZOOM, which also
        // arms skipNextRefresh. Otherwise waitingForLocation is set so onLocationChange does the
        // move later.
        CameraPosition lastCameraPosition = mapAssembler.getMapCamera().getLastCameraPosition();

        if (lastCameraPosition != null)
        {
            mapAssembler.getMapCamera().resetLastCameraPosition();
            moveCamera(lastCameraPosition.target, lastCameraPosition.zoom);
        }
        else
        {
            if (mapAssembler.getMapCallback().getCurLocation().isValid())
            {
                skipNextRefresh = true;

                moveCamera(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
            }
            else
            {
                waitingForLocation = true;
            }
        }

        // The cluster list, guide, red point, location observer and notifications are all
        // refreshed on every visible transition.
        currentPresent().loadClusterListData();

        mGetTaskGuideView.setVisibility(CPContractGetTaskGuideShowUtil.needShowGetTaskGuide(this.getViewContext()) ? View.VISIBLE : View.GONE);

        mPreviewCanGetAreaRedPoint.setVisibility(CPLastRedPointShowTimeUitls.needShow(this.getViewContext()) ? View.VISIBLE : View.GONE);

        LocationSourceObserver.getInstance().registorObserver(this);

        currentPresent().loadClusterNotification();

        currentPresent().afterVisible();
    }

    private void moveCamera(LatLng latLng, float zoom)
    {
        //目标位置和缩放级别与当前相同时，略微调整缩放级别
        if (latLng.equals(this.mapAssembler.getMapCamera().getCameraPosition().target) && this.mapAssembler.getMapCamera().getCameraPosition().zoom == zoom)
        {
            // Example: target equal to the current target at zoom 15 gives 14.99999, so the
            // requested camera position always differs from the current one.
            zoom -= ZOOM_EPSILON;
        }

        try
        {
            // Exceptions raised by the map move are printed and ignored.
            mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(latLng, zoom), false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The map assembler is destroyed only if afterVisible ever created it.
        OwnerIsNull.callIfNotNull(mapAssembler, BaseMapAssemblerProxy::onDestroy);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Undoes the listener, view bindings and config registration made in onCreateView.
        mAutoSwitchTextView.removeOnLayoutChangeListener(this);
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        ConfigDataObserver.getInstance().unRegistorObserver(this);
    }

    @Override
    public void logOutForSessionInvalid()
    {
        // Logs out, and the completion callback opens the login selection screen.
        CPLoginAndLogoutUtils.logOut(getViewContext(), () -> goToLogin(), null);
    }

    private void goToLogin()
    {
        CPLoginSelectActivity.start(getViewContext(), true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // The activity and density are cached before inflation; later code reads both.
        this.activity = getActivity();
        density = getResources().getDisplayMetrics().density;

        // Inflates the layout under the AppCompat theme, as the adapter does for its cards.
        Context wrappedContext = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);

        LayoutInflater localInflater = LayoutInflater.from(wrappedContext);

        View view = localInflater.inflate(R.layout.fragment_contract_task_layout, container, false);

        unbinder = ButterKnife.bind(this, view);

        mTasksPager.setOffscreenPageLimit(1);

        mTasksPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Acts only when scrolling has settled exactly on a page. It then resets See all,
                // updates the counts and, if the page changed, clears the drawings and fits the
                // cluster with 50 dp padding on three sides and 200 dp at the bottom. For example,
                // density 2 gives 100 and 400 pixels.
                if (positionOffset == 0 && positionOffsetPixels == 0)
                {
                    savedCameraPosition = null;
                    mSeeAllView.setSelected(false);

                    CPContractClusterInfo clusterInfo = pagerAdapter.getClusterInfo(position);

                    if (clusterInfo != null)
                    {
                        mHaveNotGetRoadpackTaskList.setVisibility(clusterInfo.todoCount <= 0 ? View.GONE : View.VISIBLE);

                        mUnfinishedTaskNumView.setVisibility(View.VISIBLE);
                        mUnfinishedTaskNumView.setText(Html.fromHtml(getString(R.string.contract_task_unfinished_task_num, clusterInfo.todoCount, clusterInfo.taskCount)));
                        if (CPContractTaskFragment.this.currentPage != position)
                        {
                            CameraUpdate update = CameraUpdateFactory
                                    .newLatLngBoundsRect(GTAMapUtils.amend(clusterInfo.getSeeAllBounds()), (int)(50 * density), (int)(50 * density), (int)(50 * density), (int)(200 * density));
                            try
                            {
                                mapAssembler.getMapDrawer().clearAll();
                                mapAssembler.getMapCamera().move(update, false);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    mPagerNumView.setText(getString(R.string.contract_task_page_num, (position + 1), pagerAdapter.getCount()));

                    // Recorded after the comparison, so settling again on the same page does not
                    // move the camera again.
                    CPContractTaskFragment.this.currentPage = position;
                }
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        this.panelTopLimit = DisplayUtils.dp2Px(this.getViewContext(), 78);

        mAutoSwitchTextView.addOnLayoutChangeListener(this);

        // Built once per view; the adapter receives them when it is first created in
        // updateContractAreaList.
        awardClickListener = new AwardClickListener(activity);
        panelClickListener = new PanelClickListener(view);

        mAutoSwitchTextView.setTipsTitle("地主任务注意事项:");

        // The tips view shows when config has any tips, and the tips can be opened only when there
        // is more than one.
        if (GTClientConfigModel.globalConfigModel().contract_conf.contract_tips.size() != 0)
        {
            mAutoSwitchTextView.setVisibility(View.VISIBLE);
            mAutoSwitchTextView.setCanOpenTip(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips.size() > 1);
            mAutoSwitchTextView.setTipsContentWithPointBefore(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips);
            mAutoSwitchTextView.setShowContent(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips);
        }
        else
        {
            mAutoSwitchTextView.setVisibility(View.INVISIBLE);
        }

        ConfigDataObserver.getInstance().registorObserver(this);

        return view;
    }

    @Override
    public void notifyConfigUpdate(boolean result)
    {
        // Unlike onCreateView, an empty tip list leaves the current visibility unchanged.
        if (GTClientConfigModel.globalConfigModel().contract_conf.contract_tips.size() != 0)
        {
            mAutoSwitchTextView.setVisibility(View.VISIBLE);
            mAutoSwitchTextView.setCanOpenTip(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips.size() > 1);
            mAutoSwitchTextView.setTipsContentWithPointBefore(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips);
            mAutoSwitchTextView.setShowContent(GTClientConfigModel.globalConfigModel().contract_conf.contract_tips);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Example: at density 3 the limit is 234 pixels. A top edge at 200 keeps the tips visible
        // if any exist, and a top edge at 300 hides them.
        mAutoSwitchTextView.getGlobalVisibleRect(this.globalVisibleRect);

        if (this.globalVisibleRect.top < this.panelTopLimit && GTClientConfigModel.globalConfigModel().contract_conf.contract_tips.size() != 0)
        {
            mAutoSwitchTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mAutoSwitchTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLocationChange()
    {
        // Fires the deferred move from afterVisible only once, because the flag is cleared before
        // moving the camera.
        if (waitingForLocation && mapAssembler != null && mapAssembler.getMapCallback().getCurLocation().isValid())
        {
            waitingForLocation = false;

            moveCamera(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        if (this.pendingClusterInfo != null && location != null)
        {
            CPContractClusterInfo info = this.pendingClusterInfo;
            // The pending info is cleared before the retry, so a retry that still lacks a location
            // stashes it again rather than looping.
            this.pendingClusterInfo = null;
            this.showHaveNotGetRoadpackTaskListPage(info);
        }
    }

    @Override
    public void onLocationTimeOut()
    {

    }

    @Override
    public void showClusterNotificationDialog(@NonNull List<GTPushInfo> pushInfos)
    {
        // Admission pushes open a notification dialog, and every other type opens a close dialog.
        // Both are queued under the same key.
        for (GTPushInfo info : pushInfos)
        {
            if (info.msgType == GTPushInfo.PUSH_MESSAGE_CLUSTER_ADMISSION_TYPE)
            {
                this.showClusterNotification(info);
            }
            else
            {
                this.showClusterCloseNotification(info);
            }
        }
    }

    private void showDialog(@NonNull String text)
    {
        // Created once at height 70. A dialog already showing is dismissed before its text is
        // prepared and it is shown again.
        if (loadingDialog == null)
        {
            loadingDialog = new CPCommonDialog(getViewContext(), R.style.custom_chry_dlg, WindowManager.LayoutParams.WRAP_CONTENT, 70);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        loadingDialog.prepareLoadingDialog(text, null);
        loadingDialog.show();
    }

    @SuppressLint("ShowToast")
    private void showToast(@NonNull String content)
    {
        // A single toast is reused, and later calls only replace its text and duration.
        if (toast == null)
        {
            toast = Toast.makeText(getViewContext(), content, Toast.LENGTH_SHORT);
        }
        else
        {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void updateFilterVipTask(boolean isSet)
    {
        this.mFilterVipTaskView.setSelected(isSet);
    }

    private void showClusterCloseNotification(@NonNull GTPushInfo pushInfo)
    {
        CPClusterCloseNotificationDialog dialog = new CPClusterCloseNotificationDialog(this.getViewContext());
        dialog.updateData(pushInfo, this);
        CPCommonDialog.addToDialogQueue(dialog, "ClusterNotification");
    }

    private void showClusterNotification(@NonNull GTPushInfo pushInfo)
    {
        CPClusterNotificationDialog dialog = new CPClusterNotificationDialog(this.getViewContext());
        dialog.updateData(pushInfo);
        CPCommonDialog.addToDialogQueue(dialog, "ClusterNotification");
    }

    @Override
    public void showWarningInfoByDialog(@NonNull String text)
    {
        // Empty text is ignored. Unlike the toast variant, this method does not dismiss an open
        // dialog first.
        if (!TextUtils.isEmpty(text))
        {
            this.showDialog(text);
        }
    }

    @Override
    public void showWarningInfoByToast(@NonNull String text)
    {
        this.dismissDialog();

        if (!TextUtils.isEmpty(text))
        {
            KxToast.show(text);
        }
    }

    @Override
    public void hasNewAreaCanBeGet(boolean bool)
    {
        // The red point shows if the presenter reports a new area or the stored flag is set. True
        // is persisted, but false does not clear the stored flag.
        boolean showRedPoint = bool || CPLastRedPointShowTimeUitls.needShow(this.getViewContext());
        this.mPreviewCanGetAreaRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);

        if (bool)
        {
            CPLastRedPointShowTimeUitls.setNeedShow(this.getViewContext(), true);
        }
    }

}
