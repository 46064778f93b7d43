/*
 * Renders a config-driven row of up to two text buttons whose text, targets, tracking keys and
 * enabled state all arrive as string properties through setProperty. A tap on button 1 opens its
 * configured page through ImagePreviewer and reports its tracking key. A tap on button 2 first
 * passes a chain of checks in onButton2Action before doing the same. The enabled state is held
 * only in each button's alpha, which the isButtonXEnabled methods read back. getFieldData adds a
 * Boolean upload value when upload_location is true.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.ClickUtil;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.NetworkUtils;
import unnamed.R;
import unnamed.SpmTracker;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

public class ButtonGroupView extends GGCView implements ConfigWidget {

    public TextView button1;
    public TextView button2;
    /**
     * Page addresses handed to ImagePreviewer.run on a click; they are set by button1_click and
     * button2_click.
     */
    public String button1ClickUrl;
    public String button2ClickUrl;

    /**
     * Tracking keys passed to SpmTracker.reportTaskFormSave after a click goes through.
     */
    public String button1ClickDig;
    public String button2ClickDig;
    public String button2ClickMsg;
    public String button2Tips;

    /**
     * Remembered so that a later button1_text does not reveal a button that button1_visible=false
     * has hidden.
     */
    public boolean button1Visible = true;
    public boolean uploadLocation = false;

    @Nullable
    public String button2DisableTips;

    public ButtonGroupView(Context context) {
        super(context);
    }

    public ButtonGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_button_group;
    }

    @Override
    public void onBeforeInit() {
        button1 = findViewById(R.id.tv_btn_1);
        button2 = findViewById(R.id.tv_btn_2);

        button1.setOnClickListener(v -> onButton1Click(v));
        button2.setOnClickListener(v -> onButton2Click(v));
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtils.dipToPx(12);
        setLayoutParams(lp);
        setBackgroundColor(Color.parseColor("#fff6f7f8"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    private void onButton1Click(View v) {
        if (isButton1Enabled()) {
            ImagePreviewer.getInstance().run(button1ClickUrl);
            SpmTracker.reportTaskFormSave(button1ClickDig);
        }
    }

    /**
     * Alpha doubles as the enabled flag; this class never changes button1's alpha, so button 1
     * stays enabled unless something else lowers it.
     */
    public final boolean isButton1Enabled() {
        return button1.getAlpha() >= 0.9999f;
    }

    /**
     * setButton2Enable writes 1f or 0.5f, so 0.5f reads as disabled and 1f as enabled; the 0.9999f
     * threshold allows for float rounding just below 1.
     */
    public final boolean isButton2Enabled() {
        return button2.getAlpha() >= 0.9999f;
    }

    private void onButton2Click(View v) {
        onButton2Action();
    }

    /**
     * Public so the action can be run without a tap. The checks run in this order: fast-click
     * filter, disabled with custom tips, disabled without tips, business tips. Only after all of
     * them come navigation, tracking and the onButton2Completed hook, and any earlier toast ends
     * the action.
     */
    public void onButton2Action() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // A disabled button that has button2_disable_tips shows that text whatever the network
        // state, in place of button2ClickMsg.
        if (!TextUtils.isEmpty(button2DisableTips) && !isButton2Enabled()) {
            // 禁用时弹出toast提示
            ToastUtils.show(button2DisableTips);
            return;
        }

        // 禁止点击按钮
        if (!isButton2Enabled()) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // 联网情况下显示提示文案, 未联网不显示
                ToastUtils.show(button2ClickMsg);
            }
            return;
        }

        // 弹出业务提示
        if (!TextUtils.isEmpty(button2Tips)) {
            // While button2_tips is non-empty, even an enabled button only shows a toast, so
            // button2_click is not reached until the tips are set to an empty value.
            ToastUtils.show(button2Tips);
            return;
        }

        ImagePreviewer.getInstance().run(button2ClickUrl);
        SpmTracker.reportTaskFormSave(button2ClickDig);
        onButton2Completed();
    }

    /**
     * Empty hook that runs only after a completed button 2 navigation; subclasses override it to
     * react.
     */
    public void onButton2Completed() {
    }

    @Nullable
    @Override
    public FieldUploadData getFieldData() {
        // Only a true flag is uploaded; false yields null, so any returned field value is true.
        if (uploadLocation) {
            FieldUploadData<Boolean> fieldData = new FieldUploadData<>();
            fieldData.setValue(uploadLocation);
            return fieldData;
        }
        return null;
    }

    /**
     * An empty text hides the button. A non-empty text shows it only if button1_visible has not
     * turned it off, so a hidden button stays hidden whichever of the two properties arrives
     * first.
     */
    public void setButton1Text(@NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            button1.setVisibility(GONE);
        } else {
            button1.setText(text);
            if (button1Visible) {
                button1.setVisibility(VISIBLE);
            }
        }
    }

    public void setButton2ClickMsg(String button2ClickMsg) {
        this.button2ClickMsg = button2ClickMsg;
    }

    public void setButton2Enable(boolean enable) {
        if (enable) {
            button2.setAlpha(1f);
        } else {
            button2.setAlpha(0.5f);
        }
    }

    public void setButton2Text(@NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            button2.setVisibility(GONE);
        } else {
            button2.setText(text);
            button2.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        // When AttributeHelper reports that it handled a shared attribute, the widget-specific
        // tags below are skipped.
        if (AttributeHelper.handlerCommonAttribute(this, tagName, value)) {
            return;
        }

        switch (tagName) {
            case "button1_text":
                setButton1Text(value);
                break;
            case "button1_click":
                button1ClickUrl = value;
                break;
            case "button1_visible":
                // Boolean.parseBoolean treats anything except a case-insensitive "true" as false.
                setButton1Visible(Boolean.parseBoolean(value));
                break;
            case "button1_click_dig":
                button1ClickDig = value;
                break;
            case "button2_text":
                setButton2Text(value);
                break;
            case "button2_click":
                button2ClickUrl = value;
                break;
            case "button2_click_dig":
                button2ClickDig = value;
                break;
            case "button2_tips":
                // button2_tips优先级比button2_click高
                button2Tips = value;
                break;
            case "button2_enable": {
                setButton2Enable(Boolean.parseBoolean(value));
                break;
            }
            case "button2_disable_tips": {
                // 将value中的"\\n"字符串替换为换行
                button2DisableTips = value.replace("\\n", "\n");
                break;
            }
            case "upload_location": {
                uploadLocation = Boolean.parseBoolean(value);
                break;
            }
        }
    }

    // button1_visible
    private void setButton1Visible(boolean visible) {
        // Unlike setButton1Text, this ignores the current text, so visible=true shows the button
        // even if it has no text yet.
        button1Visible = visible;
        if (visible) {
            button1.setVisibility(VISIBLE);
        } else {
            button1.setVisibility(GONE);
        }
    }
}
