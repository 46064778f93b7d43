/*
 * Combines a QuestionTitleView header with an answer EditText. The public setters forward the
 * title, description, price and required flag to the header and the hint to the edit field, and
 * getAnswerText reads the typed answer back. handlerAttribute and onInitSelf have empty bodies, so
 * these setters are the only configuration path. onFindViewId must run before any setter or
 * getAnswerText, because it assigns both child fields. The other ITaskConfigWidget methods hand
 * this card to TaskWidgetDelegate.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

@Deprecated
public class InputTipsCard extends GGCView implements ITaskConfigWidget {
    private QuestionTitleView questionView;
    private EditText answerEdit;

    public InputTipsCard(Context context) {
        super(context);
    }

    public InputTipsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTipsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    /**
     * Returns the text exactly as typed, untrimmed; it is "" when nothing has been entered.
     */
    @NonNull
    public String getAnswerText() {
        return answerEdit.getText().toString();
    }

    @Override
    public int layoutID() {
        return R.layout.card_input_tips;
    }

    @Override
    public void onFindViewId() {
        // The casts require these ids in card_input_tips to hold a QuestionTitleView and an
        // EditText; any other view type throws ClassCastException.
        questionView = (QuestionTitleView) findViewById(R.id.view_question);
        answerEdit = (EditText) findViewById(R.id.et_answer);
    }


    /**
     * The hint is shown only while the answer field is empty.
     */
    public void setAnswerHint(@NonNull String answerHint) {
        answerEdit.setHint(answerHint);
    }

    public void setQuestionDescription(@NonNull String description) {
        questionView.setDescription(description);
    }

    public void setQuestionPrice(@NonNull String questionPrice) {
        questionView.setPriceText(questionPrice);
    }

    /**
     * The flag is only passed to the header; this card keeps no copy of it.
     */
    public void setQuestionRequired(boolean required) {
        questionView.setRequired(required);
    }

    public void setQuestionTitle(@NonNull String title) {
        questionView.setTitle(title);
    }

    /**
     * Each ITaskConfigWidget method below forwards to TaskWidgetDelegate with this card.
     */
    @Override
    public void deleteValue(String s) {
        TaskWidgetDelegate.deleteValue(this, s);
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {}

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(String s) {
        TaskWidgetDelegate.loadValue(this, s);
    }

    @Override
    public void onInitSelf() {}

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void saveValue(String s) {
        TaskWidgetDelegate.saveValue(this, s);
    }

    @Override
    public void setUiChangeCallBack(ITaskConfigWidget.UiChangeCallBack back) {
        TaskWidgetDelegate.setUiChangeCallBack(this, back);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
