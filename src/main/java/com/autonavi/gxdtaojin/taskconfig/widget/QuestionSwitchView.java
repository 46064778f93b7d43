/*
 * Yes/no question widget: a title label plus a switch whose thumb drawable follows its checked
 * state. Only the "title" attribute is handled, and upload data is built directly from the switch,
 * while loading, saving, validity and the other form hooks go to `TaskWidgetDelegate`. The
 * check-change listener is attached when views are bound.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

public class QuestionSwitchView extends GGCView implements ITaskConfigWidget {
    private TextView titleView;
    private SwitchCompat switchView;

    public QuestionSwitchView(Context context) {
        super(context);
    }

    public QuestionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.view_question_switch;
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindViewId() {
        switchView = findViewById(R.id.switch_answer);
        titleView = findViewById(R.id.tv_title);

        // The listener fires only when the checked state changes, so the thumb drawable is swapped
        // on each toggle.
        switchView.setOnCheckedChangeListener(this::updateThumbResource);
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public boolean runCheck() {
        return true;
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(@Nullable String cacheKey) {
        TaskWidgetDelegate.loadValue(this, cacheKey);
    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        // Only "title" is handled; any other attribute name falls through and is ignored.
        switch (name) {
            case "title": {
                setQuestionTitle(value);
                break;
            }
        }
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public void saveValue(@Nullable String cacheKey) {
        TaskWidgetDelegate.saveValue(this, cacheKey);
    }

    @Nullable
    @Override
    public FieldUploadData getFieldData() {
        // Never returns null: the value is "开" when the switch is checked and "关" otherwise, so an
        // untouched switch still uploads the off value.
        FieldUploadData<String> uploadData = new FieldUploadData<>();
        String value = "";
        if (switchView.isChecked()) {
            value = "开";
        } else {
            value = "关";
        }
        uploadData.setValue(value);
        return uploadData;
    }

    @Override
    public void deleteValue(@Nullable String cacheKey) {
        TaskWidgetDelegate.deleteValue(this, cacheKey);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }

    public void setQuestionTitle(@NonNull String title) {
        titleView.setText(title);
    }

    /**
     * Picks the right-hand thumb drawable for checked and the left-hand one for unchecked; the
     * `buttonView` argument is unused because the switch field is used directly.
     */
    private void updateThumbResource(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switchView.setThumbResource(R.drawable.switch_answer_thumb_right);
        } else {
            switchView.setThumbResource(R.drawable.switch_answer_thumb_left);
        }
    }
}
