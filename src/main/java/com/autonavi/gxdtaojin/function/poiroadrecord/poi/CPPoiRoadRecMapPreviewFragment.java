/*
 * Shows the user's tasks awaiting submission as markers on the shared map, with a category filter
 * and a reload button. When the view is created, the layout is inflated, ButterKnife binds the
 * annotated fields, and then initViews wires the buttons and hands the map and its GPS, scale and
 * zoom controls to the presenter. A filter pick stores the new type in the
 * CPPoiRoadRecFilterDataSource singleton, updates the filter button's background and asks the
 * presenter to redraw. The reload button asks the presenter to fetch the task data again.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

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

public class CPPoiRoadRecMapPreviewFragment extends CPMVPFragment<ICPPoiRoadRecMapPreviewContract.IView,  ICPPoiRoadRecMapPreviewContract.IPresenter> implements ICPPoiRoadRecMapPreviewContract.IView {
    /**
     * The filter button. It opens the category popup, the popup is anchored to it, and its
     * background shows whether a filter is active.
     */
    private View categoryView;
    private ImageButton refreshButton;

    @BindView(R.id.title_mid_layout_text)
    public TextView        mTxtTitle;

    @BindView(R.id.uct_lm_gps)
    public View            mGPSView;

    @BindView(R.id.uct_lm_scale)
    public View            mScaleView;

    @BindView(R.id.main_map_view_zoom_switch)
    public View            mZoomSwitchView;



    /**
     * Built lazily on the first tap, so it stays null until then; the one instance is reused for
     * each later popup and released in onDestroy.
     */
    private IMainTaskFilter taskFilter;

    @Override
    public void setTitle(String title) {

    }

    /**
     * The listener and title are set only while building the filter, but the adapter list is
     * reloaded on every call so the popup reflects the current filter state.
     */
    public void showCategoryListPopDialog() {
        if (taskFilter == null) {
            taskFilter = new GTMainTaskDialogManager(getContext());
            taskFilter.setOnFilterClickListener(new IMainTaskFilter.OnFilterClickLister() {
                @Override
                public void onFinish(int select, boolean isChange) {
                    // A negative index or an unchanged choice does nothing, so reopening the popup
                    // and confirming the same category neither reports an event nor redraws.
                    if (select >= 0 && isChange) {
                        CPPoiRoadRecFilterDataSource.getInstance().setCurFilterType(select);
                        // The analytics label comes from the type read back from the data source:
                        // 2 gives "2", 3 gives "3", and -1 or any other value keeps "1".
                        String type = "1";
                        switch (CPPoiRoadRecFilterDataSource.getInstance().getCurrentFilterType()){
                            case -1:
                                type = "1";
                                break;
                            case 2:
                                type = "2";
                                break;
                            case 3:
                                type = "3";
                                break;
                        }
                        MobclickAgent.onEvent(getContext(), "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_FILTER", type);
                        // The icon is refreshed before the redraw; refreshMap only redraws the
                        // data already loaded and does not fetch again.
                        refreshFilterIcon(CPPoiRoadRecMapPreviewFragment.this);
                        ((ICPPoiRoadRecMapPreviewContract.IPresenter) presentForFilter(CPPoiRoadRecMapPreviewFragment.this)).refreshMap();
                   }
                }
            });

            // create() runs before setTitle so the title is applied to a dialog that already
            // exists.
            taskFilter.create();
            taskFilter.setTitle(R.string.main_task_figure_title);

        }

        taskFilter.setAdapterDataList(CPPoiRoadRecFilterDataSource.getInstance().transformDataSource());
        taskFilter.show(categoryView);
    }

    @Override
    public ICPPoiRoadRecMapPreviewContract.IPresenter createPresent() {
        return new CPPoiRoadRecMapPreviewPresenter(getContext());
    }

    /**
     * Gives the anonymous click listener access to the presenter; it must be cast to IPresenter to
     * reach refreshMapData.
     */
    public static IMVPPresent presentOf(CPPoiRoadRecMapPreviewFragment fragment) {
        return fragment.currentPresent();
    }

    private Unbinder unbinder;

    private void initViews(View holder) {
        categoryView = holder.findViewById(R.id.tvCategory);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryListPopDialog();
            }
        });

        mTxtTitle.setText("待提交任务");
        // Must follow the categoryView lookup above, because updateFilterIcon sets that view's
        // background.
        updateFilterIcon();


        refreshButton = (ImageButton)holder.findViewById(R.id.imgBtnRefresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ICPPoiRoadRecMapPreviewContract.IPresenter) presentOf(CPPoiRoadRecMapPreviewFragment.this)).refreshMapData();
            }
        });

        // handleMap must run first, because it builds the map assembler that the three proxy calls
        // below go through.
        currentPresent().handleMap(SingleMapFragment.getMap());
        currentPresent().proxyMapGPSView(mGPSView);
        currentPresent().proxyMapScaleView(mScaleView);
        currentPresent().proxyMapZoomView(mZoomSwitchView);
    }

    public static IMVPPresent presentForFilter(CPPoiRoadRecMapPreviewFragment fragment) {
        return fragment.currentPresent();
    }

    public static void refreshFilterIcon(CPPoiRoadRecMapPreviewFragment fragment) {
        fragment.updateFilterIcon();
    }

    private void updateFilterIcon() {
        // For example, once a single category is picked, isFilterAll turns false and the selected
        // background is shown; picking "all" restores the plain one.
        int drawableId = !CPPoiRoadRecFilterDataSource.getInstance().isFilterAll() ? R.drawable.main_btn_bg_filter_selected : R.drawable.main_btn_bg_filter;
        categoryView.setBackgroundResource(drawableId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through an AppCompat-themed context wrapper, so the layout's widgets resolve
        // AppCompat attributes whatever the host theme is.
        View view = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat)).inflate(R.layout.fragment_poiroad_rec_map_preview, container, false);
        // Binding has to come before initViews, which reads mTxtTitle and the three map control
        // fields filled in here.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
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
        // Clears the bound view fields after the view is destroyed, so nothing held by the
        // fragment points at the old hierarchy.
        unbinder.unbind();
    }

    /**
     * Only the title bar's left button is routed here, and it acts as back navigation.
     */
    @OnClick({
            R.id.title_left_button
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_button:
                onBackPressed();
                break;
        }
    }
}
