/*
 * One row of a floor list: a floor title plus two tappable description texts, each opening its own
 * page address through ImagePreviewer. FloorListView creates these rows in code and fills them
 * through the setters; config properties are accepted but ignored. The row is always required, and
 * it counts as configured when TaskConfigWidgetHelper finds a uuid and description on it.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.ChangeEvent;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePreviewer;
import unnamed.R;
import unnamed.TaskConfigWidgetHelper;

public class FloorListItemView extends GGCView implements ConfigWidget {

    public TextView tvTitle;
    public TextView tvDescription;
    public TextView tvDescription2;
    /**
     * Page addresses built by the parent list; tapping the matching description passes the address
     * to ImagePreviewer.run unchanged.
     */
    public String click1Page;
    public String click2Page;

    public FloorListItemView(Context context) {
        super(context);
    }

    public FloorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_floor_list_item;
    }

    @Override
    public void onBeforeInit() {
        tvTitle = findViewById(R.id.tv_title);
        tvDescription = findViewById(R.id.tv_description);
        tvDescription2 = findViewById(R.id.tv_description_2);
        tvDescription.setOnClickListener(v -> onDescriptionClick(v));
        tvDescription2.setOnClickListener(v -> onDescription2Click(v));
    }

    @Override
    public void initListeners() {
        // Sets LinearLayout params, which fit the LinearLayout container FloorListView adds rows
        // to, with 8dp above each row and 12dp of padding inside.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(lp);
        int padding = DisplayUtils.dipToPx(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isConfigured() {
        // Whether the row is configured is decided entirely by TaskConfigWidgetHelper, not by any
        // field set in this class.
        return TaskConfigWidgetHelper.INSTANCE.hasUuidAndDescription(this);
    }

    public void setClick1String(String click1Page) {
        this.click1Page = click1Page;
    }

    public void setClick2String(String click2Page) {
        this.click2Page = click2Page;
    }

    public void setFloorName(String title) {
        tvTitle.setText(title);
    }

    public void setItem1Title(String title) {
        tvDescription.setText(title);
    }

    public void setItem2Title(String title) {
        tvDescription2.setText(title);
    }

    public void setRequired(boolean required) {
        // The argument is not stored; each call only posts a ValidChange event on the default
        // EventBus for subscribers to react to.
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    private void onDescriptionClick(View v) {
        ImagePreviewer.getInstance().run(click1Page);
    }

    private void onDescription2Click(View v) {
        ImagePreviewer.getInstance().run(click2Page);
    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        switch (tagName) {
            // taskId is accepted and ignored, like every other tag.
            case "taskId":

                break;
            default:
                break;
        }
    }
}
