/*
 * Bottom bar of the road list that shows how many roads passed checking out of the total and
 * whether the package can be submitted. updateUIWith stores both counts in the public fields and
 * picks a state. changeStateTo then redraws the background, title and icon from those fields.
 * Every constructor calls initViews, which inflates the layout and starts the bar in the invalid
 * state.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_utils.GTColorTextBuilder;

import java.util.Locale;

public class GTRoadpackRoadListBottomView extends ConstraintLayout {
    @IntDef({STATE_SUBMIT_TASK_INVALID, STATE_SUBMIT_TASK_VALID})
    public @interface State {
    }

    public static final int STATE_SUBMIT_TASK_INVALID = 0;
    public static final int STATE_SUBMIT_TASK_VALID = 1;

    private TextView titleTextView;
    private ImageView iconImageView;

    /**
     * changeStateTo reads these, so calling it on its own shows whatever counts were stored last.
     */
    public int checkValidRoadCount = 0;
    public int totalRoadCount = 0;

    private boolean inflated = false;

    public GTRoadpackRoadListBottomView(Context context) {
        super(context);
        initViews();
    }

    public GTRoadpackRoadListBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GTRoadpackRoadListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (inflated) {
            return;
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater nothing is added, and the title and icon views stay null.
        if (layoutInflater == null) {
            return;
        }
        inflated = true;
        layoutInflater.inflate(R.layout.layout_roadpack_road_list_bottom_view, this);

        this.titleTextView = findViewById(R.id.title_text_view);
        this.iconImageView = findViewById(R.id.left_icon_image_view);
        // Until counts arrive, the bar shows 0/0 in the invalid style.
        changeStateTo(STATE_SUBMIT_TASK_INVALID);
    }

    public void changeStateTo(@State int state) {
        switch (state) {
            // Builds colored spans; e.g. for 3 of 5 roads: "任务提交 " in 333333, "3" in 0091FF and
            // "/5条" in 999999, on a FAFAFA background.
            case STATE_SUBMIT_TASK_INVALID -> {
                setBackgroundColor(Color.parseColor("#FAFAFA"));
                GTColorTextBuilder builder = new GTColorTextBuilder();
                builder.append("333333", "任务提交 ").append("0091FF", "" + checkValidRoadCount).append("999999", "/" + totalRoadCount + "条");
                titleTextView.setText(builder.build());

                iconImageView.setImageResource(R.drawable.ic_roadpack_submit_btn_gray);
            }
            case STATE_SUBMIT_TASK_VALID -> {
                setBackgroundColor(Color.parseColor("#FFA517"));
                // The valid state uses one plain white string instead of spans, e.g. "任务提交 5/5条".
                titleTextView.setTextColor(Color.WHITE);
                String text = String.format(Locale.CHINA, "任务提交 %d/%d条", checkValidRoadCount, totalRoadCount);
                titleTextView.setText(text);

                iconImageView.setImageResource(R.drawable.ic_roadpack_submit_btn_white);
            }
        }
    }

    public void updateUIWith(int checkValidRoadCount, int totalRoadCount) {
        this.checkValidRoadCount = checkValidRoadCount;
        this.totalRoadCount = totalRoadCount;

        // The bar is submittable only when the counts are equal: 5 of 5 is valid and 4 of 5 stays
        // invalid. 0 of 0 also counts as valid.
        changeStateTo((checkValidRoadCount == totalRoadCount) ? STATE_SUBMIT_TASK_VALID : STATE_SUBMIT_TASK_INVALID);
    }
}
