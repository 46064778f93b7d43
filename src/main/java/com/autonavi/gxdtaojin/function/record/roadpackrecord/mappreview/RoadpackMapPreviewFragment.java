/*
 * Fragment hosting the road-pack map preview. It inflates its layout once and reuses it, binds the
 * views with ButterKnife on every view creation, and hands the map controls to the presenter. The
 * filter popup exists only after the presenter calls `setFilterPopWindowInfo`; the filter button
 * shows it, and selections go to the listener the presenter supplied. A marker tap opens the
 * pre-work road list for that pack, and refresh is delegated to the presenter.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.mappreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.GTRoadpackPreWorkRoadListFragment;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public class RoadpackMapPreviewFragment extends CPMVPFragment<IRoadpackMapPreviewContract.IView, IRoadpackMapPreviewContract.IPresenter> implements IRoadpackMapPreviewContract.IView {

    @BindView(R.id.rl_navi)
    public RelativeLayout mRlNavi;

    @BindView(R.id.iv_filter)
    public ImageView mIvFilter;

    @BindView(R.id.mgv_location)
    public MapGPSView mMgvLocation;

    @BindView(R.id.mzsv_zoom)
    public MapZoomSwitchView mMzsvZoom;

    @BindView(R.id.msv_scale)
    public MapScaleView mMscScale;

    private View rootView;
    private Unbinder unbinder;

    private FilterPopWindow filterPopWindow;
    private String[] filterItems;
    private int[] filterIcons;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached in a field, so the layout is inflated only on the first call
        // and reused when the view is recreated.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_roadpack_map_preview,
                    container, false);
        }
        // Binding runs on every call because `onDestroyView` unbinds and nulls the view fields.
        unbinder = ButterKnife.bind(this, rootView);
        // This must come after binding, since the control fields are null until `bind` fills them.
        currentPresent().proxyMapGPSView(mMgvLocation);
        currentPresent().proxyMapZoomView(mMzsvZoom);
        currentPresent().proxyMapScaleView(mMscScale);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the cached root view itself stays.
        unbinder.unbind();
    }

    @Override
    public IRoadpackMapPreviewContract.IPresenter createPresent() {
        return new RoadpackMapPreviewPresenter(getContext());
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.iv_filter)
    public void onFilterClick(View view) {
        // Requires that `setFilterPopWindowInfo` already ran with non-null arrays; otherwise the
        // popup field is still null.
        filterPopWindow.showBelow(mRlNavi);
    }

    @Override
    public void onMarkClick(RoadpackTaskInfo data) {
        GTRoadpackPreWorkRoadListFragment fragment = new GTRoadpackPreWorkRoadListFragment();
        Bundle bundle = new Bundle();
        // The pack's task ID and name are passed under these bundle keys.
        bundle.putString("package_task_id", data.getTaskId());
        bundle.putString("package_name", data.getRoadpackName());
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    @OnClick(R.id.ib_refresh)
    public void onRefreshClick(View view) {
        currentPresent().refresh();
    }

    @Override
    public void setFilterPopWindowInfo(String[] filterItems, int[] filterIcons, FilterPopWindow.OnWindowEventListener listener) {
        this.filterItems = filterItems;
        this.filterIcons = filterIcons;
        // Each call builds a fresh popup that replaces any previous one, so the earlier selection
        // state is not carried over.
        filterPopWindow = new FilterPopWindow.Builder(getContext()).items(this.filterItems).icons(this.filterIcons).build();
        filterPopWindow.setOnWindowEventListener(listener);
    }

    @Override
    public void setFilterSelected(boolean selected) {
        // Toggles the filter icon's selected state so it can look different when a filter is
        // active.
        mIvFilter.setSelected(selected);
    }
}
