/*
 * Shows a question title next to a switch and uploads the switch position as text. The title is
 * the only property accepted; the thumb drawable follows the checked state through the listener
 * set in onBeforeInit.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.ResIds;
import unnamed.ConfigWidget;

/**
 * 标题组件(带开关)
 */
public class QuestionSwitchView extends GGCView implements ConfigWidget {
    public SwitchCompat switchView;
    public TextView titleText;

    public QuestionSwitchView(Context context) {
        super(context);
    }

    public QuestionSwitchView(Context context, AttributeSet set) {
        super(context, set);
    }

    public QuestionSwitchView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_question_switch;
    }

    @Override
    public void onBeforeInit() {
        switchView = findViewById(ResIds.ViewIds.switch_answer);
        titleText = findViewById(ResIds.ViewIds.tv_title);

        // Only user or programmatic state changes swap the thumb, so the initial thumb comes from
        // the layout until the first change.
        switchView.setOnCheckedChangeListener(this::updateThumb);
    }

    /**
     * Picks the right-side thumb when checked and the left-side thumb when unchecked.
     */
    private void updateThumb(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            switchView.setThumbResource(ResIds.DrawableIds.switch_answer_thumb_right);
        } else {
            switchView.setThumbResource(ResIds.DrawableIds.switch_answer_thumb_left);

        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attributeSet) {

    }

    @Override
    @Nullable
    public FieldUploadData getFieldData() {
        // Never null: the unchecked state uploads "关" just as the checked state uploads "开".
        FieldUploadData<String> fieldUploadData = new FieldUploadData<>();
        if (switchView.isChecked()) {
            fieldUploadData.setValue("开");
        } else {
            fieldUploadData.setValue("关");
        }
        return fieldUploadData;
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // Keys other than title are ignored.
        switch (key) {
            case "title":
                setQuestionTitle(value);
                break;
        }
    }

    @Override
    public boolean isConfigured() {
        return true;
    }

    public void setQuestionTitle(@NonNull String title) {
        titleText.setText(title);
    }

}
