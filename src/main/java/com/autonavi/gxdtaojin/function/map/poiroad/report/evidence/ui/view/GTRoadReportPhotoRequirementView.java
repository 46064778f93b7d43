/*
 * A collapsible panel that inflates its own layout with a sketch image, an illustration text and a
 * fold toggle. Tapping the toggle switches between two states. Expanded shows the image and the
 * text at 353 by 206 dp. Collapsed hides both and shrinks the panel to 353 by 44 dp. The expanded
 * flag records which state was applied last.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;

import unnamed.DisplayUtils;

public class GTRoadReportPhotoRequirementView extends ConstraintLayout implements View.OnClickListener {
    public ImageView sketchGifView;
    public TextView illustrationText;
    public ImageView foldView;
    /**
     * Starts true, so the first tap on the fold toggle collapses the panel.
     */
    public boolean expanded = true;

    public GTRoadReportPhotoRequirementView(Context context) {
        super(context);
        initView(context, null);
    }

    public GTRoadReportPhotoRequirementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GTRoadReportPhotoRequirementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor ends here, and attrs is not read. Inflating with this as the parent
     * attaches the layout's children, so the findViewById calls below can find them.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.road_report_view_photo_requirement, this);
        sketchGifView = findViewById(R.id.ivShowGif);
        illustrationText = findViewById(R.id.tvIllustration);
        foldView = findViewById(R.id.ivGifFold);
        // The panel itself handles the toggle's clicks through onClick.
        foldView.setOnClickListener(this);
    }

    /**
     * getLayoutParams returns null until the view has been given layout params, usually when it is
     * added to a parent, so this may only be called after that. Both sizes are converted from dp
     * to pixels first.
     */
    public final void setSizeDp(int dpw, int dph) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = DisplayUtils.dipToPxTyped(getContext(), dpw);
        layoutParams.height = DisplayUtils.dipToPxTyped(getContext(), dph);
        setLayoutParams(layoutParams);
        postInvalidate();
    }

    public final void expand() {
        sketchGifView.setVisibility(VISIBLE);
        illustrationText.setVisibility(VISIBLE);
        // The toggle icon changes together with the size, so it always matches the state being
        // shown.
        foldView.setImageResource(R.drawable.btn_auto_switch_close_tip);
        setSizeDp(353, 206);
    }

    public final void collapse() {
        sketchGifView.setVisibility(GONE);
        illustrationText.setVisibility(GONE);
        foldView.setImageResource(R.drawable.btn_auto_switch_open_tip);
        // Only the height changes when collapsing. 44 dp leaves room for the toggle row.
        setSizeDp(353, 44);
    }

    public void setIllustrationInfo(@Nullable String info) {
        illustrationText.setText(info);
    }

    public ImageView getSketchGifView() {
        return sketchGifView;
    }

    @Override
    public void onClick(View v) {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
        // The flag flips after the new state is applied, so it always describes what is now shown.
        expanded = !expanded;
    }
}
