/*
 * Shows the sign-up screen for one contract task package. It reads an ApplyFragment.Bundle from
 * the arguments, fills the title and a bottom panel chosen by task type, and sets up the shared
 * map through a MapAssembler. Map moves and onResume send the visible region to the Presenter,
 * which answers through onTaskDetailUpdate to redraw the outline polygon and the tasks. Tapping
 * confirm opens a rule dialog whose confirm calls the Presenter's apply request; onApplySuccess
 * and onApplyFailure then update the button or show a dialog chosen by error code. onCreateView
 * must run first, because the other callbacks use the bundle, presenter and map assembler it
 * creates.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.contract.apply.IContractApply;
import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.autonavi.gxdtaojin.function.contract.apply.presenter.Presenter;
import com.autonavi.gxdtaojin.function.contract.apply.ui.dialog.ApplyProfileMissingDialogFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.dialog.ApplyRuleDialogFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.dialog.ApplySimpleDialogFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.map.MapAssembler;
import com.autonavi.gxdtaojin.function.contract.apply.ui.map.MapDrawer;
import com.autonavi.gxdtaojin.function.contract.apply.ui.subview.ContinueBottomView;
import com.autonavi.gxdtaojin.function.contract.apply.ui.subview.NormalBottomView;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;

import java.io.Serializable;

/**
 * 承包子任务报名界面
 */
public class ApplyFragment extends PlugBaseFragment implements IContractApply.UI {

    // 普通任务
    public static final int TYPE_NORMAL = 0;
    // 继采任务
    public static final int TYPE_CONTINUE = 1;

    /**
     * Key under which the caller must put an ApplyFragment.Bundle; initData throws if the value is
     * missing or of another type.
     */
    public static final String ARGUMENT_KEY = "BUNDLE";
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.back_button)
    public ImageView mBackButton;
    @BindView(R.id.title_text_view)
    public TextView mTitleTextView;
    @BindView(R.id.help_image_view)
    public ImageView mHelpImageView;
    @BindView(R.id.overview_image_view)
    public ImageView mOverviewImageView;
    /**
     * Not bound by ButterKnife: initViews takes the shared map view from SingleMapFragment.
     */
    public MapView mMapView;
    @BindView(R.id.map_zoom_switch_view)
    public MapZoomSwitchView mMapZoomView;
    @BindView(R.id.map_locate_view)
    public MapGPSView mMapLocateView;
    @BindView(R.id.normal_bottom_view)
    public NormalBottomView mNormalBottomView;
    @BindView(R.id.continue_bottom_view)
    public ContinueBottomView mContinueBottomView;
    @BindView(R.id.confirm_btn)
    public Button mConfirmButton;
    /**
     * Page arguments. Its isAlreadyEntered flag is also updated after a successful sign-up.
     */
    private Bundle bundle;
    private MapAssembler mapAssembler;
    private IContractApply.Presenter presenter;

    /**
     * The nested Bundle type shadows android.os.Bundle, so the saved-state parameter is written
     * with its full name.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable android.os.Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contract_apply, container, false);
        ButterKnife.bind(this, v);

        // initData must come first, because initViews, initMap and initPresenter all read
        // this.bundle.
        initData();
        initViews();
        initPresenter();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapAssembler is created in initMap during onCreateView, so these lifecycle calls assume
        // that the view was built.
        mapAssembler.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapAssembler.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests tasks for the region on screen each time the page returns, then redraws the
        // outline from the bundle coordinates.
        presenter.onMapChanged(getCurrentMapStatus());
        mapAssembler.onResume();
        mapAssembler.getMapDrawer().drawPolygon(this.bundle.coordinates);
    }

    /**
     * <p>获取地图显示信息</p>
     *
     * @return 获得当前地图的显示状态
     */
    @NonNull
    private MapStatus getCurrentMapStatus() {
        // The float zoom is truncated, so 15.8 is sent as 15.
        int zoom = (int) mMapView.getMap().getCameraPosition().zoom;
        LatLngBounds bounds = mMapView.getMap().getProjection().getVisibleRegion().latLngBounds;
        // Worked example: bounds with southwest latitude 39.90, longitude 116.30 and northeast
        // latitude 40.00, longitude 116.40 give left-top longitude 116.30 and latitude 40.00, and
        // right-bottom longitude 116.40 and latitude 39.90.
        double lngLeftTop = bounds.southwest.longitude;
        double latLeftTop = bounds.northeast.latitude;
        double lngRightBottom = bounds.northeast.longitude;
        double latRightBottom = bounds.southwest.latitude;
        return new MapStatus(zoom, lngLeftTop, latLeftTop, lngRightBottom, latRightBottom);
    }

    /**
     * <p>切换展示的下面的布局面板</p>
     */
    private void updateBottomView() {
        // Shows exactly one of the two panels and sets the other to GONE.
        if (isNormalType()) {
            mNormalBottomView.setVisibility(View.VISIBLE);
            mContinueBottomView.setVisibility(View.GONE);
            NormalBottomView.Bundle bundle = new NormalBottomView.Bundle();
            bundle.price = this.bundle.price;
            bundle.extraMoney = this.bundle.extraMoney;
            bundle.totalCount = this.bundle.totalCount;
            bundle.minPercent = this.bundle.minPercent;
            mNormalBottomView.updateUIWithBundle(bundle);
        } else {
            mNormalBottomView.setVisibility(View.GONE);
            mContinueBottomView.setVisibility(View.VISIBLE);
            ContinueBottomView.Bundle b = new ContinueBottomView.Bundle();
            b.price = this.bundle.price;
            b.finishedPercent = this.bundle.finishedPercent;
            b.minPercent = this.bundle.minPercent;
            b.leftRoadCount = this.bundle.leftRoadCount;
            b.totalCount = this.bundle.totalCount;
            b.shouldShowTargetAward = this.bundle.shouldShowTargetAward;
            // Continue tasks keep the target award in extraMoney, as createBundleForContinue
            // shows, and it is copied back out here.
            b.targetAward = this.bundle.extraMoney;
            mContinueBottomView.updateUIWithBundle(b);
        }
    }

    /**
     * <p>接入了引导按钮和地图渲染的组件</p>
     */
    private void initMap() {
        // 144 dp is converted to device pixels, for example 432 px at a density of 3.
        int px = DisplayUtils.dp2Px(getContext(), 144);
        mapAssembler = new MapAssembler(() -> getContext(), px);
        // Map status changes are forwarded to the Presenter through onMapStatusChanged.
        mapAssembler.getMapCallback().setMapStatusChangedCallback(this::onMapStatusChanged);
        mapAssembler.setMap(mMapView.getMap());
        mapAssembler.getMapCallback().proxyZoomSwitchView(mMapZoomView);
        mapAssembler.getMapCallback().proxyGPSView(mMapLocateView);
        mapAssembler.init();
        mapAssembler.getMapDrawer().clear();
        // The initial overview call passes false, while the overview button passes true.
        mapAssembler.overView(getContext(), this.bundle.coordinates, false);
    }

    /**
     * <p>业务处理层逻辑对象初始化</p>
     */
    private void initPresenter() {
        this.presenter = new Presenter(this, this.bundle.clusterID);
    }

    /**
     * <p>是否为普通任务类型</p>
     *
     * @return true 普通任务，false 继采任务
     */
    private boolean isNormalType() {
        return this.bundle.type == TYPE_NORMAL;
    }

    private void onMapStatusChanged(MapStatus mapStatus) {
        this.presenter.onMapChanged(mapStatus);
    }

    /**
     * <p>隐藏进度条</p>
     * <p>
     * <p><b>UI Thread</b></p>
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * <p>初始化对象数据</p>
     */
    private void initData() {
        Serializable serializable = getArguments().getSerializable(ARGUMENT_KEY);
        // Also rejects an android.os.Bundle or any other Serializable stored under the key. The
        // fragment must have arguments set, because getArguments is dereferenced directly.
        if (serializable == null || !(serializable instanceof Bundle)) {
            throw new IllegalArgumentException("ARGUMENT_KEY 对应的值必须是 ApplyFragment.Bundle 类型！");
        }
        this.bundle = (Bundle) serializable;
    }

    /**
     * <p>初始化所有控件</p>
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        mMapView = SingleMapFragment.getMapView();
        mTitleTextView.setText(this.bundle.city + " " + this.bundle.packageName);
        mBackButton.setOnClickListener(this::onBackClick);
        // A package already signed up for starts with the confirm button disabled and grey, the
        // same look that onApplySuccess gives it.
        mConfirmButton.setEnabled(!this.bundle.isAlreadyEntered);
        if (this.bundle.isAlreadyEntered) {
            mConfirmButton.setBackgroundColor(Color.rgb(206, 206, 206));
        }
        mConfirmButton.setOnClickListener(this::onConfirmClick);
        mHelpImageView.setOnClickListener(this::onHelpClick);
        updateBottomView();
        // The tag records whether the full-outline view is on; toggleOverView reads it and flips
        // it.
        mOverviewImageView.setTag(false);
        mOverviewImageView.setOnClickListener(this::toggleOverView);
        // 初始化地图
        initMap();
    }

    /**
     * <p>切换整个路径显示和还原显示按钮的事件</p>
     *
     * @param view 点击来源按钮
     */
    private void toggleOverView(View view) {
        // A tag of true means the overview is on, so the tap leaves it and restores the normal
        // icon. A tag of false enters the overview and shows the quit icon.
        boolean isOverview = (boolean) view.getTag();
        if (isOverview) {
            mOverviewImageView.setImageResource(R.drawable.btn_wholearea_selector);
            mapAssembler.exitOverView();
            view.setTag(false);
        } else {
            mOverviewImageView.setImageResource(R.drawable.btn_wholearea_quit_selector);
            mapAssembler.overView(getContext(), this.bundle.coordinates, true);
            view.setTag(true);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Confirm does not apply directly. It first shows the rule dialog, whose confirm calls
     * onApplyClick and from there the Presenter.
     */
    private void onConfirmClick(View v) {
        showRuleDialog();
    }

    private void onHelpClick(View v) {
        openTaskApplyPage();
    }

    private void onApplyClick(View v) {
        presenter.onClickApply();
    }

    private void onFinishConfirmClick(View view) {
        finishFragment();
    }

    private void onProfileConfirmClick(View view) {
        GTProfileInfoActivity.start(getActivity());
    }

    /**
     * <p>展示报名规则面板</p>
     */
    private void showRuleDialog() {
        ApplyRuleDialogFragment dialog = new ApplyRuleDialogFragment();
        // Not cancelable, so back presses and outside taps do not dismiss it.
        dialog.setCancelable(false);
        dialog.setOnConfirmClick(this::onApplyClick);
        dialog.show(getFragmentManager(), "报名规则");
    }

    /**
     * <p>打开详细的任务说明页</p>
     */
    private void openTaskApplyPage() {
        WebViewActivity.openUrl(getActivity(), Urls.URL_CONTRACT_TASK_APPLY);
    }

    /**
     * <p>显示 加载进度</p>
     * <p>
     * <p><b>UI Thread</b></p>
     */
    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onApplyFailure(int code, String msg) {
        // Code 4101 opens the profile-missing dialog, whose confirm starts the profile page. Code
        // 4104 gets the simple dialog, whose confirm closes this fragment. Any other code gets the
        // simple dialog with only the message.
        if (code != 4101) {
            ApplySimpleDialogFragment dialog = new ApplySimpleDialogFragment();
            dialog.setContains(msg);
            dialog.show(getFragmentManager(), "报名失败");
            if (code == 4104) {
                // 设置点击完成的监听
                dialog.setOnConfirmClick(this::onFinishConfirmClick);
            }
        } else {
            ApplyProfileMissingDialogFragment dialog = new ApplyProfileMissingDialogFragment();
            dialog.setContains(msg);
            dialog.setOnConfirmClick(this::onProfileConfirmClick);
            dialog.show(getFragmentManager(), "报名失败");
        }
    }

    @Override
    public void onApplySuccess() {
        Toast.makeText(getContext(), "报名成功！", Toast.LENGTH_SHORT).show();
        // Updating the bundle keeps the signed-up state in the arguments object that the fragment
        // holds.
        this.bundle.isAlreadyEntered = true;
        mConfirmButton.setEnabled(false);
        mConfirmButton.setBackgroundColor(Color.rgb(206, 206, 206));
    }

    @Override
    public void onTaskDetailUpdate(TaskDetailResponse response) {
        // A null response or a missing map assembler is ignored, and so is a reply that arrives
        // while the fragment is below STARTED.
        if (response == null || mapAssembler == null) {
            return;
        }
        if ( ! getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // 生命周期不活跃时不更新地图
            KXLog.w("ApplyFragment", "生命周期不活跃时需要更新地图！");
            return;
        }
        MapDrawer mapDrawer = mapAssembler.getMapDrawer();
        // The drawer is cleared on every reply, so the outline drawn in onResume disappears unless
        // the server sets isShowClusterCoords.
        mapAssembler.getMapDrawer().clear();
        if (response.isShowClusterCoords) {
            mapDrawer.drawPolygon(bundle.coordinates);
        }
        mapDrawer.drawTasks(response.taskList);
    }

    @Override
    public void showToast(String val) {
        // Toasts are skipped while the fragment is below STARTED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        Toast.makeText(getContext(), val, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restricts Bundle.type to TYPE_NORMAL or TYPE_CONTINUE for lint checks.
     */
    @IntDef({TYPE_NORMAL, TYPE_CONTINUE})
    public @interface Type {

    }

    /**
     * <p>页面所需要的参数</p>
     * <p>
     * 请使用如下方法快速构造 Bundle 对象：
     * {@link Bundle#createBundleForContinue}
     * {@link Bundle#createBundleForNormal}
     */
    public static class Bundle implements Serializable {
        /**
         * Sent as clusterId, through the Presenter, to both the apply request and the task-detail
         * request.
         */
        public long clusterID;
        public String city;
        public String packageName;
        public String tips;
        public double price;
        public int totalCount;
        public double minPercent;
        public int leftRoadCount;
        public double finishedPercent;
        @Type
        public int type;
        public boolean isAlreadyEntered;
        /**
         * Outline of the package, passed unchanged to the map drawer and to the overview call.
         */
        public String coordinates;
        public boolean shouldShowTargetAward;
        /**
         * Holds the extra reward for normal tasks and the target award for continue tasks,
         * depending on type.
         */
        public double extraMoney;

        /**
         * Private, so instances only come from the two factory methods, and each of them sets
         * type.
         */
        private Bundle() {
        }

        public static Bundle createBundleForContinue(long clusterID,
                                                     String city,
                                                     String packageName,
                                                     String tips,
                                                     double price,
                                                     int totalCount,
                                                     double minPercent,
                                                     int leftRoadCount,
                                                     double finishedPercent,
                                                     boolean isAlreadyEntered,
                                                     String coordinates,
                                                     boolean shouldShowTargetAward,
                                                     double targetAward) {
            Bundle bundle = new Bundle();
            bundle.clusterID = clusterID;
            bundle.city = city;
            bundle.packageName = packageName;
            bundle.tips = tips;
            bundle.price = price;
            bundle.totalCount = totalCount;
            bundle.minPercent = minPercent;
            bundle.leftRoadCount = leftRoadCount;
            bundle.finishedPercent = finishedPercent;
            bundle.type = TYPE_CONTINUE;
            bundle.isAlreadyEntered = isAlreadyEntered;
            bundle.coordinates = coordinates;
            bundle.shouldShowTargetAward = shouldShowTargetAward;
            bundle.extraMoney = targetAward;
            return bundle;
        }

        public static Bundle createBundleForNormal(long clusterID,
                                                   String city,
                                                   String packageName,
                                                   String tips,
                                                   double price,
                                                   int totalCount,
                                                   double minPercent,
                                                   double extraMoney,
                                                   boolean isAlreadyEntered,
                                                   String coordinates) {
            // Normal bundles leave leftRoadCount, finishedPercent and shouldShowTargetAward at 0,
            // 0.0 and false; updateBottomView never reads them for this type.
            Bundle bundle = new Bundle();
            bundle.clusterID = clusterID;
            bundle.city = city;
            bundle.packageName = packageName;
            bundle.tips = tips;
            bundle.price = price;
            bundle.totalCount = totalCount;
            bundle.minPercent = minPercent;
            bundle.extraMoney = extraMoney;
            bundle.type = TYPE_NORMAL;
            bundle.isAlreadyEntered = isAlreadyEntered;
            bundle.coordinates = coordinates;
            return bundle;
        }
    }
}
