/*
 * Renders a question title with a required marker, an optional description, a tag line and a
 * price, driven by setProperty or XML attributes. The title and price are derived values:
 * updateTitleText recombines the stored title with the current required state, and updatePriceText
 * recomputes the price from originalPrice and discountRate. onRequiredChanged lets the parent
 * trigger a title refresh when its required state changes. getFieldData uploads the discount rate
 * only when upload_price is enabled.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import java.util.Locale;

import unnamed.ResIds;
import unnamed.ConfigWidget;
import unnamed.Logger6;

/**
 * 标题组件
 */
public class QuestionTitleView extends GGCView implements ConfigWidget {
    public TextView titleText;
    public TextView tagText;
    public TextView descriptionText;
    public TextView priceText;

    //原价
    public float originalPrice;
    //折扣率
    public float discountRate = 1f;
    @NonNull
    public String title = "";
    @NonNull
    public String tagTextList = "";
    /**
     * Null means the parent container decides; setRequired replaces that with an explicit value.
     */
    @Nullable
    public Boolean requiredFlag = null;
    public boolean uploadPrice = false;

    public QuestionTitleView(Context context) {
        super(context);
    }

    public QuestionTitleView(Context context, AttributeSet set) {
        super(context, set);
    }

    public QuestionTitleView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_question_title;
    }

    @Override
    public void onBeforeInit() {
        titleText = findViewById(ResIds.ViewIds.tv_question_title);
        descriptionText = findViewById(ResIds.ViewIds.tv_tv_question_description);
        priceText = findViewById(ResIds.ViewIds.tv_price);
        tagText = findViewById(ResIds.ViewIds.tv_tag1);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attributeSet) {
        // The typed array is recycled before setTitle runs, since only the title string is needed
        // from it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResIds.StyleableIds.QuestionTitleView);
        String questionTitle = typedArray.getString(ResIds.StyleableIds.QuestionTitleView_question_title);

        typedArray.recycle();

        if (questionTitle != null) {
            setTitle(questionTitle);
        }
    }

    private boolean getRequired() {
        return requiredFlag == null ? ((LinearLayoutWidget) getParent()).isRequired() : requiredFlag;
    }

    public void setTitle(@NonNull String questionTitle) {
        title = questionTitle;
        updateTitleText();
    }

    /**
     * Example: title "Name" with required true becomes "Name" followed by three non-breaking space
     * entities and a colored asterisk, and NoLineUrlSpan renders the markup.
     */
    public final void updateTitleText() {
        String finalText = title;
        boolean required = getRequired();
        if (required) {
            finalText += "&#160;&#160;&#160;<font color=\"#FF4B4B\">*</font>";
        }
        NoLineUrlSpan.apply(titleText, finalText);
    }

    public void setDescription(@NonNull String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(GONE);
        } else {
            NoLineUrlSpan.apply(descriptionText, description);
            descriptionText.setVisibility(VISIBLE);
        }
    }

    public void setRequired(boolean required) {
        requiredFlag = required;
        updateTitleText();
    }

    /**
     * @param price 题目价格
     * @desc 设置题目金额（折扣前真实金额）
     */

    public void setOriginalPrice(float price) {
        originalPrice = price;
        updatePriceText();
    }

    /**
     * @param discountPrice 折扣率
     * @desc 题目折扣率
     */

    public void setDiscountPrice(float discountPrice) {
        discountRate = discountPrice;
        updatePriceText();
    }

    /**
     * Example: price 10 with rate 0.8 shows "8.00元". A negative product leaves the previous text
     * untouched. Locale.CHINA keeps the dot as the decimal separator.
     */
    public final void updatePriceText() {
        float discountPrice = originalPrice * discountRate;
        if (discountPrice < 0) {
            return;
        }
        String moneyAmount = String.format(Locale.CHINA, "%.2f元", discountPrice);
        priceText.setText(moneyAmount);
    }

    public void setPriceText(@NonNull String price) {
        priceText.setText(price);
    }

    private void setTagTextList(String tags) {
        tagTextList = tags;
        updateTagText();
    }

    /**
     * An empty tag string hides the tag view instead of showing a blank label.
     */
    public final void updateTagText() {
        if (TextUtils.isEmpty(tagTextList)) {
            tagText.setVisibility(GONE);
        } else {
            tagText.setVisibility(VISIBLE);
            tagText.setText(tagTextList);
        }
    }

    @Override
    @Nullable
    public FieldUploadData getFieldData() {
        // Example: with uploadPrice true and discountRate 0.8, the value is {"discount_rate":0.8};
        // with the default rate it is {"discount_rate":1.0}.
        if (uploadPrice) {
            FieldUploadData<String> fieldUploadData = new FieldUploadData<>();
            fieldUploadData.setValue("{\"discount_rate\":" + discountRate + "}");
            return fieldUploadData;
        }
        return null;
    }

    @Override
    public void onRequiredChanged() {
        // Recomputes the marker, since getRequired may now return a different parent state.
        updateTitleText();
    }

    @Override
    public boolean isConfigured() {
        return true;
    }

    @Override
    public void setProperty(@NonNull String propName, @NonNull String propValue) {
        switch (propName) {
            case "title":
                setTitle(propValue);
                break;
            case "description":
                setDescription(propValue);
                break;
            case "required":
                setRequired(Boolean.parseBoolean(propValue));
                break;
            case "tag_text_list":
                setTagTextList(propValue);
                break;
            // A malformed rate is logged and ignored, so the previous rate and price text remain.
            case "discount_rate":
                try {
                    float discountRate = Float.parseFloat(propValue);
                    setDiscountPrice(discountRate);
                } catch (NumberFormatException numberFormatException) {
                    Logger6.e("QuestionTitleView", numberFormatException.getMessage());

                }
                break;
            case "upload_price":
                uploadPrice = Boolean.parseBoolean(propValue);
                break;
            // A numeric price is stored and combined with the discount rate; any non-numeric text
            // is shown verbatim instead, leaving originalPrice unchanged.
            case "price":
                try {
                    float price = Float.parseFloat(propValue);
                    setOriginalPrice(price);
                } catch (NumberFormatException numberFormatException) {
                    setPriceText(propValue);
                }
                break;

        }
    }
}
