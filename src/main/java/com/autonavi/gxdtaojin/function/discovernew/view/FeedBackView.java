/*
 * Wraps a free-form feedback input. bindViews runs from onFinishInflate, after which clearFeedback
 * empties the field and getFeedBackString reads it.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;

public class FeedBackView extends ConstraintLayout {

    public TextView feedbackEt;

    public FeedBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_feedback, this);
    }

    public void bindViews() {
        feedbackEt = findViewById(R.id.feedback_et);
    }

    public void clearFeedback() {
        feedbackEt.setText("");
    }

    public String getFeedBackString() {
        // Leading and trailing whitespace is trimmed, so input made only of spaces returns an
        // empty string.
        return feedbackEt.getText().toString().trim();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }
}
