/*
 * Binds one inflated dialog_fullscreen_avatar layout, a RelativeLayout root with a single
 * ImageView, so callers can inflate it or wrap an existing root and reach the image view directly.
 * bind throws NullPointerException naming the id when that ImageView is absent, so a binding
 * created by bind has both fields set.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogFullscreenAvatarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView fullscreenAvatarIv;

    public DialogFullscreenAvatarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fullscreenAvatarIv) {
        this.rootView = rootView;
        this.fullscreenAvatarIv = fullscreenAvatarIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullscreenAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullscreenAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attaching is done by hand afterwards, and a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fullscreen_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullscreenAvatarBinding bind(@NonNull View rootView) {
        // id sits outside the labelled block so the code after it can still name the lookup that
        // failed.
        int id;
        missingId: {
            id = R.id.fullscreen_avatar_iv;
            ImageView fullscreenAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenAvatarIv == null) {
                break missingId;
            }

            // The RelativeLayout cast of the root runs only after the image view was found, so a
            // wrong root type surfaces here as ClassCastException.
            return new DialogFullscreenAvatarBinding((RelativeLayout) rootView, fullscreenAvatarIv);
        }
        // Reached only by the break above; it converts the missing id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
