/*
 * Binds item_time_limit_label, a layout whose only element is a TextView. bind casts the given
 * root to TextView and stores it twice, as rootView and as choseTv, so both fields refer to the
 * same view. There are no child ids to check, so the only failures are a null root or a root that
 * is not a TextView.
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

public final class ItemTimeLimitLabelBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView choseTv;

    public ItemTimeLimitLabelBinding(@NonNull TextView rootView, @NonNull TextView choseTv) {
        this.rootView = rootView;
        this.choseTv = choseTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeLimitLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeLimitLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here; the root is added to parent afterwards only on
        // request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_time_limit_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeLimitLabelBinding bind(@NonNull View rootView) {
        // This is the only check before the cast; a non-null root of another view class fails at
        // the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // choseTv is the root itself, so setting its text changes the root view.
        TextView choseTv = (TextView) rootView;

        return new ItemTimeLimitLabelBinding((TextView) rootView, choseTv);
    }
}
