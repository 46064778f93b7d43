/*
 * Wraps the view_indicate_shoot layout, exposing its twelve required child views, a Barrier, a
 * LinearLayout, two TextViews and eight ImageViews, as typed final fields. The inflate overloads
 * create the view tree and then delegate to bind, which resolves each child by ID in a fixed
 * order. bind builds the holder only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID not found. Callers that already hold an inflated root
 * call bind directly and skip inflation.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.R;

public final class ViewIndicateShootBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts the root it is given to
     * ConstraintLayout, so the layout must start with one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The Barrier is a view with its own ID here, so bind requires it just like the visible
     * children and fails if the layout drops it.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final LinearLayout layoutIndicate;

    /**
     * Each lineGuide field pairs with the line_guide ID of matching digits, e.g. lineGuide12 with
     * line_guide_1_2. bind looks up only these eight IDs and never line_guide_1_1, so the layout
     * may leave that one out.
     */
    @NonNull
    public final ImageView lineGuide00;

    @NonNull
    public final ImageView lineGuide01;

    @NonNull
    public final ImageView lineGuide02;

    @NonNull
    public final ImageView lineGuide10;

    @NonNull
    public final ImageView lineGuide12;

    @NonNull
    public final ImageView lineGuide20;

    @NonNull
    public final ImageView lineGuide21;

    @NonNull
    public final ImageView lineGuide22;

    @NonNull
    public final TextView tvIndicateText;

    public ViewIndicateShootBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull Barrier barrier, @NonNull TextView btnOk,
                                    @NonNull LinearLayout layoutIndicate, @NonNull ImageView lineGuide00,
                                    @NonNull ImageView lineGuide01, @NonNull ImageView lineGuide02,
                                    @NonNull ImageView lineGuide10, @NonNull ImageView lineGuide12,
                                    @NonNull ImageView lineGuide20, @NonNull ImageView lineGuide21,
                                    @NonNull ImageView lineGuide22, @NonNull TextView tvIndicateText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnOk = btnOk;
        this.layoutIndicate = layoutIndicate;
        this.lineGuide00 = lineGuide00;
        this.lineGuide01 = lineGuide01;
        this.lineGuide02 = lineGuide02;
        this.lineGuide10 = lineGuide10;
        this.lineGuide12 = lineGuide12;
        this.lineGuide20 = lineGuide20;
        this.lineGuide21 = lineGuide21;
        this.lineGuide22 = lineGuide22;
        this.tvIndicateText = tvIndicateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndicateShootBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and has no parent-derived layout params
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIndicateShootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout root rather than the parent.
        // The parent, if given, only supplies layout params, and attaching is left to the branch
        // below.
        View root = inflater.inflate(R.layout.view_indicate_shoot, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent here
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndicateShootBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // id tracks the lookup under way, so the order below fixes which name the error reports:
        // if barrier and tv_indicate_text are both absent, barrier is reported.
        missingId: {
            id = R.id.barrier;
            // findChildViewById is generic, so if the layout has a view with this ID but of
            // another class, the assignment throws ClassCastException instead of reaching the null
            // check.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.layout_indicate;
            LinearLayout layoutIndicate = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicate == null) {
                break missingId;
            }

            id = R.id.line_guide_0_0;
            ImageView lineGuide00 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide00 == null) {
                break missingId;
            }

            id = R.id.line_guide_0_1;
            ImageView lineGuide01 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide01 == null) {
                break missingId;
            }

            id = R.id.line_guide_0_2;
            ImageView lineGuide02 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide02 == null) {
                break missingId;
            }

            id = R.id.line_guide_1_0;
            ImageView lineGuide10 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide10 == null) {
                break missingId;
            }

            id = R.id.line_guide_1_2;
            ImageView lineGuide12 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide12 == null) {
                break missingId;
            }

            id = R.id.line_guide_2_0;
            ImageView lineGuide20 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide20 == null) {
                break missingId;
            }

            id = R.id.line_guide_2_1;
            ImageView lineGuide21 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide21 == null) {
                break missingId;
            }

            id = R.id.line_guide_2_2;
            ImageView lineGuide22 = ViewBindings.findChildViewById(rootView, id);
            if (lineGuide22 == null) {
                break missingId;
            }

            id = R.id.tv_indicate_text;
            TextView tvIndicateText = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicateText == null) {
                break missingId;
            }

            return new ViewIndicateShootBinding((ConstraintLayout) rootView, barrier, btnOk, layoutIndicate,
                    lineGuide00, lineGuide01, lineGuide02, lineGuide10, lineGuide12, lineGuide20, lineGuide21, lineGuide22,
                    tvIndicateText);
        }
        // Only a break reaches here. The message uses the full resource name from getResources,
        // which makes the missing view easy to match to the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
