/*
 * Binds a small layout made of two text views, tv_num and tv_time, inside a LinearLayout root.
 * Both inflate overloads route through bind, which throws if either child is missing.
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

public final class ViewComplaintUserinfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTime;

    public ViewComplaintUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewComplaintUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewComplaintUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params, then adds the root
        // when asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_complaint_userinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewComplaintUserinfoBinding bind(@NonNull View rootView) {
        int id;
        // tv_num is checked before tv_time. If both are missing, only tv_num is reported, because
        // the break leaves id at R.id.tv_num.
        missingId:
        {
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Runs only when both text views exist. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new ViewComplaintUserinfoBinding((LinearLayout) rootView, tvNum, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
