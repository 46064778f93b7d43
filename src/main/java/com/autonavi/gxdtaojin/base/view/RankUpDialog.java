/*
 * Modal dialog that announces a rank level the user has reached. onCreate inflates the layout,
 * blocks cancel on outside touch, and calls updateViews. updateViews fills the level badge, rank
 * image and name from RankInfo, plus an optional reward line. Levels that exactly equal a RankInfo
 * threshold get a different badge background, a visible update marker and a selected button. Back
 * presses are ignored, so the button is the only control that dismisses it, and show notifies an
 * optional listener first.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.RankInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPAttributedStringCreator;

public class RankUpDialog extends Dialog {
    /**
     * Optional; when it or its reward description is null, the reward line is hidden.
     */
    private CPMyTaskItemInfo taskInfo = null;
    private int level;
    private RankUpTaskDialogShowListener listener = null;

    public RankUpDialog(Activity context, CPMyTaskItemInfo taskInfo, int level) {
        super(context, R.style.CompletedTaskDialog);
        this.taskInfo = taskInfo;
        this.level = level;
    }

    private void updateViews() {
        // True only when the level equals a threshold exactly. For example, 10 is true and 11 is
        // false.
        boolean isJinsheng = RankInfo.belongToLevelList(level);

        int imgId = isJinsheng ? R.drawable.jinsheng_bg : R.drawable.shengji_bg;
        TextView levelView = (TextView) findViewById(R.id.rank_up_level);
        levelView.setBackgroundResource(imgId);

        // The level number fills the format argument of the string resource.
        String str = getContext().getString(R.string.rank_up_level_word, level);
        levelView.setText(str);

        ImageView rankImgView = (ImageView) findViewById(R.id.rank_img);
        TextView rankNameView = (TextView) findViewById(R.id.rank_name);


        // Image and name come from the highest tier at or below the level, so 11 shows the same
        // tier as 10.
        imgId = RankInfo.getImgResId(level);
        rankImgView.setImageResource(imgId);

        String rankName = RankInfo.getName(level);
        rankNameView.setText(rankName);

        View updateView = findViewById(R.id.rank_up_update);
        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
        // between the two cases.
        updateView.setVisibility(isJinsheng ? View.VISIBLE : View.INVISIBLE);

        TextView rewardView = (TextView) findViewById(R.id.rank_up_reward_content);
        if (taskInfo != null && taskInfo.rewardDescription != null) {
            rewardView.setVisibility(View.VISIBLE);
            rewardView.setText(taskInfo.rewardDescription);
            // The description is styled through CPAttributedStringCreator with the "<b>" tag and
            // the two colors; this is the text left on screen.
            rewardView.setText(CPAttributedStringCreator.tranStringToAttributedString(
                taskInfo.rewardDescription, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
        } else {
            rewardView.setVisibility(View.GONE);
        }
        View btnView = findViewById(R.id.rank_up_btn);
        // The selected state lets the button's drawables look different for threshold levels.
        btnView.setSelected(isJinsheng);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With back ignored and outside touch disabled, this click is the user's only way
                // to close the dialog.
                RankUpDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pop_rank_up_task);
        setCanceledOnTouchOutside(false);
        updateViews();
    }

    @Override
    public void show() {
        // The listener runs before super.show, on every call to show.
        if (listener != null) {
            listener.onShow();
        }
        super.show();
    }

    @Override
    public void onBackPressed() {
    }

    public void setRankUpTaskDialogListener(RankUpTaskDialogShowListener listener) {
        this.listener = listener;
    }

    public interface RankUpTaskDialogShowListener {
        void onShow();
    }
}
