/*
 * Shows a dialog that reports a count of extra chances, with wording chosen by a type flag. The
 * constructor only stores the count and the type. onCreate sets the layout, then setupViews looks
 * up the two text views and fills them. The count line is built from three styled parts, with the
 * number in the middle at 28dp in an accent colour between 14dp text. Tapping the button only
 * dismisses the dialog.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * 领取奖励弹框
 *
 */
public class TakeRewardDialog extends Dialog {

    private int fireChanceNum;

    private int fireChanceType;

    private TextView chanceNumText;

    private TextView actionButton;

    /**
     * @param fireChanceType 0 去爆涨单价，1 已收下
     */
    public TakeRewardDialog(Context context, int fireChanceNum, int fireChanceType) {
        super(context, R.style.CompletedTaskDialog);

        this.fireChanceNum = fireChanceNum;
        this.fireChanceType = fireChanceType;
    }

    /**
     * Must run after setContentView in onCreate, or findViewById returns null and the setText
     * calls throw.
     */
    private void setupViews() {
        chanceNumText = findViewById(R.id.chance_num_tv);
        actionButton = findViewById(R.id.action_btn);

        // Only types 0 and 1 set text; any other value keeps the layout's own text but still wires
        // the button. For example, count 3 with type 1 shows the "tomorrow" wording with a large 3
        // in the middle.
        if (fireChanceType == 0) {
            actionButton.setText("\u53bb\u7206\u6da8\u5355\u4ef7\uff01");

            // Colours and pixel sizes come from the application-wide context, not the dialog's own
            // context.
            chanceNumText.setText(new ColorfulString(new ColorfulString.Part("已获得额外  ",
                    CPApplication.mContext.getResources().getColor(R.color.black_alpha_80),
                    1, DisplayUtils.dp2Px(CPApplication.mContext, 14)),
                    new ColorfulString.Part(String.valueOf(fireChanceNum),
                            CPApplication.mContext.getResources().getColor(R.color.color_ff5722),
                            1, DisplayUtils.dp2Px(CPApplication.mContext, 28)),
                    new ColorfulString.Part("  次爆单价机会",
                            CPApplication.mContext.getResources().getColor(R.color.black_alpha_80),
                            1, DisplayUtils.dp2Px(CPApplication.mContext, 14))).getSpannable());
        } else if (fireChanceType == 1) {
            actionButton.setText("我收下了！");

            chanceNumText.setText(new ColorfulString(new ColorfulString.Part("明天额外获得  ",
                    CPApplication.mContext.getResources().getColor(R.color.black_alpha_80),
                    1, DisplayUtils.dp2Px(CPApplication.mContext, 14)),
                    new ColorfulString.Part(String.valueOf(fireChanceNum),
                            CPApplication.mContext.getResources().getColor(R.color.color_ff5722),
                            1, DisplayUtils.dp2Px(CPApplication.mContext, 28)),
                    new ColorfulString.Part("  次爆单价机会",
                            CPApplication.mContext.getResources().getColor(R.color.black_alpha_80),
                            1, DisplayUtils.dp2Px(CPApplication.mContext, 14))).getSpannable());
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.pop_area_explore_fire_success);

        // Touching outside does not close the dialog, so the button or the back key is the way
        // out.
        setCanceledOnTouchOutside(false);

        setupViews();
    }

    @Override
    public void show() {
        super.show();
    }
}
