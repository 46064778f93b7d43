/*
 * Binds item_time_limit_task_label, whose whole layout is one TextView. bind casts the root to
 * TextView and passes it to the constructor as both rootView and labelTv, so the two fields always
 * refer to the same view. Binding has only two ways to fail: a null root, which throws
 * NullPointerException, and a root of another class, which throws ClassCastException at the cast.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemTimeLimitTaskLabelBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView labelTv;

    public ItemTimeLimitTaskLabelBinding(@NonNull TextView rootView, @NonNull TextView labelTv) {
        this.rootView = rootView;
        this.labelTv = labelTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeLimitTaskLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeLimitTaskLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; it is added to parent only when asked, and
        // a true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_time_limit_task_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeLimitTaskLabelBinding bind(@NonNull View rootView) {
        // There is no id lookup here, so the root is never passed to findChildViewById; this check
        // is the only guard before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Because labelTv is the root, text or style set through either field shows on the same
        // view.
        TextView labelTv = (TextView) rootView;

        return new ItemTimeLimitTaskLabelBinding((TextView) rootView, labelTv);
    }
}
