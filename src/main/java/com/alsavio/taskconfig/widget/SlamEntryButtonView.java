package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsavio.taskconfig.views.SlamCaptureSelectDialog;

import unnamed.ConfigWidget;
import unnamed.ImagePreviewer;

public class SlamEntryButtonView extends ButtonGroupView implements ConfigWidget {
    public String indoorEventUrl;
    public String outdoorEventUrl;
    /**
     * Defaults to true; Boolean.parseBoolean turns the dialog off for any value other than a
     * case-insensitive "true".
     */
    public boolean showDialog = true;

    public SlamEntryButtonView(Context context) {
        super(context);
    }

    public SlamEntryButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlamEntryButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onButton2Completed() {
        if (!showDialog) {
            return;
        }
        SlamCaptureSelectDialog slamCaptureSelectDialog = new SlamCaptureSelectDialog();
        slamCaptureSelectDialog.setListener(new SlamCaptureSelectDialog.SelectListener() {
            @Override
            public void onIndoor() {
                ImagePreviewer.getInstance().build("event://onBackPressed").run();
                ImagePreviewer.getInstance().build(indoorEventUrl).run();
            }

            @Override
            public void onOutdoor() {
                ImagePreviewer.getInstance().build("event://onBackPressed").run();
                ImagePreviewer.getInstance().build(outdoorEventUrl).run();
            }

            @Override
            public void onCancel() {
                ImagePreviewer.getInstance().build("event://onBackPressed").run();
            }
        });
        // Requires the view's context to be a FragmentActivity; any other context makes this cast
        // throw ClassCastException.
        slamCaptureSelectDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // The parent handles its keys first; the switch only reads the three keys this view adds.
        super.setProperty(key, value);

        switch (key) {
            case "click_indoor":
                indoorEventUrl = value;
                break;
            case "click_outdoor":
                outdoorEventUrl = value;
                break;
            case "show_dialog":
                showDialog = Boolean.parseBoolean(value);
                break;
            default:
                break;
        }
    }
}
