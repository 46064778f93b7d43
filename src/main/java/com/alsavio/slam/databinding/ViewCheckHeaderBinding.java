/*
 * Binds the view_check_header layout. It resolves six children of a ConstraintLayout root: two
 * state texts, a state image, a progress bar, and a progress value with its unit text. inflate
 * creates the views and hands the root to bind. bind runs one lookup per field in constructor
 * order and stops at the first one that returns null. Either every field is filled, or a
 * NullPointerException names the missing view, so code reading these fields never sees a null from
 * binding.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.views.CircularProgressBar;

import unnamed.ResourceIds3;

public final class ViewCheckHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView checkStateMsg;

    @NonNull
    public final TextView checkStateText;

    @NonNull
    public final ImageView ivCheckState;

    @NonNull
    public final CircularProgressBar progressCheckState;

    @NonNull
    public final TextView tvCheckStateProgress;

    @NonNull
    public final TextView tvCheckStateProgressUnit;

    /**
     * The constructor stores the references as given without checking them; the NonNull
     * annotations only document what bind guarantees.
     */
    public ViewCheckHeaderBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView checkStateMsg, @NonNull TextView checkStateText,
                                  @NonNull ImageView ivCheckState,
                                  @NonNull CircularProgressBar progressCheckState,
                                  @NonNull TextView tvCheckStateProgress,
                                  @NonNull TextView tvCheckStateProgressUnit) {
        this.rootView = rootView;
        this.checkStateMsg = checkStateMsg;
        this.checkStateText = checkStateText;
        this.ivCheckState = ivCheckState;
        this.progressCheckState = progressCheckState;
        this.tvCheckStateProgress = tvCheckStateProgress;
        this.tvCheckStateProgressUnit = tvCheckStateProgressUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCheckHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the root gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCheckHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching afterwards keeps the returned root equal to the
        // layout's own root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(ResourceIds3.layout.view_check_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCheckHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step first stores its id so that the code after the block can report exactly
            // which lookup failed.
            id = ResourceIds3.id.check_state_msg;
            TextView checkStateMsg = ViewBindings.findChildViewById(rootView, id);
            if (checkStateMsg == null) {
                break missingId;
            }

            id = ResourceIds3.id.check_state_text;
            TextView checkStateText = ViewBindings.findChildViewById(rootView, id);
            if (checkStateText == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_check_state;
            // Each lookup searches only among rootView's children, so a view with the same id
            // elsewhere in the window is not found.
            ImageView ivCheckState = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckState == null) {
                break missingId;
            }

            id = ResourceIds3.id.progress_check_state;
            // The result is cast to CircularProgressBar on assignment. A view with this id of a
            // different class throws ClassCastException rather than reaching the missing-view
            // path.
            CircularProgressBar progressCheckState = ViewBindings.findChildViewById(rootView, id);
            if (progressCheckState == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_check_state_progress;
            // Lookups run in order. For example, if iv_check_state and tv_check_state_progress are
            // both absent, the break at the image lookup leaves id as iv_check_state, and only
            // that is reported.
            TextView tvCheckStateProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckStateProgress == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_check_state_progress_unit;
            TextView tvCheckStateProgressUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckStateProgressUnit == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ViewCheckHeaderBinding((ConstraintLayout) rootView, checkStateMsg,
                    checkStateText, ivCheckState, progressCheckState, tvCheckStateProgress,
                    tvCheckStateProgressUnit);
        }
        // getResourceName turns the failed id into its resource name, which is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
