/*
 * Full-width text button built from task configuration. The one-argument constructor runs
 * initView, which sets 8 dp top and side margins, registers the view as its own click listener and
 * applies the borderCard style. setProperty then feeds it key/value pairs. A click either shows
 * errorTips as a toast or, when that is empty, hands clickAction to ImagePreviewer.run.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.ResIds;
import unnamed.ToastUtils;

public class ButtonWidget extends AppCompatTextView implements ConfigWidget, View.OnClickListener {

    /**
     * Starts empty, so a click with no click property set passes "" to ImagePreviewer.
     */
    public String clickAction = "";
    public String errorTips;

    public ButtonWidget(@NonNull Context context) {
        super(context);
        initView();
    }




    /**
     * Each case sets background, text color, padding, text size and centered gravity; an
     * unrecognized name matches no case and keeps the previous look.
     */
    private void setViewStyle(String  style){
        switch (style){
            case "topDividerTransparent":
                setBackgroundResource(ResIds.DrawableIds.shape_top_line_f000000);
                setTextColor(Color.parseColor("#e6000000"));
                setPadding(0, DisplayUtils.dipToPx(10), 0, DisplayUtils.dipToPx(2));
                setTextSize(14f);
                setGravity(Gravity.CENTER);
                break;
            case "borderCard":
                setBackgroundResource(ResIds.DrawableIds.shape_stroke_1a000000_12dp);
                setPadding(0, DisplayUtils.dipToPx(10), 0, DisplayUtils.dipToPx(10));
                setTextColor(Color.parseColor("#ff404040"));
                setTextSize(16f);
                setGravity(Gravity.CENTER);
        }
    }

    public final void initView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置margin
        params.topMargin = DisplayUtils.dipToPx(8);
        params.leftMargin  = DisplayUtils.dipToPx(8);
        params.rightMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(params);

        setOnClickListener(this);

       // Runs last in initView, so a later style property replaces this default.
       setViewStyle("borderCard");

    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
       // A non-empty error_tips always blocks the action; setting it to "" re-enables the action.
       if(!TextUtils.isEmpty(errorTips)){
           ToastUtils.show(errorTips);
       }else {
           ImagePreviewer.getInstance().run(clickAction);
       }
    }

    /**
     * Common attributes win: when AttributeHelper reports a key as handled, the cases below are
     * skipped. Unknown keys fall to default and are ignored.
     */
    @Override
    public void setProperty(@NonNull String key, @NonNull String val) {
        if (AttributeHelper.handlerCommonAttribute(this, key, val)) {
            return;
        }
        switch (key) {
            case "click":
                clickAction = val;
                break;
            case "style":
                setViewStyle(val);
                break;
            case "error_tips":
                errorTips = val;
                break;
            case "text":
               setText(val);
                break;

            default:
                break;
        }

    }

    /**
     * Unlike the one-argument form, these constructors skip initView, leaving no click listener,
     * margins or default style.
     */
    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
