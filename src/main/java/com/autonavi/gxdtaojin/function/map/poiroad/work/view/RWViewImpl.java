/*
 * Provides the shared behaviour of the road-work screen views. A subclass inflates the layout and
 * creates the view holder, then calls bindView to look up the widgets and bindViewListener to
 * attach this object as their click handler. Clicks go first through the onChildClick hook and
 * otherwise are routed by view id to whichever of the four registered listeners owns that control.
 * Task data passed to initViewData or updateViewChecked refreshes the finish and report rate
 * texts. The whole-area toggle state lives only in this object.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.autonavi.floor.android.ui.wrapper.GGCOnClickListener;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBaseFuncItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBizItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickMapItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickSimulateItems;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;

import java.text.DecimalFormat;

/**
 * Abstract because obtainView, onReportViewSwitch and updateShotCount are left to subclasses;
 * mViewHolder must be created by the subclass before any method that touches widgets runs.
 */
public abstract class RWViewImpl implements IRWView, View.OnClickListener {

    /**
     * Subclasses that override this must call super so the rate texts are still refreshed;
     * roadTaskInfo must be non-null here because updateRateTexts dereferences it.
     */
    @Override
    @CallSuper
    public void initViewData(PoiRoadTaskInfo roadTaskInfo) {
        updateRateTexts(roadTaskInfo);
    }

    /**
     * The early return only ends this method, so an overriding subclass has to repeat the null
     * check after calling super.
     */
    @Override
    @CallSuper
    public void updateViewChecked(PoiRoadTaskInfo roadTaskInfo) {
        if (roadTaskInfo == null) {
            return;
        }
        updateRateTexts(roadTaskInfo);
    }

    @Override
    public RWViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    public View getCurrentView() {
        return mMainView;
    }

    @Override
    public RoadReportView getRoadReportView() {
        return mViewHolder.mRoadReportView;
    }

    @Override
    public void switchAutoTips(boolean isClose) {

    }

    @Override
    public void destroyView() {

    }

    @Override
    public void onMapClick() {

    }

    /**
     * Makes the rate container visible and writes both rates as whole percentages. For example,
     * 0.456 formats with "#%" to "46%". A negative rate means no value and shows "--%".
     */
    private void updateRateTexts(PoiRoadTaskInfo roadInfo) {
        mViewHolder.finishRateContainer.setVisibility(View.VISIBLE);
        float finishRate = roadInfo.getFinishRate();
        String rateStr = "--%";
        if (finishRate >= 0) {
            // A new DecimalFormat is built per call, and the same pattern is used for the report
            // rate below.
            rateStr = new DecimalFormat("#%").format(finishRate);
        }
        mViewHolder.finishRateText.setText(rateStr);

        float reportRate = roadInfo.getReportRate();
        rateStr = "--%";
        if (reportRate >= 0) {
            rateStr = new DecimalFormat("#%").format(reportRate);
        }
        mViewHolder.reportRateText.setText(rateStr);
    }

    public RWViewImpl(Context context) {
        mContext = context;
    }

    /**
     * Set by the subclass in obtainView. Until then getCurrentView returns null.
     */
    public Context mContext;
    public View mMainView;
    public RWViewHolder mViewHolder;
    /**
     * Listeners start null and each click case checks for null, so a click before registration is
     * silently ignored.
     */
    public OnViewClickBizItems mBizListener;
    public OnViewClickBaseFuncItems mBaseFuncListener;
    public OnViewClickMapItems mMapListener;
    public OnViewClickSimulateItems mSimulateListener;

    /**
     * Looks up every shared widget by id. The casts throw if the layout's view types differ, and
     * ids absent from the layout leave the field null. Must run before bindViewListener, which
     * dereferences these fields.
     */
    public void bindView(View rootView) {
        mViewHolder.mImgBtnZoomIn = (ImageButton) rootView.findViewById(R.id.imgBtnZoomIn);
        mViewHolder.mImgBtnZoomOut = (ImageButton) rootView.findViewById(R.id.imgBtnZoomOut);
        mViewHolder.mImgBtnGps = rootView.findViewById(R.id.imgBtnGps);
        mViewHolder.finishRateText = rootView.findViewById(R.id.finish_rate_textview);
        mViewHolder.reportRateText = rootView.findViewById(R.id.report_rate_textview);
        mViewHolder.finishRateContainer = rootView.findViewById(R.id.finish_rate_container);
        mViewHolder.mImgBtnCheck = rootView.findViewById(R.id.imgBtnCheck);
        mViewHolder.mLabelCheck = (TextView) rootView.findViewById(R.id.img_btn_check);
        mViewHolder.mTvScaleValue = (TextView) rootView.findViewById(R.id.tvScaleValue);
        mViewHolder.mIvScale = (ImageView) rootView.findViewById(R.id.ivScale);

        //地图信息
        mViewHolder.mLlAreaInfo = (LinearLayout) rootView.findViewById(R.id.llAreaInfo);
        mViewHolder.mTvSecondContent = (TextView) rootView.findViewById(R.id.area_info_second_one_content);
        mViewHolder.mTvSecondTitle = (TextView) rootView.findViewById(R.id.area_info_second_one_title);
        mViewHolder.mTvFirstContent = (TextView) rootView.findViewById(R.id.area_info_first_one_content);
        mViewHolder.mTvFirstTitle = (TextView) rootView.findViewById(R.id.area_info_first_one_title);
        mViewHolder.mTvExpireTime = (TextView) rootView.findViewById(R.id.tvExpireTime);
        mViewHolder.mTvEditInfo = (TextView) rootView.findViewById(R.id.working_task_info_edit_info);
        mViewHolder.mIvShowInfo = (ImageView) rootView.findViewById(R.id.title_right_function_button1);
        mViewHolder.mRlRecord = (RelativeLayout) rootView.findViewById(R.id.rlRecord);
        mViewHolder.mTvRecordCount = (TextView) rootView.findViewById(R.id.edit_photo_count);
        mViewHolder.ivRoadReport = rootView.findViewById(R.id.ivRoadReport);
        // The road report entry is forced visible regardless of its layout default.
        mViewHolder.ivRoadReport.setVisibility(View.VISIBLE);
        mViewHolder.mBtnCamera = rootView.findViewById(R.id.btnCamera);
        mViewHolder.mBtnSubmitRoad = rootView.findViewById(R.id.working_submit_road);
        mViewHolder.mBtnSubmitRoadPackage = rootView.findViewById(R.id.working_submit_road_package);

        mViewHolder.mIvWholeArea = (ImageView) rootView.findViewById(R.id.ivWholeArea);

        mViewHolder.mEtSimulatePicDataCountAll = (EditText) rootView.findViewById(R.id.etSimulateDataCountAll);
        mViewHolder.mBtnSimulatePicDataAll = (Button) rootView.findViewById(R.id.btnSimulateDataAll);

        mViewHolder.mEtSimulatePicDataCount = (EditText) rootView.findViewById(R.id.etSimulateDataCount);
        mViewHolder.mEtSimulatePicDataOri = (EditText) rootView.findViewById(R.id.etSimulateDataOri);
        mViewHolder.mBtnSimulatePicData = (Button) rootView.findViewById(R.id.btnSimulateData);
        mViewHolder.mLlSimulateData = rootView.findViewById(R.id.llSimulateData);
        mViewHolder.mLlSimulateDataAll = rootView.findViewById(R.id.llSimulateDataAll);

        // Reads the simulate-shot preference once per bind. Toggling it later has no effect until
        // bindView runs again.
        boolean mSimulateShot = CPEnvironmentActivity.EnvironmentPrefs.isSimulateShot(mContext);
        mViewHolder.mLlSimulateData.setVisibility(mSimulateShot ? View.VISIBLE : View.GONE);
        mViewHolder.mLlSimulateDataAll.setVisibility(mSimulateShot ? View.VISIBLE : View.GONE);

        mViewHolder.mRoadReportView = rootView.findViewById(R.id.roadReportView);

        mViewHolder.mBtnRoadList = rootView.findViewById(R.id.iv_road_list);
    }

    /**
     * The submit and road list buttons get no listener here. A null field from bindView would
     * throw on its setOnClickListener call.
     */
    public void bindViewListener() {
        mViewHolder.mImgBtnZoomIn.setOnClickListener(this);
        mViewHolder.mImgBtnZoomOut.setOnClickListener(this);
        mViewHolder.mImgBtnGps.setOnClickListener(this);
        mViewHolder.mIvWholeArea.setOnClickListener(this);
        mViewHolder.mImgBtnCheck.setOnClickListener(this);
        // Only the camera button's clicks pass through a GGCOnClickListener wrapping this object
        // rather than reaching it directly.
        mViewHolder.mBtnCamera.setOnClickListener(new GGCOnClickListener(this));
        mViewHolder.ivRoadReport.setOnClickListener(this);
        mViewHolder.mRlRecord.setOnClickListener(this);
        mViewHolder.mBtnSimulatePicData.setOnClickListener(this);
        mViewHolder.mBtnSimulatePicDataAll.setOnClickListener(this);
    }

    /**
     * Final so subclasses cannot replace the routing. They extend it through onChildClick instead.
     */
    @Override
    public final void onClick(View v) {
        // A subclass returning true consumes the click, and the id switch below is skipped.
        if (onChildClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.imgBtnZoomIn:
                if (null != mMapListener) {
                    mMapListener.onZoomClick(true);
                }

                break;
            case R.id.imgBtnZoomOut:
                if (null != mMapListener) {
                    mMapListener.onZoomClick(false);
                }
                break;
            case R.id.imgBtnGps:
                if (null != mMapListener) {
                    mMapListener.onGpsClick();
                }

                break;
            case R.id.ivWholeArea:
                // With no map listener the toggle state and icon are left unchanged, so the next
                // click still starts from the same state.
                if (mMapListener == null) {
                    break;
                }

                // Flips between entering and leaving the whole-area view. The icon switches to the
                // quit selector while active, and the listener is told the new state.
                if (!isWholeViewActive) {
                    mViewHolder.mIvWholeArea.setBackgroundResource(R.drawable.btn_wholearea_quit_selector);
                    mMapListener.onWholeViewClick(true);
                    isWholeViewActive = true;
                } else {
                    mViewHolder.mIvWholeArea.setBackgroundResource(R.drawable.btn_wholearea_selector);

                    mMapListener.onWholeViewClick(false);
                    isWholeViewActive = false;
                }

                break;
            case R.id.imgBtnCheck:
                if (null != mBizListener) {
                    mBizListener.onCheckClick();
                }
                break;
            case R.id.rlRecord:
                if (null != mBizListener) {
                    //跳转照片列表页面
                    mBizListener.onShotListClick();
                }
                break;
            case R.id.ivRoadReport:
                if (null != mBizListener) {
                    //道路上报
                    mBizListener.onReportClick();
                }
                break;
            case R.id.btnCamera:
                //拍照
                if (null != mBizListener) {
                    mBizListener.onShootClick();
                }
                break;
            case R.id.btnSimulateData:
                if (mSimulateListener != null) {
                    String strGroupCount = mViewHolder.mEtSimulatePicDataCount.getText().toString();
                    String strGroupOriId = mViewHolder.mEtSimulatePicDataOri.getText().toString();
                    // The single-group simulation fires only when a count was typed. The origin id
                    // may still be empty.
                    if (!TextUtils.isEmpty(strGroupCount)) {
                        mSimulateListener.onSimulateSingleClick(strGroupCount, strGroupOriId);
                    }
                }
                break;
            case R.id.btnSimulateDataAll:
                if (mSimulateListener != null) {
                    String strPicCount = mViewHolder.mEtSimulatePicDataCountAll.getText().toString();
                    // Unlike the single-group case, the all-pictures count is passed on even when
                    // empty, so the listener must handle an empty string.
                    mSimulateListener.onSimulateAllClick(strPicCount);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Hook for subclasses to handle extra ids first. The default returns false so every click
     * falls through to the shared routing.
     */
    public boolean onChildClick(View v) {
        return false;
    }

    /**
     * Tracks whether the whole-area view is currently on. It starts off and is changed only by
     * clicks on ivWholeArea that have a map listener.
     */
    private boolean isWholeViewActive = false;


    /**
     * Asks ScaleLine for the bar width and label that fit the given centimetre value. The bar
     * image gets that width and keeps the label's layout height, so the two stay aligned.
     */
    @Override
    public void updateMapScale(float centimeter) {
        int scaleWidth = ScaleLine.getScaleWidth(centimeter);
        mViewHolder.mTvScaleValue.setText(ScaleLine.getDesc(centimeter));
        mViewHolder.mIvScale.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, mViewHolder.mTvScaleValue.getLayoutParams().height));
    }

    /**
     * The min-value flag enables or disables the zoom-in button, and updateZoomMax below does the
     * same for the zoom-out button.
     */
    @Override
    public void updateZoomMin(boolean isMinValue) {
        if (isMinValue) {
            mViewHolder.mImgBtnZoomIn.setEnabled(false);
        } else {
            mViewHolder.mImgBtnZoomIn.setEnabled(true);
        }
    }

    @Override
    public void updateZoomMax(boolean isMaxValue) {
        if (isMaxValue) {
            mViewHolder.mImgBtnZoomOut.setEnabled(false);
        } else {
            mViewHolder.mImgBtnZoomOut.setEnabled(true);
        }
    }

    /**
     * The four setters only store the reference. Passing null turns off the matching clicks.
     */
    @Override
    public void setOnClickListenerBiz(OnViewClickBizItems listener) {
        mBizListener = listener;
    }

    @Override
    public void setOnClickListenerInfo(OnViewClickBaseFuncItems listener) {
        mBaseFuncListener = listener;
    }

    @Override
    public void setOnClickListenerMap(OnViewClickMapItems listener) {
        mMapListener = listener;
    }

    @Override
    public void setOnClickListenerSimulate(OnViewClickSimulateItems listener) {
        mSimulateListener = listener;
    }
}
