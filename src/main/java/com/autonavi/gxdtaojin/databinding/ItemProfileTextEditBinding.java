/*
 * Binds the item_profile_text_edit layout to typed fields: a LinearLayout root holding a
 * GTProfileTextField, a title TextView and a separator view. Both inflate overloads build the view
 * tree and finish in bind. bind resolves the three children by ID and builds the object only when
 * every one is found. Otherwise it throws with the missing ID's resource name.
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
import com.autonavi.gxdtaojin.function.profile.view.GTProfileTextField;

public final class ItemProfileTextEditBinding implements ViewBinding {

/**
 * The same object as the view given to bind, cast to LinearLayout, and the value getRoot returns.
 */
@NonNull
public final LinearLayout rootView;

@NonNull
public final GTProfileTextField content;

@NonNull
public final TextView title;

@NonNull
public final View topSeparatorLine;

public ItemProfileTextEditBinding(@NonNull LinearLayout rootView,
    @NonNull GTProfileTextField content, @NonNull TextView title,
    @NonNull View topSeparatorLine) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.topSeparatorLine = topSeparatorLine;
}

@NonNull
public static ItemProfileTextEditBinding bind(@NonNull View view) {
    // id always holds the ID currently being looked up, so the exception names the first view not
    // found, checked in the order content, title, top_separator_line.
    int id = R.id.content;
    GTProfileTextField content = ViewBindings.findChildViewById(view, R.id.content);
    if (content != null) {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            id = R.id.top_separator_line;
            View topSeparatorLine = ViewBindings.findChildViewById(view, R.id.top_separator_line);
            if (topSeparatorLine != null) {
                // The root is cast only after all three lookups succeed, so a root that is not a
                // LinearLayout fails here with ClassCastException rather than with the
                // NullPointerException below.
                return new ItemProfileTextEditBinding((LinearLayout) view, content, title, topSeparatorLine);
            }
        }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemProfileTextEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemProfileTextEditBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build the root's layout
    // params from that parent, and leaves attaching to the check below.
    View root = layoutInflater.inflate(R.layout.item_profile_text_edit, viewGroup, false);
    if (attachToParent) {
        viewGroup.addView(root);
    }
    return bind(root);
}

@Override // androidx.viewbinding.ViewBinding
@NonNull
public LinearLayout getRoot() {
    return this.rootView;
}
}
