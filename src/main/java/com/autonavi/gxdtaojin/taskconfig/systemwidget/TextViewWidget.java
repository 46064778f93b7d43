/*
 * A text view whose appearance is driven by string attributes. The single-argument constructor
 * applies defaults (full width, wrapped height, 12sp text, a translucent colour, left gravity and
 * 12/8/12/15 dp padding), while the XML constructors skip them. handlerAttribute maps text,
 * text_color, text_size, gravity, padding and bold onto private helpers that convert each string
 * before calling the TextView setters. The interface methods forward to TaskWidgetDelegate with
 * the view itself.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.widget.NoLineUrlSpan;
import com.alsavio.basic.utils.DisplayUtils;

import unnamed.TaskWidgetDelegate;

/**
 * 文本组件
 */
public class TextViewWidget extends AppCompatTextView implements ITaskConfigWidget {

    // region 构造方法和初始化
    public TextViewWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public TextViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // 默认12号字
        setTextSize(12);
        // 默认#99000000
        setTextColor("#99000000");
        // 从左开始，如果 gravity 为 center 就居中
        setGravity(Gravity.LEFT);
        // 默认左右12dp，上8dp，下15dp
        setPadding(DisplayUtils.dp2Px(12), DisplayUtils.dp2Px(8), DisplayUtils.dp2Px(12), DisplayUtils.dp2Px(15));
    }
    // endregion

    // region 私有方法

    private void setText(String text) {
        // This overloads rather than overrides TextView's setText, so only String text from inside
        // the class, such as the "text" attribute, goes through NoLineUrlSpan.apply.
        NoLineUrlSpan.apply(this, text);
    }

    private void setTextSize(int textSize) {
        // The size is read as SP, so it scales with the user's font setting; a value of 12 means
        // 12sp, not 12 pixels.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void setTextColor(String textColor) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names, and throws
        // IllegalArgumentException on anything else.
        super.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Matching ignores letter case; an unknown value returns 0, which is Gravity.NO_GRAVITY, so
     * the text falls back to top-start placement.
     */
    private static int parseGravity(@NonNull String gravityString) {
        switch (gravityString.toLowerCase()) {
            case "left": return Gravity.LEFT;
            case "center": return Gravity.CENTER;
            case "right": return Gravity.RIGHT;
            default: return 0;
        }
    }

    /**
     * For example "12,8,12,15" becomes left 12dp, top 8dp, right 12dp and bottom 15dp. Any count
     * other than four is ignored, and a part with spaces or decimals throws NumberFormatException.
     */
    private void setPadding(String padding) {
        // 4个值从左开始，左上右下
        String[] values = padding.split(",");
        if (values.length != 4) {
            return;
        }
        // All four values are parsed before any padding is applied, so a bad part throws without
        // leaving the padding half-changed.
        int[] parseValues = new int[4];
        for (int i = 0; i < values.length; i++) {
            parseValues[i] = DisplayUtils.dp2Px(Integer.parseInt(values[i]));
        }
        this.setPadding(parseValues[0], parseValues[1], parseValues[2], parseValues[3]);
    }

    // endregion

    // region TaskConfigWidget

    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        switch (attributeName) {
            case "text":
                setText(attributeValue);
                break;
            case "text_color":
                setTextColor(attributeValue);
                break;
            case "text_size":
                // Only whole numbers are accepted; "12.5" or "12sp" throws NumberFormatException.
                setTextSize(Integer.parseInt(attributeValue));
                break;
            case "gravity":
                setGravity(parseGravity(attributeValue));
                break;
            case "padding":
                setPadding(attributeValue);
                break;
            case "bold":
                // Any value other than "true" in any letter case sets the normal typeface, so the
                // attribute can turn bold both on and off.
                if (Boolean.parseBoolean(attributeValue)) {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    // endregion

    // region ITaskConfigWidget

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void loadValue(String json) {
        TaskWidgetDelegate.loadValue(this, json);
    }

    @Override
    public void saveValue(String json) {
        TaskWidgetDelegate.saveValue(this, json);
    }

    @Override
    public void deleteValue(String jsonString) {
        TaskWidgetDelegate.deleteValue(this, jsonString);
    }

    // endregion
}
