/*
 * Shows a row of up to two text buttons and turns taps into a TaskRouter run followed by a UtUtils
 * click upload. The labels, route strings and tracking keys arrive as string attributes through
 * handlerAttribute. onFindViewId must run before any text or enable setter, because those setters
 * use the button views that it looks up. Button 2 can be dimmed, and that state lives only in the
 * view's alpha, which the click handlers read back to decide whether to act. The remaining
 * ITaskConfigWidget methods hand this view to TaskWidgetDelegate.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.ut.UtUtils;
import com.alsavio.basic.utils.AppUtils;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;

import unnamed.TaskWidgetDelegate;

public class ButtonGroupView extends GGCView implements ITaskConfigWidget {
    /**
     * Route string given to TaskRouter when an enabled button 1 is tapped; it comes from the
     * button1_click attribute.
     */
    private String button1Click;
    private String button2Click;
    /**
     * Text toasted when a dimmed button 2 is tapped, only in debug builds; it is set through
     * setButton2ClickMsg, not through an attribute.
     */
    private String button2ClickMsg;
    private TextView button1View;
    private TextView button2View;
    /**
     * When this is non-empty, a tap on an enabled button 2 only shows this text and does not run
     * button2Click or upload the tracking key.
     */
    private String button2Tips;
    /**
     * Tracking keys sent to UtUtils after the matching button's route has been run.
     */
    private String button1ClickDig;
    private String button2ClickDig;

    public ButtonGroupView(Context context) {
        super(context);
    }

    public ButtonGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    /**
     * Enablement is read from alpha, so no separate flag has to be kept in step with it.
     * setButton2Enable writes 1.0 or 0.5, and the 0.9999 threshold treats 1.0 as enabled and 0.5
     * as disabled. Button 1's alpha is not changed in this class, so it keeps its layout value.
     */
    private boolean isButton1Enabled() {
        return button1View.getAlpha() >= 0.9999f;
    }

    private boolean isButton2Enabled() {
        return button2View.getAlpha() >= 0.9999f;
    }

    private void onButton1Click(View v) {
        if (!isButton1Enabled()) {
            return;
        }
        TaskRouter.getInstance().run(button1Click);
        UtUtils.uploadUtButtonGroupClick(button1ClickDig);
    }

    /**
     * The checks run in order: dimmed, then tips, then route. With alpha 0.5 and button2Tips set,
     * a tap returns at the first check, so the tips are not shown and only the debug toast can
     * appear.
     */
    private void onButton2Click(View v) {
        if (!isButton2Enabled()) {
            if (AppUtils.isDebug(getContext()))
                KxToast.show(button2ClickMsg);
            return;
        }
        if (!TextUtils.isEmpty(button2Tips)) {
            KxToast.show(button2Tips);
            return;
        }
        TaskRouter.getInstance().run(button2Click);
        UtUtils.uploadUtButtonGroupClick(button2ClickDig);
    }

    /**
     * Names must match exactly, and unknown names are ignored. Boolean.parseBoolean returns true
     * only for "true" in any letter case, so a value such as "1" or "yes" dims button 2.
     */
    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        switch (attributeName) {
            case "button1_text":
                setButton1Text(attributeValue);
                break;
            case "button1_click":
                button1Click = attributeValue;
                break;
            case "button1_click_dig":
                button1ClickDig = attributeValue;
                break;
            case "button2_text":
                setButton2Text(attributeValue);
                break;
            case "button2_click":
                button2Click = attributeValue;
                break;
            case "button2_click_dig":
                button2ClickDig = attributeValue;
                break;
            case "button2_tips":
                button2Tips = attributeValue;
                break;
            case "button2_enable":
                setButton2Enable(Boolean.parseBoolean(attributeValue));
                break;
        }
    }

    @Override
    public void onInitSelf() {
        // Full width and content height, with a 12dp gap below. These are LinearLayout params, so
        // the margin takes effect under a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtils.dp2Px(12);
        setLayoutParams(params);
        setBackgroundColor(Color.parseColor("#fff6f7f8"));
    }

    @Override
    public int layoutID() {
        return R.layout.view_button_group;
    }

    @Override
    public void onFindViewId() {
        button1View = findViewById(R.id.tv_btn_1);
        button2View = findViewById(R.id.tv_btn_2);
        // Method references route clicks to the private handlers, which apply the enable and tips
        // checks before running a route.
        button1View.setOnClickListener(this::onButton1Click);
        button2View.setOnClickListener(this::onButton2Click);
    }

    /**
     * Empty text hides the button with GONE, so it takes no space. Non-empty text sets the label
     * and makes the button visible again, so a later call can undo an earlier hide.
     */
    public void setButton1Text(@NonNull String button1Text) {
        if (TextUtils.isEmpty(button1Text)) {
            button1View.setVisibility(View.GONE);
            return;
        }
        button1View.setText(button1Text);
        button1View.setVisibility(View.VISIBLE);
    }

    public void setButton2ClickMsg(String msg) {
        button2ClickMsg = msg;
    }

    /**
     * Only the alpha changes, and the view stays clickable. onButton2Click reads the alpha back
     * and rejects the tap.
     */
    public void setButton2Enable(boolean setButton2Enable) {
        if (setButton2Enable) {
            button2View.setAlpha(1.0f);
        } else {
            button2View.setAlpha(0.5f);
        }
    }

    public void setButton2Text(@NonNull String button2Text) {
        if (TextUtils.isEmpty(button2Text)) {
            button2View.setVisibility(View.GONE);
            return;
        }
        button2View.setText(button2Text);
        button2View.setVisibility(View.VISIBLE);
    }

    /**
     * Every ITaskConfigWidget method from here on forwards to TaskWidgetDelegate with this view
     * and its argument.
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
