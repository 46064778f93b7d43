/*
 * Holds public references to the road-work screen's widgets, so each one is looked up once in
 * bindView and then reached through this object. Every field stays null until a view class binds
 * it.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;

public class RWViewHolder {
    public ImageButton mImgBtnZoomIn;
    public ImageButton mImgBtnZoomOut;
    public View mImgBtnGps;
    public View finishRateContainer;
    public TextView finishRateText;
    public TextView reportRateText;
    public View mImgBtnCheck;
    public TextView mLabelCheck;
    public TextView mTvScaleValue;
    public ImageView mIvScale;

    public LinearLayout mLlAreaInfo;
    public TextView mTvSecondContent;
    public TextView mTvSecondTitle;
    public TextView mTvFirstContent;
    public TextView mTvFirstTitle;
    public TextView mTvExpireTime;
    public TextView mTvEditInfo;
    public ImageView mIvShowInfo;
    public ImageView mIvWholeArea;
    public RoadReportView mRoadReportView;

    /**
     * Single-group simulation inputs: a count plus an origin id. The layout holding them is shown
     * only when the simulate-shot environment preference is on.
     */
    public EditText mEtSimulatePicDataOri;
    public Button mBtnSimulatePicData;
    public EditText mEtSimulatePicDataCount;
    public View mLlSimulateData;

    public TextView mTvRecordCount;
    public RelativeLayout mRlRecord;

    /**
     * Counterpart of the single-group simulation block for the all-pictures case, which takes only
     * a count.
     */
    public View mLlSimulateDataAll;
    public EditText mEtSimulatePicDataCountAll;
    public Button mBtnSimulatePicDataAll;
    public View ivRoadReport;//道路上报
    public View mBtnCamera;//相机
    public View mBtnRoadList;//道路列表
    public View mBtnSubmitRoad;//提交道路按钮
    public AutoSwitchTextViewN mAutoTextSwitcher;
    public View mBtnSubmitRoadPackage;//提交道路包
}
