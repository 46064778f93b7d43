/*
 * Shows download progress as a thin bar growing from the left across this layout, with a
 * percentage label whose right edge follows the bar's end. The first setProgress call builds the
 * child views. Every call stores a 0..1 fraction, and onLayout turns that fraction into pixel
 * widths for the bar and the label. setGrayColor and getTextWidth use the child views directly, so
 * setProgress must run before them.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.views;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class EditTaskDownloadProgressLayout extends RelativeLayout {
    private RelativeLayout progressContainer;
    private View progressBar;
    private TextView progressText;
    private double progress;
    private static final int TEXT_SIZE_SP = 14;
    private static final int DIVIDER_HEIGHT_DP = 2;

    public EditTaskDownloadProgressLayout(Context context) {
        super(context);
    }

    public EditTaskDownloadProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTaskDownloadProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the children once: a 20dp container at index 0 that holds the label, and a 2dp bar
     * inserted at index 1 below it. Both start at zero width because only onLayout knows the real
     * widths.
     */
    private void initViews() {
        if (progressContainer == null) {
            progressContainer = new RelativeLayout(getContext());
            progressContainer.setId(1234);
            progressContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
            float density = getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (20 * density));
            addView(progressContainer, relLayoutParams);

            progressText = new TextView(getContext());
            progressText.setTextColor(getResources().getColor(R.color.gold_color_task_name));
            progressText.setTextSize(TEXT_SIZE_SP);
            progressText.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams relLayoutParamsText = new RelativeLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            relLayoutParamsText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            progressContainer.addView(progressText, relLayoutParamsText);
        }

        if (progressBar == null) {
            progressBar = new View(getContext());
            progressBar.setBackgroundColor(0xffffa312);
            float density = getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(0,
                    (int) (DIVIDER_HEIGHT_DP * density));
            relLayoutParams.addRule(RelativeLayout.BELOW, progressContainer.getId());
            addView(progressBar, 1, relLayoutParams);
        }
    }

    private void updateProgressText() {
        if (progress >= 0) {
            // Shows the percent with two decimals, so 0.1234 becomes "12.34%"; the default locale
            // picks the decimal separator.
            progressText.setText(String.format("%.2f%%", progress * 100));
        } else {
            progressText.setText("");
        }
    }

    /**
     * Measures the current text at the label's own scaled text size. The +1 makes up for the int cast
     * dropping the fraction.
     */
    public int getTextWidth() {
        TextPaint tp = new TextPaint();
        tp.setTextSize(progressText.getTextSize());
        return (int) tp.measureText(progressText.getText().toString()) + 1;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Changing layout params here asks for another layout pass, so each width is reapplied
        // only when it differs from the current one, which lets the passes settle.
        super.onLayout(changed, l, t, r, b);
        if (progressBar != null) {
            int width = (int) (getWidth() * progress);
            if (width != progressBar.getWidth()) {
                RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                relLayoutParams.width = width;
                progressBar.setLayoutParams(relLayoutParams);
            }
        }

        if (progressText != null) {
            int width = getTextWidth();
            // The label matches the bar's width but never gets narrower than its text, so right
            // gravity ends the text where the bar ends. Example: on a 400px layout at 0.25 the bar
            // is 100px, and a label with 45px of text is also 100px. At 0.05 the bar is 20px and
            // the label stays 45px.
            int width2 = (int) (getWidth() * progress);
            if (width2 >= width) {
                width = width2;
            }

            if (width != progressText.getWidth()) {
                RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
                relLayoutParams.width = width;
                progressText.setLayoutParams(relLayoutParams);
            }
        }
    }

    public void setGrayColor(boolean grayColor) {
        if(grayColor){
            progressBar.setBackgroundColor(getResources().getColor(R.color.plot_address));
            progressText.setTextColor(getResources().getColor(R.color.plot_address));
        }else{
            progressBar.setBackgroundColor(0xffffa312);
            progressText.setTextColor(getResources().getColor(R.color.gold_color_task_name));
        }
    }

    public void setProgress(final double curProgress, final int maxProgress) {
        // 参数校验
        if (maxProgress <= 0 || !(curProgress >= 0)) {
            // The negated test also catches NaN, so a negative or NaN value, or a maximum of zero
            // or less, gives 0.
            progress = 0;
        } else {
            // Example: 30 of 120 gives 0.25, and 150 of 120 gives 1.25, which is clamped to 1.0.
            progress = curProgress * 1.0f / maxProgress;
            if (progress > 1.0) {
                progress = 1.0;
            }
        }

        // The first call only builds the views and fills the label; adding them starts a layout
        // that sizes them.
        if (progressBar == null) {
            initViews();
            updateProgressText();
        } else {
            updateProgressText();
            // Later calls hide the bar at exactly zero and request a layout so onLayout applies
            // the new widths.
            if(progress == 0){
                progressBar.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
            }
            requestLayout();
        }
    }

    /**
     * Takes a View visibility constant for both bar and label; before the first setProgress there
     * is nothing to change.
     */
    public void setProgressBarShow(int show){
        if(progressBar != null){
            progressBar.setVisibility(show);
        }
        if(progressText != null){
            progressText.setVisibility(show);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
