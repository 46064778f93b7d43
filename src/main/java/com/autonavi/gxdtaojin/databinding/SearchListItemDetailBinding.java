/*
 * Binds the search-result detail row, a LinearLayout with a shoot area, a divider view and seven
 * text views, to typed final fields. inflate builds the layout and passes its root to bind. bind
 * resolves each child by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the LinearLayout under which the lookups were made.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class SearchListItemDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout layoutShoot;

    /**
     * Typed as plain View, so any view class placed at line_view satisfies bind.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView poiAddress;

    @NonNull
    public final TextView poiDis;

    @NonNull
    public final TextView poiDisNew;

    @NonNull
    public final TextView poiName;

    @NonNull
    public final TextView poiPrice;

    @NonNull
    public final TextView shootDesc;

    @NonNull
    public final TextView shootType;

    /**
     * Private, so a binding can only come from bind, after every view has been found.
     */
    private SearchListItemDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutShoot, @NonNull View lineView,
            @NonNull TextView poiAddress, @NonNull TextView poiDis, @NonNull TextView poiDisNew,
            @NonNull TextView poiName, @NonNull TextView poiPrice, @NonNull TextView shootDesc,
            @NonNull TextView shootType) {
        this.root = rootView;
        this.layoutShoot = layoutShoot;
        this.lineView = lineView;
        this.poiAddress = poiAddress;
        this.poiDis = poiDis;
        this.poiDisNew = poiDisNew;
        this.poiName = poiName;
        this.poiPrice = poiPrice;
        this.shootDesc = shootDesc;
        this.shootType = shootType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and leaves the row unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself; parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.search_list_item_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with attachToParent true and a null parent this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null lookup breaks out with id still holding the failed id. For example, if poi_price
        // is missing, the first six lookups succeed, id remains R.id.poi_price, and the exception
        // below reports it.
        missingId: {
            id = R.id.layoutShoot;
            // The result is cast to the variable's type on assignment, so a view of the wrong
            // class fails here with ClassCastException.
            RelativeLayout layoutShoot = rootView.findViewById(id);
            if (layoutShoot == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.poi_address;
            TextView poiAddress = rootView.findViewById(id);
            if (poiAddress == null) {
                break missingId;
            }

            id = R.id.poi_dis;
            TextView poiDis = rootView.findViewById(id);
            if (poiDis == null) {
                break missingId;
            }

            id = R.id.poi_dis_new;
            TextView poiDisNew = rootView.findViewById(id);
            if (poiDisNew == null) {
                break missingId;
            }

            id = R.id.poi_name;
            TextView poiName = rootView.findViewById(id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.poi_price;
            TextView poiPrice = rootView.findViewById(id);
            if (poiPrice == null) {
                break missingId;
            }

            id = R.id.shoot_desc;
            TextView shootDesc = rootView.findViewById(id);
            if (shootDesc == null) {
                break missingId;
            }

            id = R.id.shoot_type;
            TextView shootType = rootView.findViewById(id);
            if (shootType == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast requires the layout's top
            // element to be a LinearLayout.
            return new SearchListItemDetailBinding((LinearLayout) rootView, layoutShoot, lineView,
                    poiAddress, poiDis, poiDisNew, poiName, poiPrice, shootDesc, shootType);
        }
        // Builds the error text from the resource name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
