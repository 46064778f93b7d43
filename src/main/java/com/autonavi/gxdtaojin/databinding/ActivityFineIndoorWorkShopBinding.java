/*
 * Binds the fine indoor shop work screen's layout to typed fields: a LinearLayout root and fifteen
 * required child views, including a map, a camera view and a scrolling list area. inflate loads
 * the layout and passes the new view to bind. bind looks each child up in a fixed nested order and
 * builds the binding only if every one is present. Otherwise it throws, naming the first ID not
 * found. The binding holds references only and calls no methods on the views.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorMapOperateView;

/**
 * 精细化室内门店作业页视图绑定。
 */
public final class ActivityFineIndoorWorkShopBinding implements ViewBinding {
    /**
     * Top view of the layout, cast from the view passed to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Custom view type; bind casts the lookup to it, so the layout must place that class at
     * camera_view.
     */
    @NonNull
    public final FineIndoorCameraView cameraView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final CoordinatorLayout fl;

    /**
     * Custom view type; the cast in bind requires this exact class at map_operate_view.
     */
    @NonNull
    public final FineIndoorMapOperateView mapOperateView;

    /**
     * The binding makes no calls on the map; it only holds the reference that bind found.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final NestedScrollView nestscrollView;

    @NonNull
    public final LinearLayout operateBtnLl;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView shopNameTv;

    @NonNull
    public final TextView shopPriceTv;

    @NonNull
    public final TextView taskRecordTv;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Takes sixteen views in the same order bind passes them; six of the parameters are TextViews,
     * so swapping two of them would compile and silently put the wrong view in a field.
     */
    public ActivityFineIndoorWorkShopBinding(@NonNull LinearLayout rootView, @NonNull FineIndoorCameraView cameraView,
                                             @NonNull TextView cancelButton, @NonNull ImageView closeIv,
                                             @NonNull CoordinatorLayout fl, @NonNull FineIndoorMapOperateView mapOperateView,
                                             @NonNull MapView mapView, @NonNull NestedScrollView nestscrollView,
                                             @NonNull LinearLayout operateBtnLl, @NonNull RecyclerView recyclerView,
                                             @NonNull TextView saveButton, @NonNull TextView shopNameTv,
                                             @NonNull TextView shopPriceTv, @NonNull TextView taskRecordTv,
                                             @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.cancelButton = cancelButton;
        this.closeIv = closeIv;
        this.fl = fl;
        this.mapOperateView = mapOperateView;
        this.mapView = mapView;
        this.nestscrollView = nestscrollView;
        this.operateBtnLl = operateBtnLl;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.shopNameTv = shopNameTv;
        this.shopPriceTv = shopPriceTv;
        this.taskRecordTv = taskRecordTv;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFineIndoorWorkShopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no parent layout params are applied and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFineIndoorWorkShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false makes root only a source of layout params; adding the view to root is
        // done below when requested.
        View view = inflater.inflate(R.layout.activity_fine_indoor_work_shop, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind performs every required-view check, so both inflate overloads share its failure
        // behaviour.
        return bind(view);
    }

    @NonNull
    public static ActivityFineIndoorWorkShopBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it always names the view whose lookup failed when
        // the chain falls through to the throw.
        int id = R.id.camera_view;
        // Each explicit cast matches the field type; a view of another class at that ID throws
        // ClassCastException here.
        FineIndoorCameraView cameraView = (FineIndoorCameraView) ViewBindings.findChildViewById(rootView, R.id.camera_view);
        if (cameraView != null) {
            id = R.id.cancel_button;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton != null) {
                id = R.id.close_iv;
                ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_iv);
                if (closeIv != null) {
                    id = R.id.fl;
                    CoordinatorLayout fl = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.fl);
                    if (fl != null) {
                        id = R.id.map_operate_view;
                        FineIndoorMapOperateView mapOperateView = (FineIndoorMapOperateView) ViewBindings.findChildViewById(rootView, R.id.map_operate_view);
                        if (mapOperateView != null) {
                            id = R.id.map_view;
                            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.map_view);
                            if (mapView != null) {
                                id = R.id.nestscroll_view;
                                NestedScrollView nestscrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestscroll_view);
                                if (nestscrollView != null) {
                                    id = R.id.operate_btn_ll;
                                    LinearLayout operateBtnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.operate_btn_ll);
                                    if (operateBtnLl != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            id = R.id.save_button;
                                            TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.save_button);
                                            if (saveButton != null) {
                                                id = R.id.shop_name_tv;
                                                TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.shop_name_tv);
                                                if (shopNameTv != null) {
                                                    id = R.id.shop_price_tv;
                                                    TextView shopPriceTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.shop_price_tv);
                                                    if (shopPriceTv != null) {
                                                        id = R.id.task_record_tv;
                                                        TextView taskRecordTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.task_record_tv);
                                                        if (taskRecordTv != null) {
                                                            id = R.id.tool_bar;
                                                            Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tool_bar);
                                                            if (toolBar != null) {
                                                                id = R.id.toolbar_title;
                                                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                                                                if (toolbarTitle != null) {
                                                                    // Reached only after all fifteen child lookups
                                                                    // succeeded; the argument order here must match the
                                                                    // constructor's parameter order.
                                                                    return new ActivityFineIndoorWorkShopBinding((LinearLayout) rootView, cameraView,
                                                                            cancelButton, closeIv, fl, mapOperateView, mapView, nestscrollView,
                                                                            operateBtnLl, recyclerView, saveButton, shopNameTv, shopPriceTv,
                                                                            taskRecordTv, toolBar, toolbarTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // e.g. if camera_view through save_button are present but shop_name_tv is missing, id is
        // R.id.shop_name_tv and the three later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
