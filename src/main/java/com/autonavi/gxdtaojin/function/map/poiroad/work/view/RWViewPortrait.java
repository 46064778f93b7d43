/*
 * Builds and drives the portrait layout of the POI road task working page on top of the shared
 * fields and flow of RWViewImpl. obtainView inflates the layout once and binds the holder,
 * initViewData then fills the price, mileage and expiry rows, the check label, the title bar and
 * the rotating tips for one task, and the remaining overrides react to map taps, info-button taps
 * and the report view opening or closing. User actions are not handled here but forwarded to
 * mBaseFuncListener when it is set.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBaseFuncItems;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.google.gson.Gson;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * poi路线任务页竖屏界面
 */
public class RWViewPortrait extends RWViewImpl {
    public RWViewPortrait(Context context) {
        super(context);
    }

    //动画显示或隐藏
    private void animateViews(Animation ani, int visibility, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            if (v != null) {
                v.startAnimation(ani);
                v.setVisibility(visibility);
            }
        }
    }

    //填充数据
    private void fillRoadInfo(PoiRoadTaskInfo currentItem) {
        // Award tasks show an extra info line; every other type hides it so a reused view does not
        // keep a previous task's text.
        if (currentItem.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD) {
            mViewHolder.mTvEditInfo.setText(R.string.road_reward_task_info_in_working_page);
            mViewHolder.mTvEditInfo.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mTvEditInfo.setVisibility(View.GONE);
        }

        // Price mode 1 shows the total price with two decimals, e.g. 12.5 becomes "12.50元"; any
        // other mode shows the per-POI price with the "元/个" unit.
        if (currentItem.getPriceMode() == 1) {
            mViewHolder.mTvFirstContent.setText(String.format(Locale.getDefault(), "%s元", StringUtil.formatAsDoubleByPattern(currentItem.getmTotalPrice(), "0.00")));
            mViewHolder.mTvFirstTitle.setText(R.string.poi_road_working_distribution_infowindow_income);
        } else {
            mViewHolder.mTvFirstContent.setText(String.format(Locale.getDefault(), "%s元/个", currentItem.getmPoiPrice()));
            mViewHolder.mTvFirstTitle.setText(R.string.reward_area_distribution_infowindow_poiprice);
        }
        mViewHolder.mTvSecondTitle.setText(R.string.reward_area_distribution_infowindow_mileprice);
        String passMiles = currentItem.getmPassMiles();
        // When the mileage is empty the second content view keeps whatever text it already had.
        if (!TextUtils.isEmpty(passMiles)) {
            // Adds the metre unit only when it is missing, so "850" becomes "850米" while "850米" is
            // left unchanged.
            if (!passMiles.contains("米")) {
                passMiles = passMiles + "米";
            }
            mViewHolder.mTvSecondContent.setText(passMiles);
        }
        // The expiry value is multiplied by 1000L to turn seconds into milliseconds; the long
        // literal keeps the product from overflowing if the getter returns an int.
        mViewHolder.mTvExpireTime.setText(TimeUtil.format("MM月dd日HH时", currentItem.getmExpiredCTime() * 1000L, true));
    }

    /**
     * Picks the tip source for the auto-switching text view: the client config list first, then
     * the JSON string cached in ConfigDataManager, and hides the switcher when neither has
     * content.
     */
    private void setupTips() {
        String tips = ConfigDataManager.mDaoLuTips;
        GTClientConfigModel currentConfig = GTClientConfigModel.globalConfigModel();
        if (currentConfig != null) {
            ArrayList<String> tips_all = currentConfig.daolu_tips;
            if (tips_all != null && tips_all.size() > 0) {
                // Config tips are copied into a new list and shown in their configured order; only
                // the JSON fallback below is shuffled.
                List<CharSequence> mAllContent = new ArrayList<CharSequence>();
                mAllContent.addAll(GTClientConfigModel.globalConfigModel().daolu_tips);
                mViewHolder.mAutoTextSwitcher.setTipsContent(mAllContent);
                mViewHolder.mAutoTextSwitcher.setShowContent(mAllContent);
                mViewHolder.mAutoTextSwitcher.setTipsTitle(mContext.getString(R.string.task_working_page_tip_title));
                return;
            }
        }
        if (!TextUtils.isEmpty(tips)) {
            Gson gson1 = new Gson();
            // Gson parses the JSON array into a raw List, so each element's runtime type is
            // whatever Gson produced for it rather than something checked against CharSequence.
            List<CharSequence> mAllContent = gson1.fromJson(tips, List.class);
            Collections.shuffle(mAllContent);
            mViewHolder.mAutoTextSwitcher.setTipsContent(mAllContent);
            mViewHolder.mAutoTextSwitcher.setShowContent(mAllContent);
            mViewHolder.mAutoTextSwitcher.setTipsTitle(mContext.getString(R.string.task_working_page_tip_title));
        } else {
            mViewHolder.mAutoTextSwitcher.setVisibility(View.GONE);
        }
    }

    /**
     * Needs mMainView, so obtainView must have run first; a new BaseTitleLayout wraps the existing
     * title frame on every call.
     */
    private void initTitleBar(PoiRoadTaskInfo currentItem) {
        FrameLayout titleLayout = mMainView.findViewById(R.id.titleLayout);
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(mContext, titleLayout);
        TextView titleMiddle = baseTitleLayout.getTitleMiddle();
        // Award tasks get a leading icon with 5dp padding, and other tasks clear all compound
        // drawables so the icon does not linger from a previous task.
        if (currentItem.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD) {
            titleMiddle.setCompoundDrawablePadding(DisplayUtils.dp2Px(mContext, 5));
            titleMiddle.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.icon_task_road_filter_dec_award),
                    null, null, null);
        } else {
            titleMiddle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The title shows the road ID of the task.
        titleMiddle.setText(currentItem.getmRoadId());
        baseTitleLayout.setTitleLeftListener(() -> onBackClicked());
        baseTitleLayout.setTitleRightLayoutVisible(true);
        baseTitleLayout.setTitleFunctionButtonBackground(21);
        baseTitleLayout.setTitleFunctionButtonListener(v -> onHelpClicked(v));
    }

    private void onBackClicked() {
        if (mBaseFuncListener != null) {
            mBaseFuncListener.onBackClick();
        }
    }

    private void onHelpClicked(View v) {
        if (mBaseFuncListener != null) {
            mBaseFuncListener.onHelpClick();
        }
    }

    private void onTipsClicked() {
        if (mBaseFuncListener != null) {
            mBaseFuncListener.onTipsClick();
        }
    }

    //展示任务区域信息布局
    private void showAreaInfo() {
        mViewHolder.mLlAreaInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        mViewHolder.mAutoTextSwitcher = view.findViewById(R.id.poi_road_switch_text_view);
    }

    @Override
    public void bindViewListener() {
        // The show-info icon reports its taps to this object as the click listener.
        super.bindViewListener();
        mViewHolder.mIvShowInfo.setOnClickListener(this);
    }

    @Override
    public void destroyView() {
        // Passing true dismisses the tip popup if it is still showing when the view is torn down.
        super.destroyView();
        switchAutoTips(true);
    }

    @Override
    public void initViewData(PoiRoadTaskInfo info) {
        super.initViewData(info);
        //设置提示的点击事件
        mViewHolder.mAutoTextSwitcher.setOpenTipsClick(() -> onTipsClicked());
        mViewHolder.mRoadReportView.setNeedSelectRoad(true);
        // Only price mode 1 gets a warning; other modes set an empty string so an earlier warning
        // is cleared.
        String mWarning = "";
        if (info.getPriceMode() == 1) {
            mWarning = mContext.getString(R.string.reward_road_report_warning_word);
        }
        mViewHolder.mRoadReportView.setWarningText(mWarning);

        updateViewChecked(info);

        fillRoadInfo(info);

        initTitleBar(info);

        setupTips();
    }

    //获得页面布局 mMainView
    @Override
    public View obtainView() {
        if (mMainView == null) {
            mMainView = LayoutInflater.from(mContext).inflate(R.layout.fragment_map_poiroad_working, null);
            mViewHolder = new RWViewHolder();
        }
        bindView(mMainView);
        bindViewListener();
        return mMainView;
    }

    @Override
    public boolean onChildClick(View v) {
        if (v.getId() == R.id.title_right_function_button1) {
            if (mViewHolder.mLlAreaInfo.getVisibility() == View.GONE) {
                //展示路线任务信息布局
                showAreaInfo();
            } else if (mViewHolder.mLlAreaInfo.getVisibility() == View.VISIBLE) {
                //隐藏路线任务信息布局
                mViewHolder.mLlAreaInfo.setVisibility(View.GONE);
            }
            if (mBaseFuncListener != null) {
                mBaseFuncListener.onInfoClick();
            }
        }
        return false;
    }

    //地图点击
    @Override
    public void onMapClick() {
        // A map tap collapses the area info panel if it is open, after the superclass handling.
        super.onMapClick();

        if (mViewHolder.mLlAreaInfo.getVisibility() == View.VISIBLE) {
            mViewHolder.mLlAreaInfo.setVisibility(View.GONE);
        }
    }

    //报道选择视图显示
    @Override
    public void onReportViewSwitch(boolean show, boolean isRoadPackage) {
        Animation ani;
        int visibility;
        if (show) {
            ani = AnimationUtils.loadAnimation(mContext, R.anim.ani_fadeout);
            visibility = View.INVISIBLE;
        } else {
            ani = AnimationUtils.loadAnimation(mContext, R.anim.ani_fadein);
            visibility = View.VISIBLE;
        }
        if (isRoadPackage) {
            animateViews(ani, visibility, mViewHolder.mImgBtnGps, mViewHolder.mImgBtnZoomIn,
                    mViewHolder.mImgBtnZoomOut, mViewHolder.mIvWholeArea, mViewHolder.ivRoadReport,
                    mViewHolder.mBtnRoadList);
        } else {
            animateViews(ani, visibility, mViewHolder.mImgBtnGps, mViewHolder.mImgBtnZoomIn,
                    mViewHolder.mImgBtnZoomOut, mViewHolder.mIvWholeArea, mViewHolder.ivRoadReport);
        }
    }

    @Override
    public void switchAutoTips(boolean nShow) {
        // Only a true argument has any effect: it closes the tip popup when it is showing, and
        // false leaves it as it is.
        if (mViewHolder.mAutoTextSwitcher != null && nShow) {
            if (mViewHolder.mAutoTextSwitcher.isTipsShowing()) {
                mViewHolder.mAutoTextSwitcher.dismissTips();
            }
        }
    }

    @Override
    public void updateShotCount(int count) {
        // For example, a count of 3 is shown as "(3张)".
        mViewHolder.mTvRecordCount.setText("(" + count + "张)");
    }

    //改变 检测 的状态和样式
    @Override
    public void updateViewChecked(PoiRoadTaskInfo info) {
        // The superclass is called even when info is null; the null check below only guards the
        // icon update.
        super.updateViewChecked(info);
        if (info == null) {
            return;
        }
        // Shows the pass icon on the check label once the task has passed the check, and the plain
        // check icon otherwise.
        if (info.isCheckedPass()) {
            Drawable mCheckPass = mContext.getResources().getDrawable(R.drawable.icon_map_working_btn_check_pass);
            mViewHolder.mLabelCheck.setCompoundDrawablesWithIntrinsicBounds(mCheckPass, null, null, null);
        } else {
            Drawable mCheck = mContext.getResources().getDrawable(R.drawable.icon_map_working_btn_check);
            mViewHolder.mLabelCheck.setCompoundDrawablesWithIntrinsicBounds(mCheck, null, null, null);
        }
    }
}
