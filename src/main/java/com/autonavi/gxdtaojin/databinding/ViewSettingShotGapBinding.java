/*
 * Binds the view_setting_shot_gap layout, whose LinearLayout root holds four TextViews named for
 * one to four seconds, a title TextView and a plain View named oneLine. inflate builds the
 * hierarchy and passes it to bind. bind finds the six children by id, in alphabetical id order,
 * and constructs the binding only when all are present. Callers read the public fields afterwards;
 * nothing is cached or shared between binding instances.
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

public final class ViewSettingShotGapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fourSecond;

    @NonNull
    public final View oneLine;

    @NonNull
    public final TextView oneSecond;

    @NonNull
    public final TextView threeSecond;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView twoSecond;

    public ViewSettingShotGapBinding(@NonNull LinearLayout rootView, @NonNull TextView fourSecond,
            @NonNull View oneLine, @NonNull TextView oneSecond, @NonNull TextView threeSecond,
            @NonNull TextView title, @NonNull TextView twoSecond) {
        this.rootView = rootView;
        this.fourSecond = fourSecond;
        this.oneLine = oneLine;
        this.oneSecond = oneSecond;
        this.threeSecond = threeSecond;
        this.title = title;
        this.twoSecond = twoSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingShotGapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingShotGapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_setting_shot_gap, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingShotGapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.four_second;
            // The generic lookup result is assigned to a TextView, so a view with this id that is
            // not a TextView fails with ClassCastException rather than the missing-view exception.
            TextView fourSecond = ViewBindings.findChildViewById(rootView, id);
            if (fourSecond == null) {
                break missingId;
            }

            id = R.id.one_line;
            // oneLine is typed as plain View, so any view class carrying the one_line id satisfies
            // this lookup.
            View oneLine = ViewBindings.findChildViewById(rootView, id);
            if (oneLine == null) {
                break missingId;
            }

            id = R.id.one_second;
            TextView oneSecond = ViewBindings.findChildViewById(rootView, id);
            if (oneSecond == null) {
                break missingId;
            }

            id = R.id.three_second;
            TextView threeSecond = ViewBindings.findChildViewById(rootView, id);
            if (threeSecond == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.two_second;
            TextView twoSecond = ViewBindings.findChildViewById(rootView, id);
            if (twoSecond == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root must be a LinearLayout for the
            // cast.
            return new ViewSettingShotGapBinding((LinearLayout) rootView, fourSecond, oneLine,
                    oneSecond, threeSecond, title, twoSecond);
        }
        // If title is the only missing child, id still holds R.id.title when the block exits, so
        // the message ends with the resource name in package:id/title form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
