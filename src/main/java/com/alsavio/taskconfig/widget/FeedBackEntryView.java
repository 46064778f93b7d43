/*
 * Shows one text before and another after feedback for a task page is done, and counts as filled
 * in only once it is done. Completion is read from ConfigStore under a key built from taskId and
 * the page token. Each property that can change that key or the texts picks the shown text again.
 * When onFeedBackStateChange names a key, the done state is also published as an observable value.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.taskconfig.systemwidget.TextViewWidget;

import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.TaskConfigWidgetHelper;

/**
 * 带反馈结果标记的文本组件，根据反馈状态显示不同文案
 */
public class FeedBackEntryView extends TextViewWidget {
    /**
     * Sentinel stored count that marks feedback as finished; any other stored value, including the
     * default 0, means not finished.
     */
    public static final int FINISH_COUNT = Integer.MAX_VALUE;
    public boolean hasFeedBack;
    public String taskId;
    public String pageToken;
    @Nullable
    public String observableKey;

    public String beforeFeedbackText;

    public String afterFeedbackText;

    @Nullable
    public ConfigWidget.UiChangeCallback uiChangeCallback;

    public FeedBackEntryView(@NonNull Context context) {
        super(context);
        hasFeedBack = false;
        taskId = "";
        observableKey = null;
        uiChangeCallback = null;
        beforeFeedbackText = "";
        afterFeedbackText = "";
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isValid() {
        return isFeedbackFinished();
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        // Without onFeedBackStateChange the widget publishes nothing; otherwise the value is "已反馈"
        // once finished and an empty string before.
        if (observableKey == null) {
            return null;
        }
        String value = "";
        if (isFeedbackFinished()) {
            value = "已反馈";
        }
        return new Pair<>(observableKey, value);
    }

    @NonNull
    public String getPageToken() {
        if (pageToken == null) {
            // Every completion check goes through here, so isValid, isEmpty and getObservableValue
            // throw until show_page_token has been set.
            throw new RuntimeException("请设置组件的PageToken");
        }
        return pageToken;
    }

    public final boolean isFeedbackFinished() {
        // For taskId "t1" and page token "p", the key read is "t1:p[finishCount]" in the
        // "ConfigWidget" store.
        String key = taskId + ":" + getPageToken();
        String configKey = key + "[finishCount]";
        return ConfigStore.getInt("ConfigWidget", configKey, 0) == FINISH_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return !isFeedbackFinished();
    }

    public void refreshText() {
        // Waits until both parts of the key are known, so setting taskId and show_page_token in
        // either order ends with a refresh that has both.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(pageToken)) {
            return;
        }
        TaskConfigWidgetHelper.INSTANCE.addPage(taskId, pageToken);
        if (isFeedbackFinished()) {
            setText(afterFeedbackText);
        } else {
            setText(beforeFeedbackText);
        }
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @Override
    public void setUiChangeCallBack(@NonNull ConfigWidget.UiChangeCallback callback) {
        // The callback is kept only if onFeedBackStateChange was set first; a callback registered
        // before that is dropped.
        if (observableKey == null) {
            return;
        }
        uiChangeCallback = callback;
    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        super.setProperty(tagName, value);
        switch (tagName) {
            case "hasFeedBack": {
                hasFeedBack = Boolean.parseBoolean(value);
                refreshText();
                break;
            }
            case "onFeedBackStateChange": {
                observableKey = value;
                break;
            }
            case "before_feedback_text": {
                beforeFeedbackText = value;
                // Until show_page_token is applied the state is unknown; refreshText corrects it later.
                if (pageToken == null || !isFeedbackFinished()) {
                    setText(value);
                }
                break;
            }
            case "after_feedback_text": {
                afterFeedbackText = value;
                // Shown at once only when the state is already known to be finished; otherwise
                // refreshText picks it later.
                if (pageToken != null && isFeedbackFinished()) {
                    setText(value);
                }
                break;
            }
            case "taskId": {
                taskId = value;
                refreshText();
                break;
            }
            case "show_page_token": {
                setPageToken(value);
                refreshText();
                break;
            }
        }
    }

}
