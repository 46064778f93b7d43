/*
 * Shows the rough-check detail screen for one indoor building task and puts a single marker for
 * the building on the map. It fills in the hooks that CPIndoorDetailFragment calls. initViewAfter
 * inflates the bottom panel, fills its labels from mBuildingData, and renders a WebView summary of
 * floors that have already been shot. initClickAfter attaches the feedback action to the tips view
 * found in initViewAfter, so it depends on initViewAfter having run first. The two request codes
 * tell the shooting result apart from the feedback result in onActivityResult.
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.function.indoortask.CPBuildingFeedBackActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPBuildingShootedActivity;
import com.autonavi.gxdtaojin.model.indoortask.CPGetIndoorTaskModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorSubPointSearchModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 室内任务粗查详情页
 */
public class CPIndoorDetailRoughFragment extends CPIndoorDetailFragment {

    /**
     * These are constant variables, which lets them be used as case labels in the switch in
     * onActivityResult.
     */
    private final int shootRequestCode = 1;
    private final int feedbackRequestCode = 2;

    private View bottomTipsLayout;

    @Override
    public void beforeStore() {
        // Floors are initialised only when building data exists, so a missing task simply skips
        // this step.
        if (mBuildingData == null) {
            return;
        }
        mBuildingData.initFloors();
    }

    @Override
    public void initModelGetTaskInput(CPGetIndoorTaskModelManager modelGetTask) {
        // Sends the action "get" with the main POI id, the task id and the current latitude and
        // longitude, the coordinates turned into strings.
        modelGetTask.mInput.put("get", mBuildingData.getmMainPoiId(), mBuildingData.getmTaskId(),
                String.valueOf(mLat), String.valueOf(mLng));
    }

    @Override
    public void initClickAfter() {
        bottomTipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens feedback for this building with the flag true, and the result comes back
                // under feedbackRequestCode.
                CPBuildingFeedBackActivity.show(CPIndoorDetailRoughFragment.this, mBuildingData,
                        true, feedbackRequestCode);
            }
        });
    }

    @Override
    public void initViewAfter() {
        if (mImgBtnRefresh != null) {
            mImgBtnRefresh.setVisibility(View.GONE);
        }
        ((ViewStub) findViewById(R.id.vs_indoor_bottom_rough)).inflate();
        // The views looked up below live in the stub inflated on the previous line, so they can
        // only be found after that inflate.
        resetLayout(R.id.llBottom);
        bottomTipsLayout = findViewById(R.id.bottom_tips_layout);
        TextView tvDuration = (TextView) findViewById(R.id.tvDuration);
        TextView tvSinglePrice = (TextView) findViewById(R.id.tvSinglePrice);
        TextView tvEarnings = (TextView) findViewById(R.id.tv_earnings);
        TextView tv1 = (TextView) findViewById(R.id.tv_1);
        TextView tv2 = (TextView) findViewById(R.id.tv_2);
        TextView tv3 = (TextView) findViewById(R.id.tv_3);
        TextView tv4 = (TextView) findViewById(R.id.tv_4);
        TextView tv5 = (TextView) findViewById(R.id.tv_5);
        TextView tv6 = (TextView) findViewById(R.id.tv_6);
        ImageView mPredictIv = (ImageView) findViewById(R.id.predict_shop_num_help_iv);
        mPredictIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KxToast.showShort("预估商铺个数是翻倍依据，为估算值，如有异议请联系官方客服");
            }
        });
        LinearLayout llUpgradeNotice = (LinearLayout) findViewById(R.id.ll_upgrade_notice);

        // 预计赚
        tvEarnings.setText(DoubleArith.round(mBuildingData.getPredictPrice(), 2) + "元");
        // 预估商铺个数
        tv4.setText(mBuildingData.getMarkerNum() + "个");
        // 达成条件 | 升级奖励
        if (mBuildingData.getCompleteLimit() > 0 && mBuildingData.getCompleteReward() > 0) {
            // The upgrade row appears only when both the limit and the reward are positive. A
            // limit of 80 with a reward of 5 shows "80%" and "5", while a limit of 0 hides the
            // row.
            llUpgradeNotice.setVisibility(View.VISIBLE);
            tv5.setText(mBuildingData.getCompleteLimit() + "%");
            tv6.setText(String.valueOf(mBuildingData.getCompleteReward()));
        } else {
            llUpgradeNotice.setVisibility(View.GONE);
        }
        // 有效期
        tv2.setText("领取后，限时" + mBuildingData.getShootExpired() +
                "h拍摄，" + mBuildingData.getSubmitExpired() + "h提交");
        // 地址
        tv3.setText(mBuildingData.getAddr());
        // 剩余天数
        int expireDays = mBuildingData.getExpireDays();
        // A negative day count is shown as zero, so -3 becomes "0天".
        if (expireDays < 0) {
            expireDays = 0;
        }
        tvDuration.setText(expireDays + "天");
        // 单个价格
        double poiPrice = mBuildingData.getPoiPrice();
        // A negative unit price is likewise clamped to zero, and the double is concatenated as is,
        // so 1.5 shows "1.5元/个".
        if (poiPrice < 0) {
            poiPrice = 0;
        }
        tvSinglePrice.setText(poiPrice + "元/个");

        WebView shotTips = (WebView) findViewById(R.id.shot_tips);
        HashMap<String, IndoorTaskInfo.BuildingFloorShotInfo> floorsShotMap = mBuildingData.mFloorsShotMap;
        // The tips WebView is made visible only when there is at least one shot floor; otherwise
        // its visibility is left as the layout sets it.
        if (floorsShotMap != null && floorsShotMap.size()>0) {
            shotTips.setVisibility(View.VISIBLE);
            StringBuffer hasShotBuffer = new StringBuffer();
            Set<Map.Entry<String, IndoorTaskInfo.BuildingFloorShotInfo>> entrySet = mBuildingData.mFloorsShotMap.entrySet();
            // Each entry adds "floor/count" followed by four non-breaking spaces, for example key
            // "F1" with 3 shot points gives "F1/3". The order follows HashMap iteration, not floor
            // order.
            for (Map.Entry<String, IndoorTaskInfo.BuildingFloorShotInfo> entry : entrySet) {
                String floor = entry.getKey();
                IndoorTaskInfo.BuildingFloorShotInfo floorShotInfo = entry.getValue();
                if (floorShotInfo == null) {
                    continue;
                }
                hasShotBuffer.append(floor).append("/").append(floorShotInfo.hasShottedPoi).append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            // The header count is the full map size, so floors with a null entry that were skipped
            // above are still counted.
            String htmlData = "<html><body style='background:#e6e6e6'><span style='word-break:break-all'>" +
                    "<font color=\'#666666\' size=\'2\'>"+"共"+mBuildingData.mFloorsShotMap.size()+"层被抢拍:&nbsp;</font>"+
                    "<font color=\'#FE8B07\' size=\'2\'>"+hasShotBuffer.toString()+"</font>"+"</body></html>";
            String mimeType = "text/html; charset=UTF-8";
            // The charset is carried in the MIME type and is also passed as the encoding.
            shotTips.loadDataWithBaseURL(null, htmlData, mimeType, "UTF-8", null);
        }
        // The marker is added last, once the panel has been filled.
        addBuildingMarker();
    }

    @Override
    public int requestData() {
        // No request is issued here; zero is returned directly.
        return 0;
    }

    @Override
    public void updateView(CPIndoorSubPointSearchModelManager modelGetSub) {
    }

    @Override
    public void requestStatistics() {
        // Records the get-task click as an Umeng analytics event.
        MobclickAgent.onEvent(mContext, "TJ30_INDOORPOINTTASK_TASK_GETTASK_CLICK");
    }

    @Override
    public void showWorkingMap() {
        // Starts the shooting screen with the flag false and shootRequestCode, then closes this
        // fragment right away.
        CPBuildingShootedActivity.show(getActivity(), mBuildingData, false, shootRequestCode);
        finishFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are acted on. A shooting result does nothing here, while a successful
        // feedback result leaves the page through onBackPressed. The superclass still receives
        // every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case shootRequestCode:
                    break;
                case feedbackRequestCode:
                    onBackPressed();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isReadyGetTask() {
        return true;
    }

    @Override
    public boolean isLockZoom() {
        return true;
    }

    @Override
    public boolean isShowIndoorMap() {
        return false;
    }

    /**
     * Places one non-draggable perspective marker at the building's coordinates and keeps it in
     * mMarkerList. Any exception is printed and swallowed, so a marker failure does not stop view
     * setup.
     */
    private void addBuildingMarker() {
        try {
            LatLng latLng = new LatLng(mBuildingData.getLat(), mBuildingData.getLng());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.perspective(true);
            options.draggable(false);
            options.icon(BitmapManager.getInstance()
                    .getMarkerByDrawID(R.drawable.icon_indoor_marker));

            Marker marker = mAMap.addMarker(options);
            mMarkerList.add(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The indoor map layer is switched off after the superclass has torn down.
        mAMap.showIndoorMap(false);

    }
}
