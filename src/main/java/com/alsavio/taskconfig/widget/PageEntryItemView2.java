/*
 * Variant of the task page entry that adds a delete button, an optional error dialog, a finish
 * icon set by property, and a summary text chosen by show_info_type. Completion is read from the
 * same "taskId:token[finishCount]" ConfigStore key and counts as done only at MAX_COUNT.
 * restoreState registers a visible page and calls updateInfoText, which reads a photo or video
 * count and writes infoText into the state button. notifyFinishState then reports "true" or
 * "false" under finishStateKey to the registered callback. The callback and the observable value
 * exist only when finishStateUpdate was set before setUiChangeCallBack is called.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import java.util.Locale;

import unnamed.ClickUtil;
import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.R;
import unnamed.TaskConfigWidgetHelper;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

/**
 * 页面入口Item
 */
public class PageEntryItemView2 extends GGCView implements ConfigWidget {

    public static final int MAX_COUNT = Integer.MAX_VALUE;

    public Boolean requiredFlag = null;
    public String pageToken;
    public String clickTarget;
    /**
     * An empty value means no delete button; it is set only through setDeleteAction, which also
     * toggles the button.
     */
    public String deleteAction;

    public String taskId = "";

    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvDescription;
    public IconTextButton stateButton;
    public View deleteButton;
    // 已完成标识
    public TextView finishIcon;

    // 错误提示
    public String errorTips;
    // 删除按钮错误提示
    public String deleteErrorTips;
    // 根据数量展示信息
    @Nullable
    public String showInfoType = null;
    public String infoText = "";

    // 观察该组件状态的key
    @Nullable
    public String finishStateKey = null;

    public PageEntryItemView2(Context context) {
        super(context);
    }

    public PageEntryItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageEntryItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 点击
    private void onErrorClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall through to clickTarget.
        if (!TextUtils.isEmpty(errorTips)) {
            DialogBuilder.Companion.with(getContext())
                    .setMessage(errorTips)
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            ImagePreviewer.getInstance().build(clickTarget).run();
        }
    }

    private void onDeleteClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(deleteErrorTips)) {
            ToastUtils.show(deleteErrorTips);
        } else {
            // Deletion takes two steps: this confirm dialog, then onConfirmDelete on its positive
            // button.
            DialogBuilder.Companion.with(getContext())
                    .setMessage("确认删除吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", this::onConfirmDelete)
                    .show();
        }
    }

    private void onConfirmDelete(View view) {
        ImagePreviewer.getInstance().build(deleteAction).run();
    }

    private void setDeleteAction(String deleteAction) {
        this.deleteAction = deleteAction;
        // An empty action hides the button, so delete cannot be tapped for an empty action.
        if (!deleteAction.isEmpty()) {
            deleteButton.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(GONE);
        }
    }

    private void setFinishState(boolean finishState) {
        if (finishState) {
            finishIcon.setVisibility(VISIBLE);
        } else {
            finishIcon.setVisibility(GONE);
        }
    }

    // ========================================
    // 重写方法

    @Override
    public int getLayoutId() {
        return R.layout.view_page_entry_item2;
    }

    @Override
    public void onBeforeInit() {
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvDescription = findViewById(R.id.tv_description);
        stateButton = findViewById(R.id.tv_finish_state);
        deleteButton = findViewById(R.id.btn_action);
        finishIcon = findViewById(R.id.icon_finish);

        // Item taps and delete taps have separate handlers; the views found above must exist
        // before these are wired.
        setOnClickListener(this::onErrorClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dipToPx(12);
        setLayoutParams(params);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    // ========================================
    // 自定义方法

    // 是否已完成
    public final boolean isFinished() {
        String showToken = taskId + ":" + getPageToken();
        String finishCountKey = showToken + "[finishCount]";
        // Same key shape as the older item: taskId "t1" and token "p2" give "t1:p2[finishCount]",
        // with 0 when nothing is stored.
        int finishCount = ConfigStore.getInt("ConfigWidget", finishCountKey, 0);
        return finishCount == MAX_COUNT;
    }

    // 刷新展示的信息
    public void updateInfoText() {
        if (showInfoType == null) {
            return;
        }
        String showToken = taskId + ":" + getPageToken();
        // For "photoCount", a stored 3 gives "3张" and 0 gives "未完成"; "videoCount" works the same
        // way with "条视频". Any other type leaves infoText as it was but still notifies.
        if ("photoCount".equals(showInfoType)) {
            String photoCountKey = showToken + "[photoCount]";
            int photoCount = ConfigStore.getInt("ConfigWidget", photoCountKey, 0);
            if (photoCount > 0) {
                infoText = photoCount + "张";
            } else {
                infoText = "未完成";
            }
        } else if ("videoCount".equals(showInfoType)) {
            String videoCountKey = showToken + "[videoCount]";
            int videoCount = ConfigStore.getInt("ConfigWidget", videoCountKey, 0);
            if (videoCount > 0) {
                infoText = videoCount + "条视频";
            } else {
                infoText = "未完成";
            }
        }
        notifyFinishState();
    }

    // 通知UI变化
    public final void notifyFinishState() {
        stateButton.setTextView(infoText);
        // Both checks are needed: the callback is stored only when finishStateKey is set, but
        // finishStateKey can be set afterwards.
        if (uiChangeCallBack != null && finishStateKey != null) {
            uiChangeCallBack.onValueChanged(finishStateKey, String.valueOf(isFinished()));
        }
    }

    // 追加页面中
    @Override
    public void restoreState(String page) {
        String token = getPageToken();
        boolean isShown = ViewTraverser.isVisible(this);
        if (isShown) {
            TaskConfigWidgetHelper.INSTANCE.addPage(taskId, token);
        }
        updateInfoText();
    }

    @Override
    public void saveState(String page) {
        String token = getPageToken();
        boolean isShown = ViewTraverser.isVisible(this);
        if (isShown) {
            TaskConfigWidgetHelper.INSTANCE.addPage(taskId, token);
        } else {
            TaskConfigWidgetHelper.INSTANCE.removePage(taskId, token);
        }
    }

    @Override
    public void clearValue(String page) {
        // Unlike saveState, this removes the page whatever its visibility and also clears its
        // cached data.
        TaskConfigWidgetHelper.INSTANCE.removePage(taskId, pageToken);
        TaskConfigWidgetHelper.INSTANCE.clearPageCache(taskId, pageToken);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isValid() {
        if (!getRequired()) {
            return true;
        }
        return isFinished();
    }

    @Override
    public boolean isEmpty() {
        // Empty here just means not valid, so an unfinished required entry counts as empty and a
        // non-required one never does.
        return !isValid();
    }

    // 是否是必选项
    private boolean getRequired() {
        if (requiredFlag == null) {
            // Reached only when "required" was never set; the parent must then be a
            // LinearLayoutWidget.
            LinearLayoutWidget layoutParent = (LinearLayoutWidget) getParent();
            return layoutParent.isRequired();
        }
        return requiredFlag;
    }

    public void setRequired(boolean required) {
        this.requiredFlag = required;
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // An empty title hides both the text view and its surrounding title row, so no blank gap
        // remains.
        if (title.isEmpty()) {
            tvTitle.setVisibility(GONE);
            findViewById(R.id.layout_main_title).setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            findViewById(R.id.layout_main_title).setVisibility(VISIBLE);
        }
    }

    // 设置价格
    public void setPrice(String price) {
        try {
            float priceValue = Float.parseFloat(price);
            // "12" gives "12.00元"; text that is not a number is shown as given.
            String priceText = String.format(Locale.CHINA, "%.2f元", priceValue);
            tvPrice.setText(priceText);
        } catch (NumberFormatException e) {
            tvPrice.setText(price);
        }
    }

    @Nullable
    public ConfigWidget.UiChangeCallback uiChangeCallBack = null;

    @Override
    public void setUiChangeCallBack(@NonNull ConfigWidget.UiChangeCallback callBack) {
        // Registration is dropped while finishStateKey is unset, so finishStateUpdate must arrive
        // before this call for changes to be reported.
        if (finishStateKey == null) {
            return;
        }
        this.uiChangeCallBack = callBack;
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        if (finishStateKey == null) {
            return null;
        }
        // Current value, for example (key, "true") once the stored count reaches MAX_COUNT.
        return new Pair<>(finishStateKey, String.valueOf(isFinished()));
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // 通用属性优先处理
        if (AttributeHelper.handlerCommonAttribute(this, key, value)) return;
        switch (key) {
            case "title":
                setTitle(value);
                break;
            case "click":
                clickTarget = value;
                break;
            case "description":
                setDescription(value);
                break;
            case "price":
                setPrice(value);
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "taskId":
                taskId = value;
                break;
            case "show_page_token":
                setPageToken(value);
                break;
            case "error_tips":
                errorTips = value;
                break;
            case "delete_error_tips":
                deleteErrorTips = value;
                break;
            case "show_info_type":
                showInfoType = value;
                break;
            case "deleteAction":
                setDeleteAction(value);
                break;
            case "has_finish":
                // Sets only the icon; isFinished still reads the stored count.
                setFinishState(Boolean.parseBoolean(value));
                break;
            case "finishStateUpdate":
                finishStateKey = value;
                break;
            case "guide_title_id":
                // Stores the given id as a tag under the widgetGuideAnchor key on the title guide
                // view; the subtitle case below does the same.
                findViewById(R.id.view_guide_title)
                        .setTag(R.id.widgetGuideAnchor, value);
                break;
            case "guide_subtitle_id":
                findViewById(R.id.view_guide_sub_title)
                        .setTag(R.id.widgetGuideAnchor, value);
                break;
        }
    }

    // ========================================
    // 常用方法

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @NonNull
    public String getPageToken() {
        if (pageToken == null) {
            // Every state method reaches this, so a missing show_page_token fails fast with this
            // exception.
            throw new RuntimeException("请设置组件的PageToken");
        }
        return pageToken;
    }

}
