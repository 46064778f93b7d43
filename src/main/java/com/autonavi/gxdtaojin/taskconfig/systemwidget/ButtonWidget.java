/*
 * A text view that works as a configurable button in a task form. Form attributes set its text,
 * its look, a click route and an optional error tip. A click either shows that tip or passes the
 * route to TaskRouter. Only the one-argument constructor applies the margins, the click listener
 * and the default "borderCard" style. Every form-data method of ITaskConfigWidget is forwarded to
 * TaskWidgetDelegate with this widget as the argument.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import unnamed.ClickUtil;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;

import unnamed.TaskWidgetDelegate;

public class ButtonWidget extends AppCompatTextView implements ITaskConfigWidget, View.OnClickListener {

    /**
     * Route string passed to TaskRouter on click. It stays empty until a "click" attribute
     * arrives, so a click before then runs an empty route.
     */
    private String clickAction = "";
    /**
     * When this is non-empty, a click only shows it as a toast and never routes.
     */
    private String errorTips;

    public ButtonWidget(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Full width, content height and 8 dp margins on top, left and right. These are LinearLayout
     * params, so the widget expects a LinearLayout parent.
     */
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dp2Px(8);
        layoutParams.leftMargin = DisplayUtils.dp2Px(8);
        layoutParams.rightMargin = DisplayUtils.dp2Px(8);
        setLayoutParams(layoutParams);
        setOnClickListener(this);

        // Default look; a later "style" attribute replaces it.
        setViewStyle("borderCard");
    }

    /**
     * Each case sets the same five properties: background, text color, padding, text size and
     * gravity. Switching styles therefore fully replaces the previous look. An unknown name
     * matches no case and leaves the current look as it is.
     */
    private void setViewStyle(String style) {
        switch (style) {
            case "borderCard":
                setBackgroundResource(R.drawable.shape_stroke_1a000000_12dp);
                setPadding(0, DisplayUtils.dp2Px(10), 0, DisplayUtils.dp2Px(10));
                setTextColor(Color.parseColor("#ff404040"));
                setTextSize(16f);
                setGravity(Gravity.CENTER);
                break;
            case "topDividerTransparent":
                setBackgroundResource(R.drawable.shape_top_line_f000000);
                setTextColor(Color.parseColor("#e6000000"));
                setPadding(0, DisplayUtils.dp2Px(10), 0, DisplayUtils.dp2Px(2));
                setTextSize(14f);
                setGravity(Gravity.CENTER);
                break;
        }
    }

    @Override
    public void handlerAttribute(@NonNull String attribute, @NonNull String value) {
        // Unknown attribute names fall through and are ignored. Attributes may arrive in any
        // order, because each case touches a separate property.
        switch (attribute) {
            case "text":
                setText(value);
                break;
            case "click":
                this.clickAction = value;
                break;
            case "error_tips":
                this.errorTips = value;
                break;
            case "style":
                setViewStyle(value);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a click that ClickUtil judges too soon after the previous one, so a double tap
        // does not run the route twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // The error tip takes priority over the route: a non-empty tip shows a toast and returns
        // before routing.
        if (!TextUtils.isEmpty(errorTips)) {
            KxToast.show(errorTips);
            return;
        }

        TaskRouter.getInstance().run(clickAction);
    }

    /**
     * Unlike the one-argument constructor, this one skips init, so no layout params, click
     * listener or default style are applied.
     */
    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every ITaskConfigWidget method from here on forwards to the matching static
     * TaskWidgetDelegate method, passing this widget.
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
