/*
 * Implements a question card with a title view and an answer field, exposing setters that pass
 * title, price, required state and description to the QuestionTitleView and hint text to the
 * EditText. setProperty ignores every property, so the card can only be configured through these
 * methods after onBeforeInit has found both views.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.ConfigWidget;
import unnamed.ResIds.LayoutIds;
import unnamed.ResIds.ViewIds;

@Deprecated
public class InputTipsCard extends GGCView implements ConfigWidget {

    public InputTipsCard(Context context) {
        super(context);
    }

    public QuestionTitleView questionView;
    public EditText answerView;

    @Override
    public int getLayoutId() {
        return LayoutIds.card_input_tips;
    }

    @Override
    public void onBeforeInit() {
        // Both views must be found here before any setter or getAnswerText runs.
        questionView = findViewById(ViewIds.view_question);
        answerView = findViewById(ViewIds.et_answer);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    public void setQuestionTitle(@NonNull String title) {
        questionView.setTitle(title);
    }

    public void setQuestionPrice(@NonNull String price) {
        questionView.setPriceText(price);
    }

    public void setQuestionRequired(boolean required) {
        questionView.setRequired(required);
    }

    public void setQuestionDescription(@NonNull String description) {
        questionView.setDescription(description);
    }

    @NonNull
    public String getAnswerText() {
        // Returns the raw field text, which is empty when nothing has been typed.
        return answerView.getText().toString();
    }

    public void setAnswerHint(@NonNull String hint) {
        answerView.setHint(hint);
    }

    //---------------配置项----------------

    @Override
    public void setProperty(@NonNull String propertyName, @NonNull String propertyValue) {
    }

    public InputTipsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTipsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
