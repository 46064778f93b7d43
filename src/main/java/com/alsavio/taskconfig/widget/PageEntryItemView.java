/*
 * Shows one entry for a task page: title, price, description and a completion label driven by a
 * count kept in ConfigStore. Properties arrive as string key/value pairs through setProperty,
 * which must include page_token_progress before any state call, since getPageToken throws while
 * the token is unset. restoreState registers the page with TaskConfigWidgetHelper when the view is
 * visible and then re-reads the count; saveState adds or removes the page according to visibility.
 * isValid treats the entry as done only when the stored count equals MAX_COUNT, unless the entry
 * is not required.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import java.util.Locale;

import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.R;
import unnamed.TaskConfigWidgetHelper;
import unnamed.ViewTraverser;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

/**
 * 页面入口Item
 */
public class PageEntryItemView extends GGCView implements ConfigWidget {

    /**
     * Sentinel count meaning every item on the page is finished; any other non-zero count reads as
     * partial.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;

    /**
     * Null means no explicit value was set, so getRequired falls back to the parent layout.
     */
    public Boolean required = null;
    public String pageToken;
    public String clickTarget;

    public String taskId = "";
    public int finishCount = 0;

    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvDescription;
    public TextView tvFinishState;
    public View iconFinish;

    public PageEntryItemView(Context context) {
        super(context);
    }

    public PageEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 点击Item
    private void onItemClick(View view) {
        // clickTarget comes from the "click" property and is handed on unchanged.
        ImagePreviewer.getInstance().build(clickTarget).run();
    }

    // ========================================
    // 重写方法

    @Override
    public int getLayoutId() {
        return R.layout.view_page_entry_item;
    }

    @Override
    public void onBeforeInit() {
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvDescription = findViewById(R.id.tv_description);
        tvFinishState = findViewById(R.id.tv_finish_state);
        iconFinish = findViewById(R.id.icon_finish);
        // A tap anywhere on the item runs onItemClick.
        setOnClickListener(this::onItemClick);
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 12dp top margin separates stacked entries in the parent LinearLayout.
        params.topMargin = DisplayUtils.dipToPx(12);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    // ========================================
    // 自定义方法

    // 刷新完成计数
    public void refreshFinishCount() {
        String showToken = taskId + ":" + getPageToken();
        // For taskId "t1" and token "p2" the key is "t1:p2[finishCount]", read from the
        // "ConfigWidget" store with 0 when nothing is stored.
        String finishCountKey = showToken + "[finishCount]";
        finishCount = ConfigStore.getInt("ConfigWidget", finishCountKey, 0);
        updateFinishState();
    }

    public final void reset() {
    }

    // 更新完成状态
    public final void updateFinishState() {
        // Three cases: 0 shows "未提交", MAX_COUNT shows "全部完成" with the finish icon, and any other
        // value shows "部分完成".
        if (finishCount == 0) {

            tvFinishState.setText("未提交");
            iconFinish.setVisibility(GONE);

        } else if (finishCount == MAX_COUNT) {

            iconFinish.setVisibility(VISIBLE);
            tvFinishState.setText("全部完成");

        } else {

            tvFinishState.setText("部分完成");
            iconFinish.setVisibility(GONE);
        }
    }

    // 是否是必选项
    private boolean getRequired() {
        if (required == null) {
            // Only reached when setRequired was never called; the parent must then be a
            // LinearLayoutWidget or the cast fails.
            LinearLayoutWidget layoutParent = (LinearLayoutWidget) getParent();
            return layoutParent.isRequired();
        }
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    // 追加页面中
    @Override
    public void restoreState(String page) {
        String token = getPageToken();
        boolean isShown = ViewTraverser.isVisible(this);
        // Restoring only adds the page; a hidden entry keeps whatever registration it had, unlike
        // saveState, which also removes it.
        if (isShown) {
            TaskConfigWidgetHelper.INSTANCE.addPage(taskId, token);
        }

        refreshFinishCount();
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
    public boolean isRequired() {
        // Always true whatever the required property says; the flag is actually checked in
        // isValid.
        return true;
    }

    @Override
    public boolean isValid() {
        if (!getRequired()) {
            return true;
        }
        return finishCount == MAX_COUNT;
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    // 设置价格
    public void setPrice(String price) {
        try {
            // "3.5" becomes "3.50元", with Locale.CHINA fixing the decimal point. Text that is not
            // a number, such as "面议", is shown unchanged.
            float priceValue = Float.parseFloat(price);
            String priceText = String.format(Locale.CHINA, "%.2f元", priceValue);
            tvPrice.setText(priceText);
        } catch (NumberFormatException e) {
            tvPrice.setText(price);
        }
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // 通用属性优先处理
        if (AttributeHelper.handlerCommonAttribute(this, key, value)) return;
        switch (key) {
            case "title":
                setTitle(value);
                break;
            case "description":
                setDescription(value);
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "price":
                setPrice(value);
                break;
            case "click":
                clickTarget = value;
                break;
            case "taskId":
                taskId = value;
                break;
            case "page_token_progress":
                setPageToken(value);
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
            throw new RuntimeException("请设置组件的PageToken");
        }
        return pageToken;
    }

}
