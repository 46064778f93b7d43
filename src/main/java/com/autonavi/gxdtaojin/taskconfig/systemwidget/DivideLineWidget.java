/*
 * A plain view drawn as a full-width horizontal line whose color and height come from form
 * attributes. The one-argument constructor gives it a height of 1 px and the color "#111111". The
 * "line_color" and "line_height" attributes then replace those values. It holds no form value, and
 * every other ITaskConfigWidget method is forwarded to TaskWidgetDelegate with this view as the
 * argument.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.Colors;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

public class DivideLineWidget extends View implements ITaskConfigWidget {

    public DivideLineWidget(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // The height of 1 is in pixels, not dp, because LinearLayout.LayoutParams takes raw pixel
        // sizes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1);
        setLayoutParams(layoutParams);
        setBackGroundColor("#111111");
    }

    /**
     * Maps "left", "center" or "right" to Gravity constants, ignoring case. Any other text returns
     * 0, which means no gravity.
     */
    private static int parseGravity(@NonNull String gravityStr) {
        switch (gravityStr.toLowerCase()) {
            case "left":
                return Gravity.LEFT;
            case "center":
                return Gravity.CENTER;
            case "right":
                return Gravity.RIGHT;
            default:
                return 0;
        }
    }

    /**
     * Parsing goes through Colors.parseColor, so the accepted formats and the handling of a bad
     * string are whatever that helper does.
     */
    private void setBackGroundColor(String color) {
        setBackgroundColor(Colors.parseColor(color));
    }

    /**
     * Builds new params instead of editing the current ones, so any margins set on the old params
     * are lost. The height is in pixels.
     */
    private void setLineHeight(int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        setLayoutParams(layoutParams);
    }

    @Override
    public void handlerAttribute(@NonNull String attribute, @NonNull String value) {
        // Other attribute names are ignored.
        switch (attribute) {
            case "line_color":
                setBackGroundColor(value);
                break;
            case "line_height":
                // A non-numeric value makes Integer.parseInt throw NumberFormatException. For
                // example, "3" gives a 3 px line.
                setLineHeight(Integer.parseInt(value));
                break;
        }
    }

    /**
     * This constructor skips init, so the default height and color are not applied.
     */
    public DivideLineWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DivideLineWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The remaining methods forward to TaskWidgetDelegate with this view.
     */
    @Override
    public void deleteValue(String s) {
        TaskWidgetDelegate.deleteValue(this, s);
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
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(String s) {
        TaskWidgetDelegate.loadValue(this, s);
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void saveValue(String s) {
        TaskWidgetDelegate.saveValue(this, s);
    }

    @Override
    public void setUiChangeCallBack(ITaskConfigWidget.UiChangeCallBack back) {
        TaskWidgetDelegate.setUiChangeCallBack(this, back);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
