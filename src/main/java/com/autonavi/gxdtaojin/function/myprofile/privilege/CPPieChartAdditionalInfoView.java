/*
 * Builds the small label shown beside a pie chart slice, with an icon, a number and a word, by
 * inflating a layout into this LinearLayout. The constructor inflates the layout and caches its
 * child views, so each setter depends on construction having finished. setAlignLeft pins the
 * number row and the word to one side of their parent.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.autonavi.gxdtaojin.R;

public class CPPieChartAdditionalInfoView extends LinearLayout {
    private LinearLayout numLayout;
    private ImageView iconView;
    private TextView numTextView;
    private TextView wordTextView;

    public CPPieChartAdditionalInfoView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_privilege_pie_chart_additional_info_layout, this);

        numLayout = (LinearLayout) findViewById(R.id.num_linear_layout);
        iconView = (ImageView) findViewById(R.id.icon_image_view);
        numTextView = (TextView) findViewById(R.id.num_text_view);
        wordTextView = (TextView) findViewById(R.id.word_text_view);
    }

    /**
     * The view's layout params must be RelativeLayout params, otherwise the cast throws; the rule
     * is added to the existing params and then reapplied so the layout updates.
     */
    private void alignView(boolean alignLeft, View view) {
        RelativeLayout.LayoutParams numLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        numLayoutParams.addRule(alignLeft ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(numLayoutParams);
    }

    public void setAlignLeft(boolean alignLeft) {
        alignView(alignLeft, numLayout);
        alignView(alignLeft, wordTextView);
    }


    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }
    /**
     * Shows the integer in decimal, so 12 becomes "12".
     */
    public void setNum(int num) {
        numTextView.setText(String.valueOf(num));
    }
    public void setNumColor(@ColorInt int color) {
        numTextView.setTextColor(color);
    }
    public void setWord(String word) {
        wordTextView.setText(word);
    }
}
