/*
 * Shows the pending road-record tasks on the shared map, with a title bar, a category filter
 * button and a refresh button. onCreateView inflates the layout with an AppCompat theme and binds
 * the annotated views. bindViews then wires the click handlers and hands the shared map and its
 * GPS, scale and zoom controls to the presenter. Choosing a new filter stores it in the filter
 * data source singleton, logs an analytics event, repaints the filter icon and asks the presenter
 * to redraw, while the refresh button asks it to reload the data. The filter dialog is built on
 * first use and destroyed with the fragment.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.main.tasks.shop.GTMainTaskDialogManager;
import com.autonavi.gxdtaojin.function.main.tasks.shop.IMainTaskFilter;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.umeng.analytics.MobclickAgent;

public class CPPoiRoadRecMapPreviewFragment extends CPMVPFragment<ICPPoiRoadRecMapPreviewContract.IView,
    ICPPoiRoadRecMapPreviewContract.IPresenter> implements ICPPoiRoadRecMapPreviewContract.IView {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these fields are only usable while the view exists.
     */
    @BindView(R.id.title_mid_layout_text) public TextView mTxtTitle;
    @BindView(R.id.uct_lm_gps) public View mGPSView;
    @BindView(R.id.uct_lm_scale) public View mScaleView;
    @BindView(R.id.main_map_view_zoom_switch) public View mZoomSwitchView;
    private Unbinder unbinder;

    private View categoryView;

    private ImageButton refreshButton;

    /**
     * Built on the first filter tap and reused after that; it stays null if the filter was never
     * opened, which onDestroy checks before destroying it.
     */
    private IMainTaskFilter taskFilter;

    /**
     * The title is fixed in bindViews, so calls to this method leave the view unchanged.
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * Must run after ButterKnife.bind, since it writes mTxtTitle; categoryView is looked up before
     * updateFilterIcon because that method sets its background.
     */
    private void bindViews(View rootView) {
        categoryView = rootView.findViewById(R.id.tvCategory);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示筛选项
                showCategoryListPopDialog();
            }
        });
        mTxtTitle.setText("待提交任务");
        updateFilterIcon();
        refreshButton = (ImageButton)rootView.findViewById(R.id.imgBtnRefresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ICPPoiRoadRecMapPreviewContract.IPresenter) getPresenterForRefresh(CPPoiRoadRecMapPreviewFragment.this))
                        .refreshMapData();
            }
        });
        // handleMap creates the presenter's map assembler, and the three proxy calls below use it,
        // so handleMap must come first.
        currentPresent().handleMap(SingleMapFragment.getMap());
        // 当前位置 比例尺 放大缩小
        currentPresent().proxyMapGPSView(mGPSView);
        currentPresent().proxyMapScaleView(mScaleView);
        currentPresent().proxyMapZoomView(mZoomSwitchView);
    }

    /**
     * Uses the selected background whenever the current filter is not the all-tasks choice, so the
     * button shows that a filter is in effect.
     */
    private void updateFilterIcon() {
        int resourceId = R.drawable.main_btn_bg_filter;
        if (!CPPoiRoadRecFilterDataSource.getInstance().isFilterAll()) {
            resourceId = R.drawable.main_btn_bg_filter_selected;
        }
        categoryView.setBackgroundResource(resourceId);
    }

    public static IMVPPresent getPresenterForRefresh(CPPoiRoadRecMapPreviewFragment fragment) {
        return fragment.currentPresent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // Wrapping the context in Theme_AppCompat gives the inflated views AppCompat styling
        // whatever theme the host uses.
        LayoutInflater themeInflater = LayoutInflater.from(
                new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat));
        View rootView = themeInflater.inflate(R.layout.fragment_poiroad_rec_map_preview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskFilter != null) {
            taskFilter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    public ICPPoiRoadRecMapPreviewContract.IPresenter createPresent() {
        return new CPPoiRoadRecMapPreviewPresenter(getContext());
    }

    @OnClick(R.id.title_left_button)
    public void onViewClick(View view) {
        if (view.getId() == R.id.title_left_button) {
            onBackPressed();
        }
    }

    public void showCategoryListPopDialog() {

        // The listener, create and title are set up only on first use; later taps just reload the
        // item list and show the same dialog.
        if (taskFilter == null) {
            taskFilter = new GTMainTaskDialogManager(getContext());
            taskFilter.setOnFilterClickListener(new IMainTaskFilter.OnFilterClickLister() {
                @Override
                public void onFinish(int result, boolean isChange) {
                    // A negative result or an unchanged choice does nothing, so the map is not
                    // redrawn needlessly.
                    if (result >= 0 && isChange) {
                        CPPoiRoadRecFilterDataSource.getInstance().setCurFilterType(result);
                        // 友盟统计
                        int type = CPPoiRoadRecFilterDataSource.getInstance().getCurrentFilterType();
                        String eventId = "1";
                        switch (type) {
                            case -1:
                                eventId = "1";
                                break;
                            case 2:
                                eventId = "2";
                                break;
                            case 3:
                                eventId = "3";
                                break;
                        }

                        MobclickAgent.onEvent(CPPoiRoadRecMapPreviewFragment.this.getContext(),
                                                "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_FILTER", eventId);

                        // refreshMap redraws with the data already loaded and does not start a new
                        // load.
                        refreshFilterIcon(CPPoiRoadRecMapPreviewFragment.this);
                        ((ICPPoiRoadRecMapPreviewContract.IPresenter) getPresenterForFilter(CPPoiRoadRecMapPreviewFragment.this))
                                .refreshMap();
                    }
                }}
            );
            taskFilter.create();
            taskFilter.setTitle(R.string.main_task_figure_title);
        }
        // The item list is rebuilt each time the dialog opens so that it reflects the filter
        // stored in the data source.
        taskFilter.setAdapterDataList(CPPoiRoadRecFilterDataSource.getInstance().transformDataSource());
        taskFilter.show(categoryView);
    }

    public static IMVPPresent getPresenterForFilter(CPPoiRoadRecMapPreviewFragment fragment) {
        return fragment.currentPresent();
    }

    public static void refreshFilterIcon(CPPoiRoadRecMapPreviewFragment fragment) {
        fragment.updateFilterIcon();
    }
}
