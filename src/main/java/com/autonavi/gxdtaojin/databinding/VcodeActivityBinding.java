/*
 * Binds the views of the layout vcode_activity to typed fields: a LinearLayout root holding a
 * RelativeLayout, two buttons, an edit field, a text view and an included title layout. inflate
 * inflates the layout and hands the root to bind. bind looks up six children in order and wraps
 * the included title in a BaseTitleLayoutBinding. It returns a binding only if all six are found,
 * and otherwise throws naming the first missing ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class VcodeActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout layoutCode;
    @NonNull
    public final Button sendVcodeButton;
    /**
     * A nested binding over the included title view, built by BaseTitleLayoutBinding.bind, rather
     * than the view itself.
     */
    @NonNull
    public final BaseTitleLayoutBinding titleLayout;
    @NonNull
    public final EditText vcodeEdit;
    @NonNull
    public final Button vcodeNextButton;
    @NonNull
    public final TextView vcodeText;

    /**
     * Parameters arrive in the order bind passes them; sendVcodeBtn and vcodeNextBtn are both
     * Button, so swapping them would compile and silently exchange the two fields.
     */
    public VcodeActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutCode, @NonNull Button sendVcodeBtn, @NonNull BaseTitleLayoutBinding titleLayout, @NonNull EditText vcodeEdit, @NonNull Button vcodeNextBtn, @NonNull TextView vcodeText) {
        this.root = rootView;
        this.layoutCode = layoutCode;
        this.sendVcodeButton = sendVcodeBtn;
        this.titleLayout = titleLayout;
        this.vcodeEdit = vcodeEdit;
        this.vcodeNextButton = vcodeNextBtn;
        this.vcodeText = vcodeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VcodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it shape the root's layout params while
        // the inflated root, not the parent, comes back; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.vcode_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VcodeActivityBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the error message. Example: if vcode_edit is
        // missing, id was last set to R.id.vcode_edit, so the exception names vcode_edit even
        // though three earlier views were found.
        int id = R.id.layoutCode;
        RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, R.id.layoutCode);
        if (layoutCode != null) {
            id = R.id.send_vcode_btn;
            Button sendVcodeBtn = ViewBindings.findChildViewById(rootView, R.id.send_vcode_btn);
            if (sendVcodeBtn != null) {
                id = R.id.title_layout;
                View titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
                if (titleLayout != null) {
                    // The title view is wrapped before the remaining lookups, so its binding is
                    // built even if a later view turns out to be missing.
                    BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);
                    id = R.id.vcode_edit;
                    EditText vcodeEdit = ViewBindings.findChildViewById(rootView, R.id.vcode_edit);
                    if (vcodeEdit != null) {
                        id = R.id.vcode_next_btn;
                        Button vcodeNextBtn = ViewBindings.findChildViewById(rootView, R.id.vcode_next_btn);
                        if (vcodeNextBtn != null) {
                            id = R.id.vcode_text;
                            TextView vcodeText = ViewBindings.findChildViewById(rootView, R.id.vcode_text);
                            if (vcodeText != null) {
                                // The root is cast to LinearLayout only here, after all lookups,
                                // so a root of another type fails with ClassCastException rather
                                // than the missing-view error.
                                return new VcodeActivityBinding((LinearLayout) rootView, layoutCode, sendVcodeBtn, binding_titleLayout, vcodeEdit, vcodeNextBtn, vcodeText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
