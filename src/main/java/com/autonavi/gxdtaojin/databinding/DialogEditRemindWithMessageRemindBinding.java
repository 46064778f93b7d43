/*
 * Binds one inflated dialog_edit_remind_with_message_remind layout to typed fields: a title and a
 * message TextView, a CheckBox, an ImageView, a button and the LinearLayout holding it, all under
 * a LinearLayout root. Both inflate methods build the tree and hand its root to bind, which can
 * also wrap a root inflated elsewhere. bind checks the six children in a fixed order and throws
 * NullPointerException with the first missing view's resource name. Through bind every field is
 * non-null, so callers can use them without null checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogEditRemindWithMessageRemindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDialogLeft;

    @NonNull
    public final LinearLayout layoutDialogButton;

    /**
     * Typed as ImageView, so the view with this id must be an ImageView or a subclass, or bind
     * fails with ClassCastException when assigning it.
     */
    @NonNull
    public final ImageView lineDialogBetweenMessageButton;

    /**
     * Found by id like the others; bind hands back the CheckBox itself, and reading or setting its
     * checked state is left to the code that holds the binding.
     */
    @NonNull
    public final CheckBox messageRemindCheckBox;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    public DialogEditRemindWithMessageRemindBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDialogLeft, @NonNull LinearLayout layoutDialogButton,
            @NonNull ImageView lineDialogBetweenMessageButton,
            @NonNull CheckBox messageRemindCheckBox, @NonNull TextView tvDialogMessage,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogLeft = btnDialogLeft;
        this.layoutDialogButton = layoutDialogButton;
        this.lineDialogBetweenMessageButton = lineDialogBetweenMessageButton;
        this.messageRemindCheckBox = messageRemindCheckBox;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditRemindWithMessageRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditRemindWithMessageRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; a non-null parent only gives the root fitting layout
        // params, and a true attachToParent then adds the root by hand and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_edit_remind_with_message_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if btn_dialog_left is found but layout_dialog_button is not, id holds
     * R.id.layout_dialog_button at the break, the four later lookups are skipped, and the message
     * names layout_dialog_button.
     */
    @NonNull
    public static DialogEditRemindWithMessageRemindBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id in "id".
        int id;
        missingId: {
            id = R.id.btn_dialog_left;
            Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogLeft == null) {
                break missingId;
            }

            id = R.id.layout_dialog_button;
            LinearLayout layoutDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogButton == null) {
                break missingId;
            }

            id = R.id.line_dialog_between_message_button;
            ImageView lineDialogBetweenMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (lineDialogBetweenMessageButton == null) {
                break missingId;
            }

            id = R.id.message_remind_check_box;
            CheckBox messageRemindCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (messageRemindCheckBox == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the LinearLayout cast of the root
            // happens here, so a root of another type throws ClassCastException only once every
            // child was found.
            return new DialogEditRemindWithMessageRemindBinding((LinearLayout) rootView, btnDialogLeft,
                    layoutDialogButton, lineDialogBetweenMessageButton, messageRemindCheckBox,
                    tvDialogMessage, tvDialogTitle);
        }
        // Resolves the id held at the break into its resource name for the exception message; it
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
