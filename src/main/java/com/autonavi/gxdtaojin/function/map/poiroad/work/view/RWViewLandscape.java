/*
 * Builds the landscape form of the road-work screen on the shared base. It inflates the landscape
 * layout and adds a road title, back button and base-info panel. It shows the task's id, award
 * marker, review-pass icon and shot count. When the report panel switches it fades the map
 * controls out or in. The back and help buttons report through the base-function listener.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.alsavio.basic.utils.DisplayUtils;

public class RWViewLandscape extends RWViewImpl {
    public TextView roadTitleText;
    public View backButton;
    public View baseInfoLayout;

    public RWViewLandscape(Context context) {
        super(context);
    }

    @Override
    public View obtainView() {
        // The layout and holder are created only on the first call. Later calls reuse them but
        // still rebind the widgets and listeners.
        if (null == mMainView) {
            mMainView = LayoutInflater.from(mContext).inflate(R.layout.fragment_map_poiroad_working_landscape, null);
            mViewHolder = new RWViewHolder();
        }
        bindView(mMainView);
        bindViewListener();
        return mMainView;
    }

    @Override
    public void onReportViewSwitch(boolean isRoadChecked, boolean isRoadPackage) {
        Animation fadeOut;
        int visibility;
        // A checked road fades the controls out and leaves them invisible. Otherwise they fade in
        // and become visible. The same Animation instance is shared by every view in the set.
        if (isRoadChecked) {
            fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.ani_fadeout);
            visibility = View.INVISIBLE;
        } else {
            fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.ani_fadein);
            visibility = View.VISIBLE;
        }
        // The road-package case differs only by also animating the road list button.
        if (isRoadPackage) {
            animateViews(fadeOut, visibility, mViewHolder.mImgBtnGps
                    , mViewHolder.mImgBtnZoomIn
                    , mViewHolder.mImgBtnZoomOut
                    , mViewHolder.mIvWholeArea
                    , mViewHolder.ivRoadReport
                    , mViewHolder.mBtnRoadList
                    , baseInfoLayout
                    , backButton);
        } else {
            animateViews(fadeOut, visibility, mViewHolder.mImgBtnGps
                    , mViewHolder.mImgBtnZoomIn
                    , mViewHolder.mImgBtnZoomOut
                    , mViewHolder.mIvWholeArea
                    , mViewHolder.ivRoadReport
                    , baseInfoLayout
                    , backButton);
        }
    }

    /**
     * Applies one animation and visibility to each given view. Null entries, such as widgets
     * missing from the layout, are skipped.
     */
    private void animateViews(Animation animation, int visibility, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null) {
                view.startAnimation(animation);
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * The superclass binds the shared widgets first. The three landscape-only views are then
     * looked up from mMainView, which obtainView has already set.
     */
    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        roadTitleText = (TextView) mMainView.findViewById(R.id.road_task_title);
        backButton = mMainView.findViewById(R.id.road_task_back);
        baseInfoLayout = mMainView.findViewById(R.id.road_task_base_info_layout);
    }

    /**
     * Order matters: super refreshes the rates, then the title and report panel are set up. The
     * report warning text is set only when the price mode is 1 and is cleared otherwise.
     * roadTaskInfo must be non-null.
     */
    @Override
    public void initViewData(PoiRoadTaskInfo roadTaskInfo) {
        super.initViewData(roadTaskInfo);

        updateRoadTitle(roadTaskInfo);

        mViewHolder.mRoadReportView.setNeedSelectRoad(true);


        //设置警告提示语
        mViewHolder.mRoadReportView.setWarningText(roadTaskInfo.getPriceMode() == 1 ? mContext.getString(R.string.reward_road_report_warning_word) : "");

        // Applies the review icon, which refreshes the rate texts a second time through super.
        updateViewChecked(roadTaskInfo);
    }

    @Override
    public void updateViewChecked(PoiRoadTaskInfo roadTaskInfo) {
        super.updateViewChecked(roadTaskInfo);

        // Needed because the superclass's null return does not stop this override.
        if (roadTaskInfo == null) {
            return;
        }


        //审核通过时显示通过图标
        if (roadTaskInfo.isCheckedPass()) {
            // A passed review shows the pass icon above the check label. Any other state restores
            // the plain check icon, so a task whose review is withdrawn reverts correctly.
            Drawable drawableCheck = mContext.getResources().getDrawable(R.drawable.icon_map_working_btn_check_pass);
            mViewHolder.mLabelCheck.setCompoundDrawablesWithIntrinsicBounds(null, drawableCheck, null, null);
        } else {
            Drawable drawableCheck = mContext.getResources().getDrawable(R.drawable.icon_map_working_btn_check);
            mViewHolder.mLabelCheck.setCompoundDrawablesWithIntrinsicBounds(null, drawableCheck, null, null);
        }
    }

    @Override
    public void updateShotCount(int count) {

        // For example, a count of 5 shows "(5张)".
        mViewHolder.mTvRecordCount.setText("(" + count + "张)");
    }

    /**
     * The title shows the road id. Award tasks get a left marker icon with 5 dp padding, and other
     * tasks have all compound drawables cleared so a previous award icon does not persist.
     */
    private void updateRoadTitle(PoiRoadTaskInfo roadTaskInfo) {
        roadTitleText.setText(roadTaskInfo.getmRoadId());

        if (roadTaskInfo.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD) {
            int compoundDrawablePadding = DisplayUtils.dp2Px(mContext, 5);
            roadTitleText.setCompoundDrawablePadding(compoundDrawablePadding);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_task_road_filter_dec_award);
            roadTitleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            roadTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The back and help listeners are attached here on each initViewData call rather than in
        // bindViewListener. Each call replaces the previous lambda.
        backButton.setOnClickListener(v -> onBackButtonClick(v));
        mMainView.findViewById(R.id.road_task_help)
                .setOnClickListener(v -> onHelpButtonClick(v));

    }

    private void onBackButtonClick(View v) {
        if (mBaseFuncListener != null) {
            mBaseFuncListener.onBackClick();
        }
    }

    private void onHelpButtonClick(View v) {
        if (mBaseFuncListener != null) {
            mBaseFuncListener.onHelpClick();
        }
    }
}
