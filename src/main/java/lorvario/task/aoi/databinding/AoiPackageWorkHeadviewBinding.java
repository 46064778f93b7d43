/*
 * Wraps the package-work header layout, holding its root ConstraintLayout and five child views for
 * community text, an indicator icon, price and a task mark. inflate creates the layout and passes
 * its root to bind, which resolves each child by id in turn and either builds the binding or
 * throws naming the first id that was not found.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class AoiPackageWorkHeadviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView communityDetailInfo;

    @NonNull
    public final TextView communityName;

    @NonNull
    public final ImageView indicateIcon;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView taskMark;

    public AoiPackageWorkHeadviewBinding(@NonNull ConstraintLayout root,
            @NonNull TextView communityDetailInfo, @NonNull TextView communityName,
            @NonNull ImageView indicateIcon, @NonNull TextView price, @NonNull TextView taskMark) {
        this.root = root;
        this.communityDetailInfo = communityDetailInfo;
        this.communityName = communityName;
        this.indicateIcon = indicateIcon;
        this.price = price;
        this.taskMark = taskMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AoiPackageWorkHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and its layout params come from no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AoiPackageWorkHeadviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout's root; when asked, the root
        // is added to the parent by hand afterwards, which needs parent to be non-null.
        View root = inflater.inflate(AppResources2.layout.aoi_package_work_headview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AoiPackageWorkHeadviewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated ahead of every lookup so the break carries the failing one out; e.g. if
        // indicateIcon and taskMark are both missing, only indicateIcon is named.
        missingId: {
            id = AppResources2.id.communityDetailInfo;
            TextView communityDetailInfo = ViewBindings.findChildViewById(rootView, id);
            if (communityDetailInfo == null) {
                break missingId;
            }

            id = AppResources2.id.communityName;
            TextView communityName = ViewBindings.findChildViewById(rootView, id);
            if (communityName == null) {
                break missingId;
            }

            id = AppResources2.id.indicateIcon;
            ImageView indicateIcon = ViewBindings.findChildViewById(rootView, id);
            if (indicateIcon == null) {
                break missingId;
            }

            id = AppResources2.id.priceTv;
            // The price field is filled from the priceTv id.
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = AppResources2.id.taskMark;
            TextView taskMark = ViewBindings.findChildViewById(rootView, id);
            if (taskMark == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException even
            // after all five children were found.
            return new AoiPackageWorkHeadviewBinding((ConstraintLayout) rootView,
                    communityDetailInfo, communityName, indicateIcon, price, taskMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
