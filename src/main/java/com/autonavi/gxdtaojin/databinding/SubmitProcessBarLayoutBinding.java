/*
 * Binds the submit progress bar layout, a RelativeLayout holding a progress bar, a nested progress
 * area, a close image and two count text views, to typed final fields. inflate builds the layout
 * and passes its root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. getRoot returns the RelativeLayout the
 * lookups ran under.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class SubmitProcessBarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout llyTextInfo;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout progressView;

    @NonNull
    public final ImageView submitClosebtn;

    @NonNull
    public final TextView tvTotalNum;

    @NonNull
    public final TextView tvUploadingNum;

    /**
     * Private, so instances exist only after bind has found all six views.
     */
    private SubmitProcessBarLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llyTextInfo, @NonNull ProgressBar progress,
            @NonNull RelativeLayout progressView, @NonNull ImageView submitClosebtn,
            @NonNull TextView tvTotalNum, @NonNull TextView tvUploadingNum) {
        this.root = rootView;
        this.llyTextInfo = llyTextInfo;
        this.progress = progress;
        this.progressView = progressView;
        this.submitClosebtn = submitClosebtn;
        this.tvTotalNum = tvTotalNum;
        this.tvUploadingNum = tvUploadingNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SubmitProcessBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmitProcessBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; a non-null parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.submit_process_bar_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmitProcessBarLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed search exits with id still set. For example, if tv_total_num is missing, the
        // four earlier lookups succeed, id holds R.id.tv_total_num, and tv_uploading_num is never
        // searched.
        missingId: {
            id = R.id.lly_text_info;
            LinearLayout llyTextInfo = rootView.findViewById(id);
            if (llyTextInfo == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_view;
            RelativeLayout progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.submit_closebtn;
            ImageView submitClosebtn = rootView.findViewById(id);
            if (submitClosebtn == null) {
                break missingId;
            }

            id = R.id.tv_total_num;
            TextView tvTotalNum = rootView.findViewById(id);
            if (tvTotalNum == null) {
                break missingId;
            }

            id = R.id.tv_uploading_num;
            TextView tvUploadingNum = rootView.findViewById(id);
            if (tvUploadingNum == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new SubmitProcessBarLayoutBinding((RelativeLayout) rootView, llyTextInfo,
                    progress, progressView, submitClosebtn, tvTotalNum, tvUploadingNum);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
