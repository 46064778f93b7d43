/*
 * Binds the task info card layout: a CardView root holding four action controls and five text
 * fields for the task's name, price, address, description and debug text. Both inflate overloads
 * create the tree and pass its root to bind. bind looks up the nine children in a fixed order,
 * returns a binding only when every one exists, and otherwise throws naming the first one that is
 * missing. The fields are final and set once, in the constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.IconTextButton;

public final class ViewCardTaskInfoBinding implements ViewBinding {
    /**
     * bind casts the received view to CardView, so the card layout's top element must be a
     * CardView.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView btnCancelTask;

    @NonNull
    public final TextView btnDismissDialog;

    @NonNull
    public final IconTextButton btnGoMapGuide;

    @NonNull
    public final TextView btnStartTakeTask;

    @NonNull
    public final TextView tvDebugInfo;

    @NonNull
    public final TextView tvItemTaskAddress;

    @NonNull
    public final TextView tvItemTaskDescription;

    @NonNull
    public final TextView tvItemTaskName;

    @NonNull
    public final TextView tvItemTaskPrice;

    /**
     * Stores the nine child views and the root without any checks. bind has already confirmed that
     * each one was found.
     */
    public ViewCardTaskInfoBinding(@NonNull CardView rootView, @NonNull TextView btnCancelTask,
                                    @NonNull TextView btnDismissDialog, @NonNull IconTextButton btnGoMapGuide,
                                    @NonNull TextView btnStartTakeTask, @NonNull TextView tvDebugInfo,
                                    @NonNull TextView tvItemTaskAddress, @NonNull TextView tvItemTaskDescription,
                                    @NonNull TextView tvItemTaskName, @NonNull TextView tvItemTaskPrice) {
        this.rootView = rootView;
        this.btnCancelTask = btnCancelTask;
        this.btnDismissDialog = btnDismissDialog;
        this.btnGoMapGuide = btnGoMapGuide;
        this.btnStartTakeTask = btnStartTakeTask;
        this.tvDebugInfo = tvDebugInfo;
        this.tvItemTaskAddress = tvItemTaskAddress;
        this.tvItemTaskDescription = tvItemTaskDescription;
        this.tvItemTaskName = tvItemTaskName;
        this.tvItemTaskPrice = tvItemTaskPrice;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, producing a detached tree whose root has
        // no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attachment is off during inflation so parent only supplies layout params, then the root
        // is added by hand. attachToParent set to true with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_card_task_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardTaskInfoBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id just before each search means a break leaves id pointing at the failing
        // view. Lookups stop at the first failure, so later views are never checked.
        missingId:
        {
            id = R.id.btn_cancel_task;
            TextView btnCancelTask = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelTask == null) {
                break missingId;
            }

            id = R.id.btn_dismiss_dialog;
            TextView btnDismissDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnDismissDialog == null) {
                break missingId;
            }

            id = R.id.btn_go_map_guide;
            IconTextButton btnGoMapGuide = ViewBindings.findChildViewById(rootView, id);
            if (btnGoMapGuide == null) {
                break missingId;
            }

            id = R.id.btn_start_take_task;
            TextView btnStartTakeTask = ViewBindings.findChildViewById(rootView, id);
            if (btnStartTakeTask == null) {
                break missingId;
            }

            id = R.id.tv_debug_info;
            TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugInfo == null) {
                break missingId;
            }

            id = R.id.tv_item_task_address;
            TextView tvItemTaskAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTaskAddress == null) {
                break missingId;
            }

            id = R.id.tv_item_task_description;
            TextView tvItemTaskDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTaskDescription == null) {
                break missingId;
            }

            id = R.id.tv_item_task_name;
            TextView tvItemTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTaskName == null) {
                break missingId;
            }

            id = R.id.tv_item_task_price;
            TextView tvItemTaskPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTaskPrice == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeed. A root that is not a CardView throws
            // ClassCastException here.
            return new ViewCardTaskInfoBinding((CardView) rootView, btnCancelTask, btnDismissDialog, btnGoMapGuide,
                    btnStartTakeTask, tvDebugInfo, tvItemTaskAddress, tvItemTaskDescription, tvItemTaskName,
                    tvItemTaskPrice);
        }
        // For example, if the three buttons exist but btn_start_take_task does not, id is
        // R.id.btn_start_take_task. The message ends with its full package:id/btn_start_take_task
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
