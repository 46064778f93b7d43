/*
 * Binds the search-suggestion row, a LinearLayout holding four text views, so callers read them
 * through typed final fields instead of searching by id. inflate creates the row and defers to
 * bind, which resolves each id in turn and throws a NullPointerException naming the first one
 * absent.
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

import com.autonavi.gxdtaojin.R;

public final class SearchListSuggestItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView poiAddress;

    @NonNull
    public final TextView poiName;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSuglistShootTypeTv;

    /**
     * Private, so only bind constructs it, after every view has been checked for null.
     */
    private SearchListSuggestItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView poiAddress, @NonNull TextView poiName, @NonNull TextView tvInfo,
            @NonNull TextView tvSuglistShootTypeTv) {
        this.root = rootView;
        this.poiAddress = poiAddress;
        this.poiName = poiName;
        this.tvInfo = tvInfo;
        this.tvSuglistShootTypeTv = tvSuglistShootTypeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row's own root, whichever parent is given.
        View root = inflater.inflate(R.layout.search_list_suggest_item, parent, false);
        if (attachToParent) {
            // A null parent here throws a NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListSuggestItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in order and the first null exits the block, leaving id on that view; if
        // tvInfo were missing, id would stay R.id.tvInfo.
        missingId: {
            id = R.id.poi_address;
            TextView poiAddress = rootView.findViewById(id);
            if (poiAddress == null) {
                break missingId;
            }

            id = R.id.poi_name;
            TextView poiName = rootView.findViewById(id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_suglist_shootTypeTv;
            TextView tvSuglistShootTypeTv = rootView.findViewById(id);
            if (tvSuglistShootTypeTv == null) {
                break missingId;
            }

            // The cast needs the row's root to be a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new SearchListSuggestItemBinding((LinearLayout) rootView, poiAddress, poiName,
                    tvInfo, tvSuglistShootTypeTv);
        }
        // The resource name of the id that failed becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
