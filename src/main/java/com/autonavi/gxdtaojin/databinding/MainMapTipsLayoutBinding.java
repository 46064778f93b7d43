/*
 * Holds the main_map_tips_layout tree: a LinearLayout root containing a close button, two
 * RelativeLayout areas and a task count text. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the first missing id. An instance exists only when every field was
 * found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class MainMapTipsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button closeBtn;

    @NonNull
    public final RelativeLayout rlOperation;

    @NonNull
    public final RelativeLayout rlRefresh;

    @NonNull
    public final TextView tvTaskNum;

    private MainMapTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
            @NonNull RelativeLayout rlOperation, @NonNull RelativeLayout rlRefresh,
            @NonNull TextView tvTaskNum) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.rlOperation = rlOperation;
        this.rlRefresh = rlRefresh;
        this.tvTaskNum = tvTaskNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMapTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMapTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that the root gets layout params from parent but is not
        // attached yet. attachToParent decides whether addView runs, and it must then have a
        // non-null parent.
        View root = inflater.inflate(R.layout.main_map_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMapTipsLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // The lookup order is closeBtn, rl_operation, rlRefresh, tv_task_num. A layout lacking
        // only rlRefresh breaks with id set to R.id.rlRefresh after the first two checks pass.
        missingId: {
            id = R.id.closeBtn;
            // The explicit cast gives the same result as the inferred type used on the other
            // lookups. A view with this id that is not a Button throws ClassCastException rather
            // than returning null.
            Button closeBtn = (Button) rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.rl_operation;
            RelativeLayout rlOperation = rootView.findViewById(id);
            if (rlOperation == null) {
                break missingId;
            }

            id = R.id.rlRefresh;
            RelativeLayout rlRefresh = rootView.findViewById(id);
            if (rlRefresh == null) {
                break missingId;
            }

            id = R.id.tv_task_num;
            TextView tvTaskNum = rootView.findViewById(id);
            if (tvTaskNum == null) {
                break missingId;
            }

            return new MainMapTipsLayoutBinding((LinearLayout) rootView, closeBtn, rlOperation,
                    rlRefresh, tvTaskNum);
        }
        // getResourceName resolves the failing id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
