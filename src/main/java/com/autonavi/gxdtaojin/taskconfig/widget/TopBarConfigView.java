/*
 * A top bar whose title, right text, right icon and right-button action are set from form
 * configuration key/value pairs passed to handlerAttribute; other keys are ignored.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.widget.TopBarView;

public class TopBarConfigView extends TopBarView implements ITaskConfigWidget {

    private String routePath;

    @Override
    public void deleteValue(String fieldName) {
        ITaskConfigWidget.super.deleteValue(fieldName);
    }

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
    public void handlerAttribute(@NonNull String key, @NonNull String value) {
        switch (key) {
            case "title":
                setTitle(value);
                break;
            case "right_text":
                setRightText(value);
                break;
            case "right_icon":
                setRightIcon(value);
                break;
            case "right_click":
                // The path is stored rather than run, and the listener reads the field at click
                // time, so the last "right_click" value received is the one that runs.
                routePath = value;
                setRightOnClickListener(this::onRightClick);
                break;
        }
    }

    private void onRightClick(View view) {
        // Hands the stored path to TaskRouter; the button gets this listener only after
        // "right_click" has been handled.
        TaskRouter.getInstance().run(routePath);
    }
}
