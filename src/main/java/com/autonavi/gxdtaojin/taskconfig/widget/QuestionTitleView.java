/*
 * Shows a question header with a title, an optional description and a price line, and returns no
 * upload value. Values come from the XML attribute question_title or from name/value strings given
 * to handlerAttribute, which passes each one to a setter. Each setter stores its value and redraws
 * only the text view it affects. The price shown is originalPrice times discountRate, so both
 * price setters go through refreshPrice. The red required mark follows this view's own flag, or
 * the parent LinearLayoutWidget's setting when the flag is unset.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.basic.log.KXLog;

import java.util.Locale;

/**
 * 控件：题目标题<br/>
 * 可以配置的属性：
 * <ul>
 *  <li>title 标题</li>
 *  <li>description 描述</li>
 *  <li>price 价格，无法解析为数字时直接显示该文本</li>
 *  <li>discount_rate 折扣率</li>
 *  <li>required 用来表示是必填或者非必填</li>
 * </ul>
 * 代码中可调用以下方法设置：
 * <pre>
 *      {@link #setDiscountPrice(float)}
 *      {@link #setOriginalPrice(float)}
 * </pre>
 */
public class QuestionTitleView extends GGCView implements ITaskConfigWidget {

    /**
     * Multiplier applied to originalPrice; the default 1 shows the price unchanged until a
     * discount_rate arrives.
     */
    private float discountRate = 1f;

    private float originalPrice;

    /**
     * Holds the unmarked title; refreshTitle adds the required mark only to a copy, so redraws
     * never stack marks.
     */
    @NonNull
    private String title = "";
    //用来存储当前状态和layout中配置的状态
    @Nullable
    private Boolean required = null;

    private TextView titleView;
    private TextView descriptionView;
    private TextView priceView;


    public QuestionTitleView(Context context) {
        super(context);
    }

    public QuestionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 刷新标题和必填项的显示
     */
    private void refreshTitle() {
        String newTitle = title;
        // When required, three HTML non-breaking-space entities and a red asterisk are appended as
        // markup, and the whole string is passed to NoLineUrlSpan.apply.
        if (getRequired()) {
            String format = "&#160;&#160;&#160;<font color=\"#FF4B4B\">*</font>";
            newTitle = title + format;
        }
        NoLineUrlSpan.apply(titleView, newTitle);
    }

    /**
     * 刷新金额
     */
    private void refreshPrice() {
        // Example: price 20 with rate 0.8 gives 16, shown as "16.00元"; a negative product leaves
        // the previous text in place.
        float newPrice = originalPrice * discountRate;
        if (newPrice < 0) {
            return;
        }
        String priceString = String.format(Locale.CHINA, "%.2f元", newPrice);
        priceView.setText(priceString);
    }

    /**
     * 如果没单独设置，就用父布局设置的required属性
     *
     * @return 当前view的必填属性
     */
    private boolean getRequired() {
        // null means neither setRequired nor the "required" attribute was used, so the parent
        // decides; once set, the parent is no longer asked.
        if (required == null) {
            LinearLayoutWidget parent = (LinearLayoutWidget) this.getParent();
            return parent.isRequired();
        }
        return required;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
        refreshTitle();
    }

    public void setOriginalPrice(float price) {
        originalPrice = price;
        refreshPrice();
    }

    public void setDiscountPrice(float discountPrice) {
        discountRate = discountPrice;
        refreshPrice();
    }

    public void setRequired(boolean required) {
        this.required = required;
        refreshTitle();
    }

    /**
     * An empty description hides the view instead of leaving a blank line.
     */
    public void setDescription(@NonNull String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(GONE);
        } else {
            NoLineUrlSpan.apply(descriptionView, description);
            descriptionView.setVisibility(VISIBLE);
        }
    }

    /**
     * Writes the text as given and ignores discountRate; a later price or rate setter overwrites
     * it with a formatted amount.
     */
    public void setPriceText(@NonNull String priceText) {
        priceView.setText(priceText);
    }

    @Override
    public int layoutID() {
        return R.layout.view_question_title;
    }

    @Override
    public void onFindViewId() {
        titleView = findViewById(R.id.tv_question_title);
        descriptionView = findViewById(R.id.tv_tv_question_description);
        priceView = findViewById(R.id.tv_price);
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QuestionTitleView);
        // Only the title is read from XML; if the attribute is absent, the current title and view
        // stay as they are.
        String title = a.getString(R.styleable.QuestionTitleView_question_title);
        a.recycle();
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        switch (name) {
            // Example: "12.5" goes through refreshPrice and shows "12.50元" at the default rate;
            // text that is not a number is shown as given.
            case "price":
                try {
                    setOriginalPrice(Float.parseFloat(value));
                } catch (NumberFormatException e) { // 兼容价格文本显示
                    setPriceText(value);
                }
                return;
            case "discount_rate":
                try {
                    setDiscountPrice(Float.parseFloat(value));
                } catch (NumberFormatException e) {
                    // A bad rate is only logged; the previous rate and price text stay.
                    KXLog.e("QuestionTitleView", e.getMessage());
                }
                return;
            case "title":
                setTitle(value);
                return;
            case "required":
                // parseBoolean gives true only for "true" in any letter case; any other value sets
                // false, which still overrides the parent.
                setRequired(Boolean.parseBoolean(value));
                return;
            case "description":
                setDescription(value);
                return;
            default:
                return;
        }
    }

    /**
     * Redraws the asterisk after the parent's required state changes, which matters while this
     * view has no own flag.
     */
    @Override
    public void updateRequired() {
        refreshTitle();
    }

    /**
     * Nothing is collected here, so there is no upload value and runCheck always passes.
     */
    @Nullable
    @Override
    public FieldUploadData getFieldData() {
        return null;
    }

    @Override
    public boolean runCheck() {
        return true;
    }

}
