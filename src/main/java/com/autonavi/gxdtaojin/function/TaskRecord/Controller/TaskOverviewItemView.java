/*
 * Defines a fixed list entry titled "待完成任务" with its own icon and a hidden split line. Tapping it
 * opens GetedTaskMapActivity from whichever activity ActivityRegistry reports as current. The base
 * class supplies the layout id and the hooks; initData relies on onAfterInit having already bound
 * the three views.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskmap.GetedTaskMapActivity;
import com.alsavio.basic.widget.kotlin.GGCView;

import unnamed.ActivityRegistry;
import unnamed.ClickActionWrapper;

public class TaskOverviewItemView extends GGCView {

    public ImageView logo;
    public TextView title;
    public ImageView splitLine;

    public TaskOverviewItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_record_entry;
    }

    @Override
    public void onAfterInit() {
        this.logo = (ImageView) findViewById(R.id.logoImageView);
        this.title = (TextView) findViewById(R.id.titleTextView);
        this.splitLine = (ImageView) findViewById(R.id.splitLine);
    }
    @Override
    public void initListeners() {
        // The click action is wrapped in ClickActionWrapper rather than written as a plain
        // listener.
        this.setOnClickListener(new ClickActionWrapper(() -> {
            openGetedTaskMap();
        }));
    }

    /**
     * Static, so it can be called without an instance; it does nothing when no current activity is
     * registered.
     */
    public static void openGetedTaskMap() {
        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        GetedTaskMapActivity.Companion.start(activity);
    }

    @Override
    public void initData() {
        this.logo.setImageResource(R.drawable.vector_record_task_overview);
        this.title.setText("待完成任务");
        // Hidden for this entry, so no divider is drawn beneath it.
        this.splitLine.setVisibility(View.GONE);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    public TaskOverviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskOverviewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
