/*
 * A title bar whose title, right icon, right text and right-click action come from string
 * properties. A right click is debounced by ClickUtil.isFastClick and then passes rightClickTarget
 * to ImagePreviewer. The dig_event_* properties and zhudianId are collected into a property map,
 * which reportDigEvent sends through UtManager.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtil;
import unnamed.ConfigWidget;
import unnamed.ImagePreviewer;
import unnamed.ResIds;
import unnamed.UtManager;

public class TopBarConfigView extends TopBarView implements ConfigWidget {

    /**
     * The string handed to ImagePreviewer.run on a right click. It is set together with the click
     * listener by the "right_click" property.
     */
    public String rightClickTarget;

    public String taskId;

    /**
     * Parsed with Boolean.parseBoolean, so only "true" in any letter case gives true. Anything
     * else gives false.
     */
    public boolean addCurrentPageToken = false;

    public String digEventId = null;

    public String digEventName = null;
    public String digEventParam1;
    public String digEventValue1;

    public String digEventParam2;
    public String digEventValue2;

    public String notFinishTip;

    public String zhudianId;

    public TopBarConfigView(Context context) {
        super(context);
    }

    public TopBarConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "right_icon":
                setRightIcon(value);
                break;
            case "right_text":
                setRightText(value);
                break;
            case "title":
                setTitle(value);
                break;
            case "right_click":
                rightClickTarget = value;
                setRightOnClickListener(this::onRightClick);
                break;
            case "guide_title_right_id":
                // Tags the right text view with the value under the widgetGuideAnchor key. The
                // visible text is not changed.
                rightTextView.setTag(ResIds.ViewIds.widgetGuideAnchor,value);
                break;
            case "add_current_page_token":
                this.addCurrentPageToken = Boolean.parseBoolean(value);
                break;
            case "taskId":
                this.taskId = value;
                break;
            case "dig_event_id":
                this.digEventId = value;
                break;
            case "dig_event_name":
                this.digEventName = value;
                break;
            case "dig_event_param1":
                this.digEventParam1 = value;
                break;
            case "dig_event_value1":
                this.digEventValue1 = value;
                break;
            case "dig_event_param2":
                this.digEventParam2 = value;
                break;
            case "dig_event_value2":
                this.digEventValue2 = value;
                break;
            case "not_finish_tips":
                this.notFinishTip = value;
                break;
        }
    }

    private void onRightClick(View v) {
        // Fast repeated taps are dropped, so the target is run only once per burst.
        if (ClickUtil.isFastClick()) return;
        ImagePreviewer.getInstance().run(rightClickTarget);
    }

    public boolean isAddCurrentPageToken() {
        return addCurrentPageToken;
    }

    public String getNotFinishTip() {
        return notFinishTip;
    }

    public void setZhudianId(String zhudianId) {
        this.zhudianId = zhudianId;
    }

    @Override
    public void reportDigEvent() {
        if (!TextUtils.isEmpty(digEventId) && !TextUtils.isEmpty(digEventName)){
            Map<String,String> params = new HashMap<>();
            params.put("spm",digEventId);
            params.put("task_id",taskId);
            // zhudian_id is added only when setZhudianId stored a non-empty value.
            if (!TextUtils.isEmpty(zhudianId)){
                params.put("zhudian_id",zhudianId);
            }
            // Each custom pair is added only when both its name and value are non-empty. These
            // puts come last, so a custom name equal to "spm" or "task_id" replaces that entry.
            // For example, param1 "source" with value1 "list" adds source=list.
            if (!TextUtils.isEmpty(digEventParam1) && !TextUtils.isEmpty(digEventValue1)){
                params.put(digEventParam1,digEventValue1);
            }
            if (!TextUtils.isEmpty(digEventParam2) && !TextUtils.isEmpty(digEventValue2)){
                params.put(digEventParam2,digEventValue2);
            }

            UtManager.sendCustomEventWithProperties(digEventName,"TaskContainerActivity",params);
        }
    }

}
