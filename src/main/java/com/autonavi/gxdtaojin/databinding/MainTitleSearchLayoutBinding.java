/*
 * Binds the main_title_search_layout layout, whose root is a LinearLayout, to a back button and a
 * LinearLayout area on the left of the title. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind checks both children in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class MainTitleSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final LinearLayout titleLeftButton;

    private MainTitleSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull LinearLayout titleLeftButton) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.titleLeftButton = titleLeftButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent's layout params without attaching the root; the separate
        // addView attaches it, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.main_title_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTitleSearchLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // btn_back is checked before title_left_button. If both are absent, the exception names
        // btn_back.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.title_left_button;
            // A view with this id that is not a LinearLayout throws ClassCastException here rather
            // than being reported as missing.
            LinearLayout titleLeftButton = (LinearLayout) rootView.findViewById(id);
            if (titleLeftButton == null) {
                break missingId;
            }

            return new MainTitleSearchLayoutBinding((LinearLayout) rootView, btnBack,
                    titleLeftButton);
        }
        // id still holds the failing lookup's id, which getResourceName turns into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
