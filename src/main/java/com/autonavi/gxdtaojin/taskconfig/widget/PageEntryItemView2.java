/*
 * A sub-page entry card that reads the finish state from storage each time, shows a count label,
 * can block entry with error tips and offers a delete action. Config attributes arrive through
 * handlerAttribute. Tapping the card routes clickString through TaskRouter unless errorTips is
 * set, and the action button asks for confirmation before routing deleteClickString. loadValue
 * registers the page when the card is shown and calls updateChildPageSate, which builds the count
 * text and, when a finishStateUpdate key and a callback exist, reports whether the sub-page is
 * fully done. Both values come from SPUtils entries keyed by "taskId:pageToken".
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.widget.CommonAlertDialog;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.alsavio.basic.utils.SPUtils;
import com.alsavio.basic.utils.ViewUtils;

import java.util.Locale;

import unnamed.TaskWidgetDelegate;

/**
 * 子页面的入口组件.
 * - 对应于 任务中的 show_page_token
 * - 对于必填将 填写完成 标准设定为 全部完成
 * - 点击可访问子页面.
 * - 提供外部设置按键的事件，可实现删除功能
 * - 支持 错误提示
 * - 展示 相应的 计数 属性
 */
public class PageEntryItemView2 extends GGCView implements ITaskConfigWidget {
    /**
     * The stored finish count that isAllFinished treats as complete; any other value counts as not
     * finished.
     */
    private static final int FULL_FINISH_COUNT = Integer.MAX_VALUE;
    private TextView titleView;
    private TextView priceView;
    private TextView descriptionView;
    private IconTextButton finishStateButton;
    private View actionButton;

    /**
     * While this is null, updateChildPageSate returns at once, so neither the count label nor the
     * change callback is updated.
     */
    @Nullable
    private String infoType = null;
    private Boolean required = null;
    private String taskId = "";
    private String pageToken;
    public String clickString;
    public String deleteClickString;
    private String deleteErrorTips;
    private String errorTips;
    /**
     * Text pushed to the finish-state button; it stays empty unless infoType is "photoCount".
     */
    private String countText = "";

    /**
     * Kept only if finishStateKey was already set when setUiChangeCallBack ran, so
     * "finishStateUpdate" must be handled before the callback is attached.
     */
    @Nullable
    private UiChangeCallBack changeCallBack = null;
    /**
     * Key under which the finished flag is published to the callback and to getObservableValue;
     * null turns both off.
     */
    @Nullable
    private String finishStateKey = null;

    public PageEntryItemView2(Context context) {
        super(context);
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        // nothing
    }

    @Override
    public void handlerAttribute(@NonNull String key, @NonNull String value) {
        if (AttributeHelper.handlerCommonAttribute(this, key, value)) return;
        switch (key) {
            case "show_page_token":
                setPageToken(value);
                break;
            case "show_info_type":
                this.infoType = value;
                break;
            // 展示
            case "title":
                setTitle(value);
                break;
            case "price":
                setPrice(value);
                break;
            case "description":
                setDescription(value);
                break;
            case "click":
                clickString = value;
                break;
            case "deleteAction":
                // Relies on actionButton having been bound by onFindViewId, because
                // setDeleteAction changes its visibility.
                setDeleteAction(value);
                break;
            // 控制
            case "error_tips":
                errorTips = value;
                break;
            case "delete_error_tips":
                deleteErrorTips = value;
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            // 其它
            case "taskId":
                taskId = value;
                break;
            case "finishStateUpdate":
                this.finishStateKey = value;
                break;
        }
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    private boolean isAllFinished() {
        String pageToken = getPageToken();
        String key = taskId + ":" + pageToken;
        // Read fresh on every call instead of cached, so the result reflects the sub-page's latest
        // save.
        int finishCount = SPUtils.getInt("ConfigWidget", key + "[finishCount]", 0);
        return finishCount == FULL_FINISH_COUNT;
    }

    private void onContentClick(View view) {
        // Ignores rapid repeat taps so the sub-page is not opened twice.
        if (ClickUtil.isFastDoubleClick()) return;
        // A non-empty errorTips blocks navigation and shows its text in a dialog instead.
        if (!TextUtils.isEmpty(errorTips)) {
            CommonAlertDialog.Companion.builder(getContext())
                    .setMsg(errorTips)
                    .setRightButton("确定", null)
                    .show();
            return;
        }
        TaskRouter.getInstance().build(clickString).run();
    }

    private void onDeleteConfirmed(View view) {
        // Reached only from the confirm button of the dialog in onDeleteClick.
        TaskRouter.getInstance().build(deleteClickString).run();
    }

    private void onDeleteClick(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        // A non-empty deleteErrorTips blocks deletion with a toast, and no dialog is shown.
        if (!TextUtils.isEmpty(deleteErrorTips)) {
            KxToast.show(deleteErrorTips);
            return;
        }
        CommonAlertDialog.Companion.builder(getContext())
                .setMsg("确认删除吗？")
                .setLeftButton("取消", null)
                .setRightButton("确认", this::onDeleteConfirmed)
                .show();
    }

    private boolean getRequired() {
        if (required == null) {
            // Assumes the direct parent is a LinearLayoutWidget; any other parent makes this cast
            // throw.
            return ((LinearLayoutWidget) getParent()).isRequired();
        }
        return required;
    }

    @Override
    public boolean isInputValid() {
        if (!getRequired()) {
            return true;
        }

        // isAllFinished reads storage and throws if no page token was set.
        return isAllFinished();
    }

    @Override
    public int layoutID() {
        return R.layout.view_page_entry_item2;
    }

    @Override
    public void onFindViewId() {

        // 标题
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        descriptionView = findViewById(R.id.tv_description);
        finishStateButton = findViewById(R.id.tv_finish_state);
        actionButton = findViewById(R.id.btn_action);

        // A tap on the card body opens the sub-page; the action button has its own delete handler.
        setOnClickListener(this::onContentClick);
        actionButton.setOnClickListener(this::onDeleteClick);
    }


    @Override
    public void onInitSubViews() {
        // nothing
    }

    @Override
    public void onInitSelf() {
        // 设置 margin
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2Px(12);
        setLayoutParams(params);
    }


    @Override
    public void loadValue(String key) {
        String pageToken = getPageToken();

        // Only visible cards register their page with TaskConfigHelper.
        if (ViewUtils.isShown(this)) {
            TaskConfigHelper.INSTANCE.addPageList(taskId, pageToken);
        }
        updateChildPageSate();
    }

    @Override
    public void saveValue(String key) {
        String pageToken = getPageToken();
        // Visibility at save time decides whether the page is added to the list or removed.
        if (ViewUtils.isShown(this)) {
            TaskConfigHelper.INSTANCE.addPageList(taskId, pageToken);
        } else {
            TaskConfigHelper.INSTANCE.removePageList(taskId, pageToken);
        }
    }

    @Override
    public void deleteValue(String key) {
        TaskConfigHelper helper = TaskConfigHelper.INSTANCE;
        // Clears both the page list entry and the stored page data. It reads the field directly,
        // so no token check is made here.
        helper.removePageList(taskId, pageToken);
        helper.removePageData(taskId, pageToken);
    }

    @Override
    @Nullable
    public Pair<String, String> getObservableValue() {
        // Returns null without a finishStateUpdate key; otherwise, for example, ("k", "true") once
        // the sub-page stored the full count.
        if (finishStateKey == null) {
            return null;
        }
        return new Pair<>(finishStateKey, String.valueOf(isAllFinished()));
    }

    public PageEntryItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageEntryItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // An empty title hides both the text and its enclosing title layout.
        if (title.isEmpty()) {
            titleView.setVisibility(GONE);
            findViewById(R.id.layout_main_title).setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            findViewById(R.id.layout_main_title).setVisibility(VISIBLE);
        }
    }

    public void setPrice(String price) {
        try {
            float number = Float.parseFloat(price);
            String text = String.format(Locale.CHINA, "%.2f元", number);
            priceView.setText(text);
        } catch (NumberFormatException e) {
            priceView.setText(price);
        }
    }
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    private void notifyValueChange() {
        // The count text is applied before the callback fires, even when no callback is attached.
        finishStateButton.setTextView(countText);
        // 检测相应的状态
        if (changeCallBack != null && finishStateKey != null) {
            changeCallBack.onValueChange(finishStateKey, String.valueOf(isAllFinished()));
        }
    }

    private void setDeleteAction(String value) {
        this.deleteClickString = value;
        // An empty route hides the delete button; any non-empty route shows it.
        if (!value.isEmpty()) {
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @NonNull
    public String getPageToken() {
        if (pageToken == null) {
            throw new RuntimeException("请设置组件的PageToken");
        }
        return pageToken;
    }

    public void updateChildPageSate() {
        // Without show_info_type nothing is refreshed, and the finished state is not reported.
        if (infoType == null) return;
        String pageToken = getPageToken();
        String key = taskId + ":" + pageToken;
        // "photoCount" is the only type handled, e.g. a stored 4 becomes "4张". Any other type
        // leaves countText unchanged but still notifies.
        if ("photoCount".equals(infoType)) {
            int count = SPUtils.getInt("ConfigWidget", key + "[photoCount]", 0);
            countText = count + "张";
        }
        notifyValueChange();
    }

    @Override
    public void setUiChangeCallBack(@NonNull UiChangeCallBack callBack) {
        // Without a finishStateKey the callback is dropped, so later value changes are never
        // reported.
        if (finishStateKey == null) return;
        this.changeCallBack = callBack;
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
