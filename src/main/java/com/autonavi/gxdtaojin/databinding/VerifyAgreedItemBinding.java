/*
 * Binds the verify_agreed_item layout to typed fields: a LinearLayout holding a content text and
 * two LinearLayout buttons, each with a text view. Either inflate method inflates the layout and
 * calls bind. bind finds the five children in a fixed order and throws as soon as one is missing,
 * naming its ID, so a returned binding never holds a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class VerifyAgreedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout agreedButton;
    @NonNull
    public final TextView agreedText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout disagreedButton;
    @NonNull
    public final TextView disagreedText;
    @NonNull
    public final LinearLayout root;

    /**
     * Parameter names follow the layout IDs while the fields get longer names. Order matters
     * because agreedBtn and disagreedBtn share the LinearLayout type and three parameters are
     * TextView, so a swap would compile.
     */
    public VerifyAgreedItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout agreedBtn, @NonNull TextView agreedTxt, @NonNull TextView contentTv, @NonNull LinearLayout disagreedBtn, @NonNull TextView disagreedTxt) {
        this.root = rootView;
        this.agreedButton = agreedBtn;
        this.agreedText = agreedTxt;
        this.contentText = contentTv;
        this.disagreedButton = disagreedBtn;
        this.disagreedText = disagreedTxt;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VerifyAgreedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyAgreedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding to it happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.verify_agreed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyAgreedItemBinding bind(@NonNull View rootView) {
        // Example: if only disagreed_txt is missing, the first four lookups pass, id ends at
        // R.id.disagreed_txt, and that resource name goes into the exception.
        int id = R.id.agreed_btn;
        LinearLayout agreedBtn = ViewBindings.findChildViewById(rootView, R.id.agreed_btn);
        if (agreedBtn != null) {
            id = R.id.agreed_txt;
            TextView agreedTxt = ViewBindings.findChildViewById(rootView, R.id.agreed_txt);
            if (agreedTxt != null) {
                id = R.id.content_tv;
                TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
                if (contentTv != null) {
                    id = R.id.disagreed_btn;
                    LinearLayout disagreedBtn = ViewBindings.findChildViewById(rootView, R.id.disagreed_btn);
                    if (disagreedBtn != null) {
                        id = R.id.disagreed_txt;
                        TextView disagreedTxt = ViewBindings.findChildViewById(rootView, R.id.disagreed_txt);
                        if (disagreedTxt != null) {
                            // The root is cast to LinearLayout only after every child is found; a
                            // root of another type throws ClassCastException here.
                            return new VerifyAgreedItemBinding((LinearLayout) rootView, agreedBtn, agreedTxt, contentTv, disagreedBtn, disagreedTxt);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
