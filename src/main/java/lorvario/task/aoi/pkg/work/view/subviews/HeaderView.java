/*
 * Header row that shows a name, a detail line, an indicator icon and an optional mark label, all
 * inflated from a layout and looked up in onAfterInit. A caller fills the text with bindData from
 * a HeaderInfo, swaps the icon with setIndicateIcon, and can cap the name's width with
 * limitNameWidth so the mark still fits beside it. Each of these methods uses the child views
 * found in onAfterInit, so they work only after that hook has run.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.R;
import unnamed.RoundDrawableHelper;

public class HeaderView extends GGCView {
    public TextView nameText;
    public TextView detailText;
    public ImageView indicateIcon;
    public TextView markText;
    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aoi_package_work_headview;
    }

    @Override
    public void onAfterInit() {
        this.nameText = this.findViewById(R.id.communityName);
        this.detailText = this.findViewById(R.id.communityDetailInfo);
        this.indicateIcon = this.findViewById(R.id.indicateIcon);
        this.markText = this.findViewById(R.id.taskMark);
    }

    @Override
    public void initListeners() {}

    @Override
    public void initData() {}

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {}

    // Leaves room for the mark label beside the name.
    public void limitNameWidth(int scrollViewWidth) {
        // Subtracts the mark's current width plus a fixed 40 px, then 4 px more. For example, a
        // 1080 px scroll view and a 200 px mark cap the name at 836 px. The mark's width is read
        // as laid out, so it counts as 0 before the first layout pass.
        int availableLimitWidth = scrollViewWidth - this.markText.getWidth() - 40;
        availableLimitWidth = availableLimitWidth - 4;
        this.nameText.setMaxWidth(availableLimitWidth);
    }

    /**
     * Each field is applied only when it is non-null, so a null field keeps whatever the view
     * showed before instead of clearing it.
     */
    public void bindData(@NonNull HeaderView.HeaderInfo info) {
        if (info.detail!=null)
        {
            this.detailText.setText(info.detail);
        }
        if (info.name!=null)
        {
            this.nameText.setText(info.name);
        }
        if (info.mark!=null)
        {
            this.markText.setText(info.mark);
            // The background is set only when the mark has text. An empty string clears the text
            // but leaves any background set by an earlier call.
            if (this.markText.length()!=0)
            {
                Drawable linedrawable = RoundDrawableHelper.fillAndStrokeDrawable(
                        Color.parseColor("#FFFFFF"),
                        5,
                        1,
                        Color.parseColor("#979797"));
                this.markText.setBackground(linedrawable);
            }
        }
    }

    public void setIndicateIcon(int imageRes) {
        this.indicateIcon.setImageResource(imageRes);
    }

    /**
     * Plain holder passed to bindData; any field may be left null to skip it.
     */
    public static class HeaderInfo {
        public String name;
        public String detail;
        public String mark;

    }
}
