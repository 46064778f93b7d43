/*
 * Binds the verify_areas_layout layout to typed fields: a LinearLayout root with a help icon, an
 * items container and three text views. inflate inflates the layout and passes it to bind. bind
 * looks up the five children by ID in order and builds the binding only after all are found;
 * otherwise it throws with the name of the first ID not found.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class VerifyAreasLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView addText;
    @NonNull
    public final LinearLayout itemsContainer;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout root;

    /**
     * Parameter names keep the layout ID names while the fields use descriptive ones. tvAdd,
     * tvName and tvPrice are all TextView, so their positions must match the assignments below or
     * the text fields swap silently.
     */
    public VerifyAreasLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp, @NonNull LinearLayout layoutItemsContainer, @NonNull TextView tvAdd, @NonNull TextView tvName, @NonNull TextView tvPrice) {
        this.root = rootView;
        this.helpIcon = ivHelp;
        this.itemsContainer = layoutItemsContainer;
        this.addText = tvAdd;
        this.nameText = tvName;
        this.priceText = tvPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VerifyAreasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyAreasLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params but is not attached to here; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.verify_areas_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyAreasLayoutBinding bind(@NonNull View rootView) {
        // Example: if tvAdd is absent, ivHelp and layoutItemsContainer are found, id is then
        // R.id.tvAdd, and the exception names tvAdd.
        int id = R.id.ivHelp;
        ImageView ivHelp = ViewBindings.findChildViewById(rootView, R.id.ivHelp);
        if (ivHelp != null) {
            id = R.id.layoutItemsContainer;
            LinearLayout layoutItemsContainer = ViewBindings.findChildViewById(rootView, R.id.layoutItemsContainer);
            if (layoutItemsContainer != null) {
                id = R.id.tvAdd;
                TextView tvAdd = ViewBindings.findChildViewById(rootView, R.id.tvAdd);
                if (tvAdd != null) {
                    id = R.id.tvName;
                    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
                    if (tvName != null) {
                        id = R.id.tvPrice;
                        TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tvPrice);
                        if (tvPrice != null) {
                            // Arguments follow the lookup order, which is also the constructor's
                            // parameter order; the root cast to LinearLayout runs last.
                            return new VerifyAreasLayoutBinding((LinearLayout) rootView, ivHelp, layoutItemsContainer, tvAdd, tvName, tvPrice);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
