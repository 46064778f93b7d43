/*
 * Binds the map search-result title bar, a LinearLayout holding a back button, a search text view
 * and two clickable-looking LinearLayout containers, to typed final fields. inflate builds the bar
 * and passes the root to bind, which looks up each id in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class SearchResultMapTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btnBack;

    /**
     * Typed as LinearLayout, not Button, so only LinearLayout members are available through this
     * field.
     */
    @NonNull
    public final LinearLayout listShowBtn;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final LinearLayout titleLeftButton;

    private SearchResultMapTitleBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull LinearLayout listShowBtn, @NonNull TextView searchText,
            @NonNull LinearLayout titleLeftButton) {
        this.root = rootView;
        this.btnBack = btnBack;
        this.listShowBtn = listShowBtn;
        this.searchText = searchText;
        this.titleLeftButton = titleLeftButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultMapTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the returned bar is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultMapTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the bar itself; any parent only contributes layout
        // params.
        View root = inflater.inflate(R.layout.search_result_map_title, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultMapTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The first null lookup exits this block with id still set; for example, a missing
        // search_text leaves id at R.id.search_text.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.list_show_btn;
            LinearLayout listShowBtn = rootView.findViewById(id);
            if (listShowBtn == null) {
                break missingId;
            }

            id = R.id.search_text;
            TextView searchText = rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.title_left_button;
            LinearLayout titleLeftButton = rootView.findViewById(id);
            if (titleLeftButton == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the root must be a LinearLayout or the
            // cast fails.
            return new SearchResultMapTitleBinding((LinearLayout) rootView, btnBack, listShowBtn,
                    searchText, titleLeftButton);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
