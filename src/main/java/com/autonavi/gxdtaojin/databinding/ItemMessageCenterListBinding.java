/*
 * Binds the item_message_center_list layout, whose root is a LinearLayout, to typed fields for a
 * title text, a content text, a time text and a red tip image. Both inflate overloads create the
 * tree and pass it to bind. bind checks four child ids in order and throws a NullPointerException
 * naming the first one that is missing. pushRoot is not looked up; it is the root view itself, so
 * pushRoot and getRoot() return the same object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemMessageCenterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pushContent;

    @NonNull
    public final ImageView pushRedTip;

    @NonNull
    public final LinearLayout pushRoot;

    @NonNull
    public final TextView pushTime;

    @NonNull
    public final TextView pushTitle;

    private ItemMessageCenterListBinding(@NonNull LinearLayout rootView, @NonNull TextView pushContent,
            @NonNull ImageView pushRedTip, @NonNull LinearLayout pushRoot, @NonNull TextView pushTime,
            @NonNull TextView pushTitle) {
        this.rootView = rootView;
        this.pushContent = pushContent;
        this.pushRedTip = pushRedTip;
        this.pushRoot = pushRoot;
        this.pushTime = pushTime;
        this.pushTitle = pushTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageCenterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageCenterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false gives the root layout params from parent without attaching it; the
        // separate addView does the attaching. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_message_center_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageCenterListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // The checks run in the order push_content, push_red_tip, push_time, push_title. If both
        // content and time are absent, the message names push_content, because the block exits at
        // the first null.
        missingId: {
            id = R.id.push_content;
            TextView pushContent = rootView.findViewById(id);
            if (pushContent == null) {
                break missingId;
            }

            id = R.id.push_red_tip;
            ImageView pushRedTip = rootView.findViewById(id);
            if (pushRedTip == null) {
                break missingId;
            }

            // No null check is needed here because rootView itself is the value. This cast fails
            // only with ClassCastException, when the root is not a LinearLayout.
            LinearLayout pushRoot = (LinearLayout) rootView;

            id = R.id.push_time;
            TextView pushTime = rootView.findViewById(id);
            if (pushTime == null) {
                break missingId;
            }

            id = R.id.push_title;
            TextView pushTitle = rootView.findViewById(id);
            if (pushTitle == null) {
                break missingId;
            }

            return new ItemMessageCenterListBinding((LinearLayout) rootView, pushContent, pushRedTip,
                    pushRoot, pushTime, pushTitle);
        }
        // This point is reached only through a break, so id still holds the id of the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
