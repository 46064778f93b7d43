/*
 * Holds typed references to the views of the item_new_poi_excitation_legal layout, so callers can
 * reach them without repeated id lookups. Both inflate overloads build the layout and pass the new
 * root to bind. bind looks up each required child by id and passes all six, with the FrameLayout
 * root, to the constructor. If any id is absent, bind throws a NullPointerException naming the
 * first one it could not find, so removing or renaming one of these ids breaks binding at once.
 * The fields are final and set once, so they keep pointing at the views that existed when bind
 * ran.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemNewPoiExcitationLegalBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout btnCl;

    @NonNull
    public final TextView btnSubtitleTv;

    @NonNull
    public final TextView btnTitleTv;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    public ItemNewPoiExcitationLegalBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout btnCl, @NonNull TextView btnSubtitleTv,
            @NonNull TextView btnTitleTv, @NonNull TextView labelTv, @NonNull TextView subTitleTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.btnCl = btnCl;
        this.btnSubtitleTv = btnSubtitleTv;
        this.btnTitleTv = btnTitleTv;
        this.labelTv = labelTv;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The root is the view bind received, cast to FrameLayout, so the layout's top element
        // must be a FrameLayout or bind throws ClassCastException.
        return rootView;
    }

    @NonNull
    public static ItemNewPoiExcitationLegalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewPoiExcitationLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so parent only supplies layout params; the root is
        // added by hand below, which means a true flag needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.item_new_poi_excitation_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewPoiExcitationLegalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_cl;
            ConstraintLayout btnCl = ViewBindings.findChildViewById(rootView, id);
            if (btnCl == null) {
                break missingId;
            }

            id = R.id.btn_subtitle_tv;
            TextView btnSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (btnSubtitleTv == null) {
                break missingId;
            }

            id = R.id.btn_title_tv;
            TextView btnTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (btnTitleTv == null) {
                break missingId;
            }

            id = R.id.label_tv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemNewPoiExcitationLegalBinding((FrameLayout) rootView, btnCl,
                    btnSubtitleTv, btnTitleTv, labelTv, subTitleTv, titleTv);
        }
        // Reached only through a break, with id left at the lookup that failed: if btn_cl is found
        // but btn_subtitle_tv is not, the message carries the resource name of
        // R.id.btn_subtitle_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
