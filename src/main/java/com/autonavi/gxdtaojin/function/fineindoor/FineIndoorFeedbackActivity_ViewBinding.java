/*
 * Connects FineIndoorFeedbackActivity to its layout by finding each required view under a root
 * view and storing it in the activity's fields. Only the feedback button gets a click listener,
 * which forwards to onViewClick. unbind nulls the fields and detaches that listener, and throws if
 * called a second time.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FineIndoorFeedbackActivity_ViewBinding implements Unbinder {
    public FineIndoorFeedbackActivity activity;

    /**
     * Held so unbind can detach the feedback button's click listener.
     */
    public View feedbackView;

    @UiThread
    public FineIndoorFeedbackActivity_ViewBinding(FineIndoorFeedbackActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FineIndoorFeedbackActivity_ViewBinding(final FineIndoorFeedbackActivity target, View source) {
        this.activity = target;

        // A missing or wrongly typed view throws during construction, with the quoted field name
        // in the message.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", FineIndoorCameraView.class);
        target.floorNameTv = Utils.findRequiredViewAsType(source, R.id.floor_name_tv, "field 'floorNameTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
        target.noticeTipsTv = Utils.findRequiredViewAsType(source, R.id.notice_tips_tv, "field 'noticeTipsTv'", TextView.class);
        // One lookup serves both the feedbackBtn field and the debounced click that forwards to
        // onViewClick.
        feedbackView = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedbackBtn' and method 'onViewClick'");
        target.feedbackBtn = Utils.castView(feedbackView, R.id.feedback_button, "field 'feedbackBtn'", TextView.class);
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FineIndoorFeedbackActivity target = this.activity;
        // A null activity means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.cameraView = null;
            target.floorNameTv = null;
            target.reasonTv = null;
            target.toolbarTitleTv = null;
            target.noticeTipsTv = null;
            target.feedbackBtn = null;
            target.recyclerView = null;
            target.commentEt = null;
            // The listener is removed before the view reference is released, so the view no longer
            // calls into the activity.
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
        }
    }
}
