/*
 * Binds the main_pos_search_view layout, whose root is a RelativeLayout, to fields for a search
 * text input, a clear icon, a search button text and a right-side container. The inflate overloads
 * create the tree and pass it to bind. bind resolves four children by id in order and throws a
 * NullPointerException naming the first one missing. searchRoot needs no lookup because it is the
 * root view itself, so it and getRoot() return the same object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class MainPosSearchViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnDoSearch;

    @NonNull
    public final RelativeLayout inputSearchRightView;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final RelativeLayout searchRoot;

    @NonNull
    public final EditText searchText;

    private MainPosSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDoSearch,
            @NonNull RelativeLayout inputSearchRightView, @NonNull ImageView searchClear,
            @NonNull RelativeLayout searchRoot, @NonNull EditText searchText) {
        this.rootView = rootView;
        this.btnDoSearch = btnDoSearch;
        this.inputSearchRightView = inputSearchRightView;
        this.searchClear = searchClear;
        this.searchRoot = searchRoot;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPosSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPosSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false gives the root parent's layout params without attaching it. addView
        // then attaches it only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.main_pos_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainPosSearchViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // The order is btn_do_search, input_search_right_view, search_clear, then search_text. A
        // missing search_clear stops the checks before search_text is looked up.
        missingId: {
            id = R.id.btn_do_search;
            TextView btnDoSearch = rootView.findViewById(id);
            if (btnDoSearch == null) {
                break missingId;
            }

            id = R.id.input_search_right_view;
            RelativeLayout inputSearchRightView = rootView.findViewById(id);
            if (inputSearchRightView == null) {
                break missingId;
            }

            id = R.id.search_clear;
            ImageView searchClear = rootView.findViewById(id);
            if (searchClear == null) {
                break missingId;
            }

            // Because this is the root itself, there is no null check. The cast throws
            // ClassCastException when the root is not a RelativeLayout, before search_text is
            // checked.
            RelativeLayout searchRoot = (RelativeLayout) rootView;

            id = R.id.search_text;
            // If a view with this id exists but is not an EditText, the cast throws
            // ClassCastException instead of reaching the null check.
            EditText searchText = (EditText) rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }

            return new MainPosSearchViewBinding((RelativeLayout) rootView, btnDoSearch,
                    inputSearchRightView, searchClear, searchRoot, searchText);
        }
        // Only a break reaches this point, so id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
