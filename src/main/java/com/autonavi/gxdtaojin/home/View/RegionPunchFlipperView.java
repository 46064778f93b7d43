/*
 * Rotating list of region check-in rows. The constructor inflates a layout holding a ViewFlipper,
 * gives it slide-in-from-bottom and slide-out-to-top animations, and starts auto-flipping before
 * any rows exist. setData rebuilds one row per model, choosing icon, text and colors from the
 * model's status code. pauseFlipping stops the rotation but keeps the rows.
 */
package com.autonavi.gxdtaojin.home.View;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.home.bundle.RegionPunchModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.HtmlImageGetter;

/**
 * 区域打卡 列表信息
 */
public class RegionPunchFlipperView extends LinearLayout {
    public Context context;
    public View rootView;
    public ViewFlipper flipper;
    public List<RegionPunchModel> punchModels;

    public RegionPunchFlipperView(Context context) {
        super(context);
        this.context = context;
        initFlipper();
    }

    public RegionPunchFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFlipper();
    }

    public final void initFlipper() {
        // Inflated without a parent and then added with full width and wrapped height, so these
        // params replace the layout's own root params.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_marquee_textview, null);
        LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, parent);

        flipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_top));

        // Flipping starts with no children; rows added later join the rotation.
        flipper.startFlipping();
    }

    /**
     * models must not be null, since size() is called on it. An empty list returns before
     * removeAllViews, so the previous rows stay visible.
     */
    public final void populatePunchItems(List<RegionPunchModel> models) {
        if (models.size() == 0) {
            return;
        }
        flipper.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            RegionPunchModel model = models.get(i);
            // Inflated against this view only to build layout params, without attaching it; the
            // flipper gets its own params below.
            View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_region_punch_status, this, false);
            ImageView get_punch_iv = (ImageView) child.findViewById(R.id.get_punch_iv);
            TextView tips_tv = (TextView) child.findViewById(R.id.get_punch_tips_tv);
            TextView status_tv = (TextView) child.findViewById(R.id.get_punch_status_tv);
            // Statuses 1 and 2 share the in-progress icon and show punchDate. They differ only in
            // the status line: 1 shows getStreakText in color_FF5E33, and 2 shows a fixed text in
            // black_alpha_60. Statuses 3 and 4 hide the status line and render regionName as HTML,
            // with inline images resolved by HtmlImageGetter. Case 3 leaves the tip color as the
            // layout sets it. Any other code keeps the row exactly as inflated.
            switch (model.status) {
                case 1://打卡中
                    ImageLoader.display(getContext(), R.drawable.ic_region_punch_doing, get_punch_iv);
                    tips_tv.setText(model.punchDate);
                    tips_tv.setTextColor(getContext().getResources().getColor(R.color.black_alpha_80));
                    status_tv.setVisibility(VISIBLE);
                    status_tv.setTextColor(getContext().getResources().getColor(R.color.color_FF5E33));
                    status_tv.setText(model.getStreakText());
                    break;
                case 2://未打卡
                    ImageLoader.display(getContext(), R.drawable.ic_region_punch_doing, get_punch_iv);
                    tips_tv.setText(model.punchDate);
                    tips_tv.setTextColor(getContext().getResources().getColor(R.color.black_alpha_80));
                    status_tv.setVisibility(VISIBLE);
                    status_tv.setTextColor(getContext().getResources().getColor(R.color.black_alpha_60));
                    status_tv.setText("今日未打卡");
                    break;
                case 3://已完成
                    ImageLoader.display(getContext(), R.drawable.ic_region_punch_done, get_punch_iv);
                    tips_tv.setText(Html.fromHtml(model.regionName, null, new HtmlImageGetter(CPApplication.mContext, null)));
                    status_tv.setVisibility(GONE);
                    break;
                case 4://未开始
                    ImageLoader.display(getContext(), R.drawable.ic_region_punch_init, get_punch_iv);
                    tips_tv.setText(Html.fromHtml(model.regionName, null, new HtmlImageGetter(CPApplication.mContext, null)));
                    tips_tv.setTextColor(getContext().getResources().getColor(R.color.black_alpha_80));
                    status_tv.setVisibility(GONE);
                    break;
                default:
                    break;
            }

            LinearLayout.LayoutParams tip_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            flipper.addView(child, tip_layout_params);
        }
    }

    /**
     * Guarded by rootView, so a second call does nothing. Afterwards flipper is null, so
     * pauseFlipping does nothing and setData would fail.
     */
    public void release() {
        if (rootView != null) {
            if (flipper != null) {
                flipper.stopFlipping();
                flipper.removeAllViews();
                flipper = null;
            }
            rootView = null;
        }
    }

    public void pauseFlipping() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    public void setData(List<RegionPunchModel> datas) {
        punchModels = datas;
        populatePunchItems(datas);
    }
}
