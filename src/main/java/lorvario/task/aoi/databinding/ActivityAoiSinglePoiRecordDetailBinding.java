/*
 * Collects the single-record detail screen's root and ten child views, from audit reason and
 * header through the record list and totals to the toolbar's back, info and title views, into one
 * set of final typed references. Both inflate overloads build the layout resource and route its
 * root through bind. bind resolves each child by id in a fixed order and stops at the first that
 * is missing, throwing with that id's resource name; only when all ten are present does it
 * construct the binding around the root.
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

public final class ActivityAoiSinglePoiRecordDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView auditReason;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView income;

    @NonNull
    public final RecyclerView recordListRv;

    @NonNull
    public final TextView listTitle;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBackImg;

    @NonNull
    public final ImageView toolbarInfoImg;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores the given views without checking them; bind is the path that ensures each was found
     * under the root.
     */
    public ActivityAoiSinglePoiRecordDetailBinding(@NonNull ConstraintLayout root,
            @NonNull TextView auditReason, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView income, @NonNull RecyclerView recordListRv,
            @NonNull TextView listTitle, @NonNull TextView totalPrice, @NonNull Toolbar toolbar,
            @NonNull ImageView toolbarBackImg, @NonNull ImageView toolbarInfoImg,
            @NonNull TextView toolbarTitle) {
        this.root = root;
        this.auditReason = auditReason;
        this.headerLayout = headerLayout;
        this.income = income;
        this.recordListRv = recordListRv;
        this.listTitle = listTitle;
        this.totalPrice = totalPrice;
        this.toolbar = toolbar;
        this.toolbarBackImg = toolbarBackImg;
        this.toolbarInfoImg = toolbarInfoImg;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAoiSinglePoiRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAoiSinglePoiRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below rather than by the inflater, which would otherwise return
        // the parent instead of the layout's root.
        View root = inflater.inflate(AppResources2.layout.activity_aoi_single_poi_record_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAoiSinglePoiRecordDetailBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned just before each lookup, the break carries the failing id out of
        // the block; with the audit reason and list title both absent, the error names only the
        // audit reason, the first in order.
        missingId: {
            id = AppResources2.id.mRecordAuditReason;
            TextView auditReason = ViewBindings.findChildViewById(rootView, id);
            if (auditReason == null) {
                break missingId;
            }

            // The header and income ids match the ones the pack record detail binding uses, while
            // the total price here comes from mRecordTotalPrice, not mRecordDetailTotalPrice.
            id = AppResources2.id.mRecordDetailHeader;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordDetailIncome;
            TextView income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordListRv;
            // The lookup's return type follows the variable, so a view with this id that is not a
            // RecyclerView throws ClassCastException at this assignment rather than giving null.
            RecyclerView recordListRv = ViewBindings.findChildViewById(rootView, id);
            if (recordListRv == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordListTitle;
            TextView listTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            id = AppResources2.id.mRecordTotalPrice;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            id = AppResources2.id.mToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources2.id.mToolbarBackImg;
            ImageView toolbarBackImg = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackImg == null) {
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

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // here.
            return new ActivityAoiSinglePoiRecordDetailBinding((ConstraintLayout) rootView,
                    auditReason, headerLayout, income, recordListRv, listTitle, totalPrice, toolbar,
                    toolbarBackImg, toolbarInfoImg, toolbarTitle);
        }
        // getResourceName converts the numeric id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
