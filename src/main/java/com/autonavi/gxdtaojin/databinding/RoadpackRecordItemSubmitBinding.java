/*
 * Wraps the road-pack record row layout in typed final fields so callers skip repeated lookups.
 * The root is a SubmitAllProgressLayout holding a submit button, icon and mark images, a content
 * row, a failure area and several text views. Callers get an instance from either inflate
 * overload, which builds the layout and hands its root to bind, or by calling bind on a view they
 * already hold. bind searches for each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTRoundRectangleTextView;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
public final class RoadpackRecordItemSubmitBinding implements ViewBinding {
    @NonNull
    private final SubmitAllProgressLayout root;

    @NonNull
    public final Button btnRecordSubmit;

    @NonNull
    public final ImageView ivRecordIcon;

    @NonNull
    public final ImageView ivRecordMark;

    @NonNull
    public final LinearLayout llRecordContent;

    @NonNull
    public final RelativeLayout rlRecordFaild;

    /**
     * This is the root view itself rather than a child found by id, so it and getRoot return the
     * same object.
     */
    @NonNull
    public final SubmitAllProgressLayout saplProgressLayout;

    @NonNull
    public final TextView tvRecordFaild;

    @NonNull
    public final TextView tvRecordIncome;

    @NonNull
    public final GTRoundRectangleTextView tvRecordIsClusterTask;

    @NonNull
    public final TextView tvRecordName;

    @NonNull
    public final TextView tvRecordNumber;

    @NonNull
    public final TextView tvRecordSubmitState;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private RoadpackRecordItemSubmitBinding(@NonNull SubmitAllProgressLayout rootView,
            @NonNull Button btnRecordSubmit, @NonNull ImageView ivRecordIcon,
            @NonNull ImageView ivRecordMark, @NonNull LinearLayout llRecordContent,
            @NonNull RelativeLayout rlRecordFaild, @NonNull SubmitAllProgressLayout saplProgressLayout,
            @NonNull TextView tvRecordFaild, @NonNull TextView tvRecordIncome,
            @NonNull GTRoundRectangleTextView tvRecordIsClusterTask,
            @NonNull TextView tvRecordName, @NonNull TextView tvRecordNumber,
            @NonNull TextView tvRecordSubmitState, @NonNull TextView tvRecordTime) {
        this.root = rootView;
        this.btnRecordSubmit = btnRecordSubmit;
        this.ivRecordIcon = ivRecordIcon;
        this.ivRecordMark = ivRecordMark;
        this.llRecordContent = llRecordContent;
        this.rlRecordFaild = rlRecordFaild;
        this.saplProgressLayout = saplProgressLayout;
        this.tvRecordFaild = tvRecordFaild;
        this.tvRecordIncome = tvRecordIncome;
        this.tvRecordIsClusterTask = tvRecordIsClusterTask;
        this.tvRecordName = tvRecordName;
        this.tvRecordNumber = tvRecordNumber;
        this.tvRecordSubmitState = tvRecordSubmitState;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public SubmitAllProgressLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoadpackRecordItemSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is left
        // unattached; the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoadpackRecordItemSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the layout's own root
        // instead of parent, while a non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.roadpack_record_item_submit, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoadpackRecordItemSubmitBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // id is set before each search, and a null result breaks out of this block, so on exit id
        // names the first missing view. For example, if iv_record_mark is absent,
        // btn_record_submit and iv_record_icon resolve, id stays at R.id.iv_record_mark, and the
        // exception below names that id.
        missingId: {
            id = R.id.btn_record_submit;
            Button btnRecordSubmit = (Button) rootView.findViewById(id);
            if (btnRecordSubmit == null) {
                break missingId;
            }

            id = R.id.iv_record_icon;
            ImageView ivRecordIcon = (ImageView) rootView.findViewById(id);
            if (ivRecordIcon == null) {
                break missingId;
            }

            id = R.id.iv_record_mark;
            ImageView ivRecordMark = (ImageView) rootView.findViewById(id);
            if (ivRecordMark == null) {
                break missingId;
            }

            id = R.id.ll_record_content;
            LinearLayout llRecordContent = (LinearLayout) rootView.findViewById(id);
            if (llRecordContent == null) {
                break missingId;
            }

            id = R.id.rl_record_faild;
            RelativeLayout rlRecordFaild = (RelativeLayout) rootView.findViewById(id);
            if (rlRecordFaild == null) {
                break missingId;
            }

            // No search happens here; the bound view is reused, and the cast throws
            // ClassCastException if it is not a SubmitAllProgressLayout.
            SubmitAllProgressLayout saplProgressLayout = (SubmitAllProgressLayout) rootView;

            id = R.id.tv_record_faild;
            TextView tvRecordFaild = (TextView) rootView.findViewById(id);
            if (tvRecordFaild == null) {
                break missingId;
            }

            id = R.id.tv_record_income;
            TextView tvRecordIncome = (TextView) rootView.findViewById(id);
            if (tvRecordIncome == null) {
                break missingId;
            }

            id = R.id.tv_record_is_cluster_task;
            GTRoundRectangleTextView tvRecordIsClusterTask = (GTRoundRectangleTextView) rootView.findViewById(id);
            if (tvRecordIsClusterTask == null) {
                break missingId;
            }

            id = R.id.tv_record_name;
            TextView tvRecordName = (TextView) rootView.findViewById(id);
            if (tvRecordName == null) {
                break missingId;
            }

            id = R.id.tv_record_number;
            TextView tvRecordNumber = (TextView) rootView.findViewById(id);
            if (tvRecordNumber == null) {
                break missingId;
            }

            id = R.id.tv_record_submit_state;
            TextView tvRecordSubmitState = (TextView) rootView.findViewById(id);
            if (tvRecordSubmitState == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) rootView.findViewById(id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views.
            return new RoadpackRecordItemSubmitBinding((SubmitAllProgressLayout) rootView,
                    btnRecordSubmit, ivRecordIcon, ivRecordMark, llRecordContent, rlRecordFaild,
                    saplProgressLayout, tvRecordFaild, tvRecordIncome, tvRecordIsClusterTask,
                    tvRecordName, tvRecordNumber, tvRecordSubmitState, tvRecordTime);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
