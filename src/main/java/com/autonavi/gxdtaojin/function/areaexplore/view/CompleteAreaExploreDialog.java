/*
 * Shows the area-exploration completion dialog at full design width; taps outside the dialog do
 * not close it. The arguments carry the area id, an action type and a task id. readArguments
 * copies them into fields in onCreateView, and bindViews later connects both the confirm button
 * and the close icon to performAction. Depending on actionType, performAction opens a fixed web
 * page, starts the add-POI screen with the area and task ids, or only closes the dialog.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import unnamed.DensityUtil;
import unnamed.ClickUtil;

/**
 * 完成探索
 */
public class CompleteAreaExploreDialog extends DialogFragment {
    //仅关闭
    public static final int TYPE_DISMISS = 1;
    //网页链接
    public static final int TYPE_WEB_PAGE = 2;
    //新增poi
    public static final int TYPE_ADD_POI = 3;
    /**
     * Holds one of the TYPE_ constants. Any other value, including 0 when there are no arguments,
     * takes the default branch and only dismisses.
     */
    public int actionType;
    public String areaId;
    public String incPriceTaskId;
    public TextView iknowBtn;
    public ImageView closeIv;
    public DismissListener listener;

    public CompleteAreaExploreDialog() {

    }

    public interface DismissListener {
        void onDismiss();
    }

    public static CompleteAreaExploreDialog newInstance(@NonNull String areaId,
                                                        int actionType,
                                                        String incPriceTaskId) {
        CompleteAreaExploreDialog dialog = new CompleteAreaExploreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionType", actionType);
        bundle.putString("areaId", areaId);
        bundle.putString("incPriceTaskId", incPriceTaskId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before bindViews, because the click handlers read actionType, areaId and
        // incPriceTaskId through performAction.
        readArguments();

        return inflater.inflate(R.layout.dialog_older_area_explore_complete,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setDimAmount(0.6f);// 背景的透明度
        //设置方位
        window.setGravity(Gravity.CENTER);
        //dialogFrament设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // Full design width: the factor of 1 keeps DensityUtil.scale(1080) unchanged. The height
        // stays as the window's current value.
        params.width = (int) (DensityUtil.scale(1080) * 1);
        window.setLayout(params.width, params.height);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The scale-and-fade window animation is set after the layout, on the same dialog window.
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleFadeAnimationStyle);

        // Only outside taps are blocked here. The dialog closes through its own button and icon.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
    }

    /**
     * Taps that ClickUtil reports as too fast are dropped, so a double tap cannot open two
     * pages. Every branch dismisses with state loss allowed, so closing still works after the
     * activity has saved its state.
     */
    public final void performAction() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (actionType) {
            case TYPE_WEB_PAGE:
                WebViewActivity.openUrl(getContext(),
                        "https://cache.mapservice.example/activity/lowcode/h5/6LN5hVrW/index.html");
                dismissAllowingStateLoss();
                break;
            case TYPE_ADD_POI:
                //新增poi
                AddNewPoiActivity.startForAreaExplore(getContext(), areaId, incPriceTaskId);
                dismissAllowingStateLoss();
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Static entry point shared by both click listeners, so every close path goes through
     * performAction.
     */
    public static void dismissFromClick(CompleteAreaExploreDialog dialog){
        dialog.performAction();
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        areaId = bundle.getString("areaId");
        // A bundle that lacks the key falls back to the web page. If there is no bundle at all,
        // actionType stays 0 and the dialog only dismisses.
        actionType = bundle.getInt("actionType", TYPE_WEB_PAGE);
        incPriceTaskId = bundle.getString("incPriceTaskId");
    }

    public final void bindViews(View view) {
        iknowBtn = (TextView) view.findViewById(R.id.iknow_btn);
        closeIv = view.findViewById(R.id.close_iv);

        // The button and the close icon share one action, so with TYPE_ADD_POI even the close icon
        // opens the add-POI screen.
        iknowBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            dismissFromClick(CompleteAreaExploreDialog.this);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                dismissFromClick(CompleteAreaExploreDialog.this);
            }
        });
    }
}
