/*
 * Binds the record-detail layout's root and eight named child views into one object of typed,
 * final references. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind, which looks the children up by id in a fixed order. If every child is found,
 * bind wraps them with the root in a new instance; at the first absent one it throws instead,
 * naming that id. Callers then reach the header texts, list, toolbar views and totals through the
 * public fields.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ActivityAoiPackRecordDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView headerTip;

    @NonNull
    public final TextView income;

    @NonNull
    public final RecyclerView recordDetailRv;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarInfoImg;

    @NonNull
    public final TextView toolbarTitle;

    public ActivityAoiPackRecordDetailBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView headerTip,
            @NonNull TextView income, @NonNull RecyclerView recordDetailRv,
            @NonNull TextView totalPrice, @NonNull Toolbar toolbar,
            @NonNull ImageView toolbarInfoImg, @NonNull TextView toolbarTitle) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.headerTip = headerTip;
        this.income = income;
        this.recordDetailRv = recordDetailRv;
        this.totalPrice = totalPrice;
        this.toolbar = toolbar;
        this.toolbarInfoImg = toolbarInfoImg;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAoiPackRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and gets no layout params from any
        // container; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAoiPackRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off in this call and done separately below, so bind receives the
        // layout's own root either way; the parent is still passed so the inflater can give that
        // root layout params.
        View root = inflater.inflate(AppResources2.layout.activity_aoi_pack_record_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAoiPackRecordDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id holding the one that failed.
        // Order decides the report: if both the header tip and the toolbar are absent, only the
        // header tip is named.
        missingId: {
            id = AppResources2.id.mRecordDetailHeader;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordDetailHeaderTip;
            TextView headerTip = ViewBindings.findChildViewById(rootView, id);
            if (headerTip == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordDetailIncome;
            TextView income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordDetailRv;
            RecyclerView recordDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (recordDetailRv == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordDetailTotalPrice;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            id = AppResources2.id.mToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources2.id.mToolbarInfoImg;
            ImageView toolbarInfoImg = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInfoImg == null) {
                break missingId;
            }

            id = AppResources2.id.mToolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException even after all children were
            // found.
            return new ActivityAoiPackRecordDetailBinding((ConstraintLayout) rootView, headerLayout,
                    headerTip, income, recordDetailRv, totalPrice, toolbar, toolbarInfoImg,
                    toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
