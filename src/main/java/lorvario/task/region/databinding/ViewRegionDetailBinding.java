/*
 * Wraps the view_region_detail layout in an object that holds a direct reference to each of its
 * required child views, so callers avoid repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up every child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The root of the layout must be a
 * ConstraintLayout, because bind casts it to one. Once built, every field is final and points into
 * that single view tree.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;

import unnamed.AppResources3;

public final class ViewRegionDetailBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout; getRoot returns this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressTv;

    /**
     * Found under the btn_go_map_guide id; the field name does not match the id.
     */
    @NonNull
    public final IconTextButton goMapGuideButton;

    /**
     * Found under the btn_ll id.
     */
    @NonNull
    public final LinearLayout buttonLl;

    @NonNull
    public final ConstraintLayout detailInfoCl;

    @NonNull
    public final TextView distanceTv;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View emptyPlaceHolder;

    /**
     * leftButton and rightButton are plain TextViews, not Button widgets.
     */
    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView predictIncomeTv;

    @NonNull
    public final TextView predictShopNumTv;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final TextView shopPriceTv;

    @NonNull
    public final TextView tipsTv;

    /**
     * Stores views that have already been looked up and checks none of them; bind is the path that
     * confirms each one exists before calling this.
     */
    public ViewRegionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
            @NonNull IconTextButton goMapGuideButton, @NonNull LinearLayout buttonLl,
            @NonNull ConstraintLayout detailInfoCl, @NonNull TextView distanceTv,
            @NonNull View dividerView, @NonNull View emptyPlaceHolder, @NonNull TextView leftButton,
            @NonNull TextView nameTv, @NonNull TextView predictIncomeTv,
            @NonNull TextView predictShopNumTv, @NonNull TextView progressTv,
            @NonNull TextView rightButton, @NonNull TextView shopPriceTv, @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.goMapGuideButton = goMapGuideButton;
        this.buttonLl = buttonLl;
        this.detailInfoCl = detailInfoCl;
        this.distanceTv = distanceTv;
        this.dividerView = dividerView;
        this.emptyPlaceHolder = emptyPlaceHolder;
        this.leftButton = leftButton;
        this.nameTv = nameTv;
        this.predictIncomeTv = predictIncomeTv;
        this.predictShopNumTv = predictShopNumTv;
        this.progressTv = progressTv;
        this.rightButton = rightButton;
        this.shopPriceTv = shopPriceTv;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent. LayoutInflater then creates no layout params for the root from its
     * layout attributes, so whoever adds the root later must supply them.
     */
    @NonNull
    public static ViewRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, but still passes the parent so it can build
        // layout params for the root. The root is then added by hand only when asked. If
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(AppResources3.Layout.view_region_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRegionDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the throw below can name
        // the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out, skipping the return and falling through to
        // the throw. Only a complete set of views reaches the constructor.
        missingId: {
            id = AppResources3.Id.address_tv;
            // findChildViewById searches the children of rootView for the given id and returns
            // null when none matches.
            TextView addressTv = ViewBindings.findChildViewById(rootView, id);
            if (addressTv == null) {
                break missingId;
            }

            id = AppResources3.Id.btn_go_map_guide;
            IconTextButton goMapGuideButton = ViewBindings.findChildViewById(rootView, id);
            if (goMapGuideButton == null) {
                break missingId;
            }

            id = AppResources3.Id.btn_ll;
            LinearLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
            if (buttonLl == null) {
                break missingId;
            }

            id = AppResources3.Id.detail_info_cl;
            ConstraintLayout detailInfoCl = ViewBindings.findChildViewById(rootView, id);
            if (detailInfoCl == null) {
                break missingId;
            }

            id = AppResources3.Id.distance_tv;
            TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceTv == null) {
                break missingId;
            }

            id = AppResources3.Id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = AppResources3.Id.empty_place_holder;
            View emptyPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceHolder == null) {
                break missingId;
            }

            id = AppResources3.Id.left_button;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = AppResources3.Id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = AppResources3.Id.predict_income_tv;
            TextView predictIncomeTv = ViewBindings.findChildViewById(rootView, id);
            if (predictIncomeTv == null) {
                break missingId;
            }

            id = AppResources3.Id.predict_shop_num_tv;
            TextView predictShopNumTv = ViewBindings.findChildViewById(rootView, id);
            if (predictShopNumTv == null) {
                break missingId;
            }

            id = AppResources3.Id.progress_tv;
            TextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            id = AppResources3.Id.right_button;
            TextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = AppResources3.Id.shop_price_tv;
            TextView shopPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (shopPriceTv == null) {
                break missingId;
            }

            id = AppResources3.Id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ViewRegionDetailBinding((ConstraintLayout) rootView, addressTv,
                    goMapGuideButton, buttonLl, detailInfoCl, distanceTv, dividerView,
                    emptyPlaceHolder, leftButton, nameTv, predictIncomeTv, predictShopNumTv,
                    progressTv, rightButton, shopPriceTv, tipsTv);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message says which view was missing, not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
