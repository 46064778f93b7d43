/*
 * Binds the fragment_map_area_add_road layout to typed fields so callers reach its views without
 * repeated lookups. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id, wraps the included bottom and title layouts in their own binding classes,
 * and passes everything to the private constructor. A missing child stops binding with a
 * NullPointerException naming the resource, so the layout XML and this class must change together.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class FragmentMapAreaAddRoadBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated RelativeLayout itself.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nested binding built in bind from the view with id bottom_layout, giving typed access to
     * that included layout.
     */
    @NonNull
    public final LayoutMapWorkingBottomBinding bottomLayout;

    @NonNull
    public final Button btnNextOrAdd;

    @NonNull
    public final Button btnSimulateData;

    @NonNull
    public final CheckBox ckASide;

    @NonNull
    public final CheckBox ckBSide;

    @NonNull
    public final EditText etSimulateDataCount;

    @NonNull
    public final EditText etSimulateDataOri;

    @NonNull
    public final ImageView ivExclamation;

    @NonNull
    public final ImageView ivRoadModify;

    @NonNull
    public final LinearLayout llSimulateData;

    @NonNull
    public final RelativeLayout rlAdding;

    /**
     * Not a child lookup: bind fills this with the root view, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout rlAreaWorkingAddRoadLayout;

    @NonNull
    public final RelativeLayout rlMapElementButton;

    @NonNull
    public final RelativeLayout rlTip;

    /**
     * Nested binding for the included title layout, built from the view with id titleLayout.
     */
    @NonNull
    public final BaseTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvNextOrAdd;

    /**
     * Private, so instances come only from bind. Arguments are positional, and
     * mRlAreaWorkingAddRoadLayout sits before rlAdding here, unlike the field order, so a new view
     * must go into the same slot in this list and in the call inside bind.
     */
    private FragmentMapAreaAddRoadBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutMapWorkingBottomBinding bottomLayout, @NonNull Button btnNextOrAdd,
            @NonNull Button btnSimulateData, @NonNull CheckBox ckASide, @NonNull CheckBox ckBSide,
            @NonNull EditText etSimulateDataCount, @NonNull EditText etSimulateDataOri,
            @NonNull ImageView ivExclamation, @NonNull ImageView ivRoadModify, @NonNull LinearLayout llSimulateData,
            @NonNull RelativeLayout mRlAreaWorkingAddRoadLayout, @NonNull RelativeLayout rlAdding,
            @NonNull RelativeLayout rlMapElementButton, @NonNull RelativeLayout rlTip,
            @NonNull BaseTitleLayoutBinding titleLayout, @NonNull TextView tvNextOrAdd) {
        this.rootLayout = rootView;
        this.bottomLayout = bottomLayout;
        this.btnNextOrAdd = btnNextOrAdd;
        this.btnSimulateData = btnSimulateData;
        this.ckASide = ckASide;
        this.ckBSide = ckBSide;
        this.etSimulateDataCount = etSimulateDataCount;
        this.etSimulateDataOri = etSimulateDataOri;
        this.ivExclamation = ivExclamation;
        this.ivRoadModify = ivRoadModify;
        this.llSimulateData = llSimulateData;
        this.rlAreaWorkingAddRoadLayout = mRlAreaWorkingAddRoadLayout;
        this.rlAdding = rlAdding;
        this.rlMapElementButton = rlMapElementButton;
        this.rlTip = rlTip;
        this.titleLayout = titleLayout;
        this.tvNextOrAdd = tvNextOrAdd;
    }

    /**
     * Gives callers the top view to attach, for example to return from a fragment's onCreateView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout_* attributes have nothing to build LayoutParams from, so
     * they are dropped until the view is added somewhere.
     */
    @NonNull
    public static FragmentMapAreaAddRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static FragmentMapAreaAddRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the matching LayoutParams, while false keeps the
        // return value as the layout's own root, which bind casts to RelativeLayout; with true,
        // inflate would return parent instead.
        View root = inflater.inflate(R.layout.fragment_map_area_add_road, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so when a view is missing the break leaves
     * that id behind for the error message; the lookup order decides which id is reported when
     * several are missing.
     */
    @NonNull
    public static FragmentMapAreaAddRoadBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id and report it below.
        int id;
        missingId: {
            id = R.id.bottom_layout;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null rather than throwing.
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // Wraps the included bottom layout's subtree before moving on to the next lookup.
            LayoutMapWorkingBottomBinding bindingBottomLayout = LayoutMapWorkingBottomBinding.bind(bottomLayout);
            id = R.id.btnNextOrAdd;
            Button btnNextOrAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnNextOrAdd == null) {
                break missingId;
            }
            id = R.id.btnSimulateData;
            Button btnSimulateData = ViewBindings.findChildViewById(rootView, id);
            if (btnSimulateData == null) {
                break missingId;
            }
            id = R.id.ckASide;
            CheckBox ckASide = ViewBindings.findChildViewById(rootView, id);
            if (ckASide == null) {
                break missingId;
            }
            id = R.id.ckBSide;
            CheckBox ckBSide = ViewBindings.findChildViewById(rootView, id);
            if (ckBSide == null) {
                break missingId;
            }
            id = R.id.etSimulateDataCount;
            EditText etSimulateDataCount = ViewBindings.findChildViewById(rootView, id);
            if (etSimulateDataCount == null) {
                break missingId;
            }
            id = R.id.etSimulateDataOri;
            EditText etSimulateDataOri = ViewBindings.findChildViewById(rootView, id);
            if (etSimulateDataOri == null) {
                break missingId;
            }
            id = R.id.ivExclamation;
            ImageView ivExclamation = ViewBindings.findChildViewById(rootView, id);
            if (ivExclamation == null) {
                break missingId;
            }
            id = R.id.ivRoadModify;
            ImageView ivRoadModify = ViewBindings.findChildViewById(rootView, id);
            if (ivRoadModify == null) {
                break missingId;
            }
            id = R.id.llSimulateData;
            LinearLayout llSimulateData = ViewBindings.findChildViewById(rootView, id);
            if (llSimulateData == null) {
                break missingId;
            }
            // Taken from rootView by cast, with no null check; a root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout mRlAreaWorkingAddRoadLayout = (RelativeLayout) rootView;
            id = R.id.rlAdding;
            RelativeLayout rlAdding = ViewBindings.findChildViewById(rootView, id);
            if (rlAdding == null) {
                break missingId;
            }
            id = R.id.rlMapElementButton;
            RelativeLayout rlMapElementButton = ViewBindings.findChildViewById(rootView, id);
            if (rlMapElementButton == null) {
                break missingId;
            }
            id = R.id.rlTip;
            RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
            if (rlTip == null) {
                break missingId;
            }
            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            BaseTitleLayoutBinding bindingTitleLayout = BaseTitleLayoutBinding.bind(titleLayout);
            id = R.id.tvNextOrAdd;
            TextView tvNextOrAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvNextOrAdd == null) {
                break missingId;
            }

            // rootView is passed twice, once as rootLayout and once as rlAreaWorkingAddRoadLayout.
            return new FragmentMapAreaAddRoadBinding((RelativeLayout) rootView, bindingBottomLayout, btnNextOrAdd,
                    btnSimulateData, ckASide, ckBSide, etSimulateDataCount, etSimulateDataOri, ivExclamation,
                    ivRoadModify, llSimulateData, mRlAreaWorkingAddRoadLayout, rlAdding, rlMapElementButton, rlTip,
                    bindingTitleLayout, tvNextOrAdd);
        }
        // Reached only by a break. getResourceName turns the numeric id into a package:type/entry
        // name, so a missing rlTip gives a message ending in id/rlTip.
        String missingId = rootView.getResources().getResourceName(id);
        // Also surfaces from either inflate method, since both end by calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
