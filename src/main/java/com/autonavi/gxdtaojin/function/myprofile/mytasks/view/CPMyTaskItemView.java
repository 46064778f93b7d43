/*
 * Binds one CPMyTaskItemInfo to a task row: an icon loaded in the background and tinted from its
 * palette, highlighted name, description, reward and progress text, time lines chosen by status,
 * and an action button whose look and action also depend on status. Clicks go back to the bound
 * info through clickBtn, with 1 to take the task, 2 to take the reward and 3 for a status-3 row or
 * its button. The bound info is held weakly in infoRef, and each asynchronous callback compares it
 * with the item it was started for, so a row rebound to another item ignores late results.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.autonavi.gxdtaojin.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.DisplayUtils;
import unnamed.ImageLoaderUtils;
import com.bumptech.glide.request.transition.Transition;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import unnamed.ScreenUtils;
import unnamed.SizedTarget;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import unnamed.TagSpanner;

/**
 *<p> 任务详细内容
 */

public class CPMyTaskItemView extends CPMyTaskBaseView implements View.OnClickListener {

    public ImageView icon;
    public TextView taskName;
    public TextView limitTime;
    public TextView timeWord;
    public TextView taskDescription;
    public TextView rewardDescription;
    public TextView getButton;
    public TextView progressDescription;
    public View divider;
    public View rewardLayout;

    /**
     * Button texts indexed by status for zero and up, and by its absolute value for negative
     * statuses; loaded once in initView.
     */
    public String[] taskStatusWords;
    public String[] taskErrorStatusWords;

    public View progressLayout;

    /**
     * Replaced on each bind; it does not keep the item alive, and click handlers do nothing once
     * it has been cleared.
     */
    public WeakReference<CPMyTaskItemInfo> infoRef;
    public TextView beginTime;

    public CPMyTaskItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean updateView(CPMyTaskBaseInfo info) {
        if (info != null) {
            if (info instanceof CPMyTaskItemInfo) {
                CPMyTaskItemInfo itemData = (CPMyTaskItemInfo) info;
                infoRef = new WeakReference<>(itemData);
                ImageLoaderUtils.loadIntoTarget(getContext(), itemData.taskIcon, new SizedTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The image arrives later; if the row has been bound to another item
                        // meanwhile, this result belongs to the old one and is dropped.
                        if (infoRef.get() != itemData) {
                            return;
                        }
                        icon.setImageBitmap(resource);
                        // Palette generation is asynchronous too, so applyPalette repeats the same
                        // check.
                        Palette.from(resource).generate(palette -> applyPalette(palette));
                    }

                    private void applyPalette(Palette palette) {
                        if (infoRef.get() != itemData) {
                            return;
                        }
                        // Falls back to grey when the image has no vibrant color; an alpha of 25
                        // out of 255 leaves only a faint tint behind the icon, and the icon's
                        // background must be a GradientDrawable for the cast.
                        int bgColor = palette.getVibrantColor(Color.parseColor("#999999"));
                        GradientDrawable background = (GradientDrawable) icon.getBackground();
                        background.setColor(bgColor);
                        background.setAlpha(25);
                    }
                });
                taskName.setText(TagSpanner.highlightTags(itemData.taskName, Color.parseColor("#333333"), -1, "<b>"));
                taskDescription.setText(TagSpanner.highlightTags(itemData.taskDescription, Color.parseColor("#ffa312"), -1, "<b>"));
                rewardDescription.setText(TagSpanner.highlightTags(itemData.rewardDescription, Color.parseColor("#ff6854"), DisplayUtils.dipToPxTyped(getContext(), 17), "<b>"));
                // The reward row appears only when the reward text is non-empty.
                rewardLayout.setVisibility(!itemData.rewardDescription.isEmpty() ? View.VISIBLE : View.GONE);
                if (!itemData.timeLimit.isEmpty()) {
                    timeWord.setVisibility(View.VISIBLE);
                    // Statuses 0 to 2 use the not-yet-taken time label and all others the progress
                    // label; for example status 2 gives the first and status 4 or -1 the second.
                    timeWord.setText((itemData.status < 3 && itemData.status >= 0) ?
                            R.string.item_my_task_list_have_not_gotten_time_word : R.string.item_my_task_list_progress_time_word);
                    limitTime.setText(itemData.timeLimit);
                } else {
                    timeWord.setVisibility(View.GONE);
                    // With no time limit the label is hidden and the time field shows the no-limit
                    // text instead.
                    limitTime.setText(R.string.item_my_task_list_no_limit_time);
                }
                progressDescription.setText(TagSpanner.highlightTags(itemData.progressPercentage, Color.parseColor("#15b01a"), -1, "<b>"));
                // Progress shows only when its text is non-empty and the status is 3 or not above
                // 0; status 1, 2 or 4 hides it.
                progressLayout.setVisibility((itemData.status != 3 && itemData.status > 0) ||
                        itemData.progressPercentage.isEmpty() ? GONE : VISIBLE);

                beginTime.setText(String.format(Locale.getDefault(), "(%s)", itemData.beginLimit));
                // The begin time in parentheses shows only for status 1.
                beginTime.setVisibility(itemData.status != 1 ? GONE : VISIBLE);
                divider.setVisibility(itemData.isLastOne ? GONE : VISIBLE);
                // The whole row is clickable, but onClick acts only for status 3.
                setOnClickListener(this);
                updateGetButton(itemData);
            }
        }
        return true;
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.item_my_task_list, this);
        icon = findViewById(R.id.icon);
        taskName = findViewById(R.id.task_name);
        // Caps the name at screen width less 143 dp.
        taskName.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPxTyped(getContext(), 143));
        limitTime = findViewById(R.id.limit_time);
        timeWord = findViewById(R.id.time_word);
        taskDescription = findViewById(R.id.task_description);
        rewardDescription = findViewById(R.id.reward_description);
        getButton = findViewById(R.id.get_btn);
        beginTime = findViewById(R.id.begin_time);
        progressLayout = findViewById(R.id.progress_layout);
        progressDescription = findViewById(R.id.progress_description);
        taskStatusWords = getResources().getStringArray(R.array.task_status_word);
        taskErrorStatusWords = getResources().getStringArray(R.array.task_error_status_word);
        divider = findViewById(R.id.divider);
        rewardLayout = findViewById(R.id.reward_layout);
    }

    public CPMyTaskItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPMyTaskItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void updateGetButton(CPMyTaskItemInfo info) {
        getButton.setVisibility(GONE);
        // Each case sets background, text color and listener again because the row is reused for
        // other items, so a null listener clears one left from an earlier bind; status 1 looks
        // like 3 but does nothing when tapped.
        switch (info.status) {
            case 2:
                getButton.setBackgroundResource(R.drawable.drawable_btn_task_get_task);
                getButton.setVisibility(View.VISIBLE);
                getButton.setTextColor(Color.WHITE);
                getButton.setOnClickListener(this::onGetTaskClick);
                break;
            case 1:
                getButton.setBackgroundResource(R.drawable.drawable_btn_task_get_task_right_now);
                getButton.setVisibility(View.VISIBLE);
                getButton.setTextColor(Color.parseColor("#ffba12"));
                getButton.setOnClickListener(null);
                break;
            case 3:
                getButton.setBackgroundResource(R.drawable.drawable_btn_task_get_task_right_now);
                getButton.setVisibility(View.VISIBLE);
                getButton.setTextColor(Color.parseColor("#ffba12"));
                // Status 3 reuses onClick, so the button and the row both send clickBtn(3).
                getButton.setOnClickListener(this);
                break;
            case 4:
                getButton.setBackgroundResource(R.drawable.drawable_btn_task_get_reward);
                getButton.setVisibility(View.VISIBLE);
                getButton.setTextColor(Color.WHITE);
                getButton.setOnClickListener(this::onGetRewardClick);
                break;
            default:
                getButton.setBackgroundResource(R.drawable.drawable_btn_task_disable);
                getButton.setVisibility(View.VISIBLE);
                getButton.setOnClickListener(null);
                getButton.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // 非负状态取状态文案，负状态取错误状态文案
        String text = "";
        if (info.status >= 0) {
            if (info.status < taskStatusWords.length) {
                text = taskStatusWords[info.status];
            }
        } else {
            if (Math.abs(info.status) < taskErrorStatusWords.length) {
                text = taskErrorStatusWords[Math.abs(info.status)];
            }
        }
        // For example, status -2 takes entry 2 of the error words; a status past either array, or
        // an empty entry, shows "未知".
        getButton.setText(!text.isEmpty()? text : "未知");
    }

    /**
     * The weak reference may be cleared by now, in which case the tap does nothing.
     */
    private void onGetTaskClick(View v) {
        if (infoRef.get() != null) {
            infoRef.get().clickBtn(1);
        }
    }

    private void onGetRewardClick(View v) {
        if (infoRef.get() != null) {
            infoRef.get().clickBtn(2);
        }
    }

    @Override
    public void onClick(View v) {
        // Rechecks the bound item's status at tap time, so a row whose item is no longer in status
        // 3 ignores the click.
        if (infoRef.get() != null) {
            if (infoRef.get().status == 3) {
                infoRef.get().clickBtn(3);
            }
        }
    }
}
