/*
 * Connects FineIndoorEditFloorActivity to its layout. It looks up each bound view under a root
 * view, stores it in the activity's public fields, and sends clicks on the feedback, save and
 * guide views to onViewClick. unbind detaches those listeners and clears the activity reference,
 * so a second call throws.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FineIndoorEditFloorActivity_ViewBinding implements Unbinder {
    public FineIndoorEditFloorActivity activity;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    public View feedbackView;
    public View saveView;
    public View guideView;

    @UiThread
    public FineIndoorEditFloorActivity_ViewBinding(FineIndoorEditFloorActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FineIndoorEditFloorActivity_ViewBinding(final FineIndoorEditFloorActivity target, View source) {
        this.activity = target;

        // Each required lookup throws an exception naming the quoted field when the id is missing
        // from the layout or the view has the wrong type.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", FineIndoorCameraView.class);
        target.floorNameTv = Utils.findRequiredViewAsType(source, R.id.floor_name_tv, "field 'floorNameTv'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
        target.addNewFloorCl = Utils.findRequiredViewAsType(source, R.id.add_new_floor_cl, "field 'addNewFloorCl'", ConstraintLayout.class);
        target.addFloorNameEt = Utils.findRequiredViewAsType(source, R.id.new_floor_name_et, "field 'addFloorNameEt'", EditText.class);
        // The feedback view is looked up once and serves both the feedbackBtn field and the click
        // listener; the save view below follows the same pattern.
        feedbackView = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedbackBtn' and method 'onViewClick'");
        target.feedbackBtn = Utils.castView(feedbackView, R.id.feedback_button, "field 'feedbackBtn'", TextView.class);
        // The debouncing listener ignores a click that arrives too soon after a previous one, so a
        // fast double tap does not save or open feedback twice.
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        saveView = Utils.findRequiredView(source, R.id.save_button, "field 'saveBtn' and method 'onViewClick'");
        target.saveBtn = Utils.castView(saveView, R.id.save_button, "field 'saveBtn'", TextView.class);
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // guide_tv has no field in the activity; it is bound only for its click.
        guideView = Utils.findRequiredView(source, R.id.guide_tv, "method 'onViewClick'");
        guideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FineIndoorEditFloorActivity target = this.activity;
        // A null activity means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.cameraView = null;
            target.floorNameTv = null;
            target.toolbarTitleTv = null;
            target.addNewFloorCl = null;
            target.addFloorNameEt = null;
            target.feedbackBtn = null;
            target.saveBtn = null;
            // Listeners are removed before the references are dropped, so the views no longer call
            // into the released activity.
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            this.guideView.setOnClickListener(null);
            this.guideView = null;
        }
    }
}
