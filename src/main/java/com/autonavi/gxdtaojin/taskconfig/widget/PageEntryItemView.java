/*
 * A card in a config-driven task form that opens a sub-page and shows how far that sub-page has
 * been filled. Config attributes arrive through handlerAttribute and set the texts, the page
 * token, the required flag and the click route, and a tap sends clickString to TaskRouter.
 * loadValue registers the page with TaskConfigHelper when the card is shown, then reads the stored
 * finish count from SPUtils. That count drives the state label and, for required cards,
 * isInputValid. saveValue adds the page to the list or removes it, depending on visibility at save
 * time.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.SPUtils;
import com.alsavio.basic.utils.ViewUtils;

import java.util.Locale;

import unnamed.TaskWidgetDelegate;

public class PageEntryItemView extends GGCView implements ITaskConfigWidget {
    /**
     * The stored finish count that means the sub-page is fully done; any other nonzero count means
     * partly done.
     */
    private static final int FULL_FINISH_COUNT = Integer.MAX_VALUE;
    private TextView titleView;
    private TextView priceView;
    private TextView descriptionView;
    private TextView finishStateView;
    private View iconFinish;

    /**
     * Null means the config gave no "required" attribute, so getRequired falls back to the parent
     * container.
     */
    private Boolean required = null;
    private String taskId = "";
    private String pageToken;
    /**
     * Cached copy of the stored count, refreshed only by updateChildPageSate; it is 0 when nothing
     * is stored.
     */
    private int finishCount = 0;
    public String clickString;

    public PageEntryItemView(Context context) {
        super(context);
    }

    @Override
    public void handlerAttribute(@NonNull String key, @NonNull String value) {
        // Common attributes are consumed first; keys not in the switch are ignored.
        if (AttributeHelper.handlerCommonAttribute(this, key, value)) return;
        switch (key) {
            case "title":
                setTitle(value);
                break;
            case "price":
                setPrice(value);
                break;
            case "description":
                setDescription(value);
                break;
            case "required":
                // parseBoolean returns false for anything but "true" in any case, so a malformed
                // value makes the card optional rather than inheriting the parent's setting.
                setRequired(Boolean.parseBoolean(value));
                break;
            case "page_token_progress":
                setPageToken(value);
                break;
            case "click":
                clickString = value;
                break;
            case "taskId":
                taskId = value;
                break;
        }
    }

    private void onItemClick(View view) {
        TaskRouter.getInstance().build(clickString).run();
    }

    private void updateFinishState() {
        // Worked cases: a stored 0 shows "未提交", Integer.MAX_VALUE shows "全部完成" with the icon, and
        // something like 3 shows "部分完成".
        if (finishCount == 0) {
            finishStateView.setText("未提交");
            iconFinish.setVisibility(GONE);
        } else if (finishCount == FULL_FINISH_COUNT) {
            iconFinish.setVisibility(VISIBLE);
            finishStateView.setText("全部完成");
        } else {
            finishStateView.setText("部分完成");
            iconFinish.setVisibility(GONE);
        }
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

        // A required card is valid only after the sub-page stored the full sentinel; a partial
        // count such as 5 fails.
        return finishCount == FULL_FINISH_COUNT;
    }

    @Override
    public int layoutID() {
        return R.layout.view_page_entry_item;
    }

    @Override
    public void onFindViewId() {

        // 标题
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        descriptionView = findViewById(R.id.tv_description);
        finishStateView = findViewById(R.id.tv_finish_state);
        iconFinish = findViewById(R.id.icon_finish);

        setOnClickListener(v -> onItemClick(v));
    }


    @Override
    public void onInitSelf() {
        // 设置 margin
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2Px(12);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
    }


    @Override
    public void loadValue(String key) {
        String pageToken = getPageToken();

        // Only visible cards register their page, so hidden entries stay out of TaskConfigHelper's
        // page list.
        if (ViewUtils.isShown(this)) {
            TaskConfigHelper.INSTANCE.addPageList(taskId, pageToken);
        }
        // Reloads finishCount from storage; the getPageToken call above has already thrown if no
        // token was set.
        updateChildPageSate();
    }

    @Override
    public void saveValue(String key) {
        String pageToken = getPageToken();
        // Visibility at save time decides whether to add or remove, so an entry hidden after
        // loading is dropped from the list.
        if (ViewUtils.isShown(this)) {
            TaskConfigHelper.INSTANCE.addPageList(taskId, pageToken);
        } else {
            TaskConfigHelper.INSTANCE.removePageList(taskId, pageToken);
        }
    }

    @Override
    public void deleteValue(String key) {
        TaskWidgetDelegate.deleteValue(this, key);
    }

    public PageEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPrice(String price) {
        try {
            float number = Float.parseFloat(price);
            // Numeric input gets two decimals and a currency suffix, e.g. "12.5" becomes "12.50元".
            // Locale.CHINA keeps '.' as the decimal point.
            String text = String.format(Locale.CHINA, "%.2f元", number);
            priceView.setText(text);
        } catch (NumberFormatException e) {
            // Text that is not a number, e.g. "abc", is shown as given.
            priceView.setText(price);
        }
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
    }

    @NonNull
    public String getPageToken() {
        // The token is part of the storage key, so without it no state can be read or saved.
        if (pageToken == null) {
            throw new RuntimeException("请设置组件的PageToken");
        }
        return pageToken;
    }

    public void updateChildPageSate() {
        String pageToken = getPageToken();
        // For example, taskId "t1" and token "p2" give key "t1:p2", and the count is read from
        // "t1:p2[finishCount]" in the "ConfigWidget" store.
        String key = taskId + ":" + pageToken;
        finishCount = SPUtils.getInt("ConfigWidget", key + "[finishCount]", 0);
        updateFinishState();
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
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void onInitSubViews() {
    }

    @Override
    public boolean runCheck() {
        return true;
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack callBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, callBack);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
