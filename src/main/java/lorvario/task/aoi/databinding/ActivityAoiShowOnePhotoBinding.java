/*
 * Gives the single-photo screen typed access to its root ConstraintLayout, back and main images,
 * title text and toolbar. inflate builds the layout and delegates to bind, which resolves the four
 * children by id in order and either returns a new binding or throws naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ActivityAoiShowOnePhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    public ActivityAoiShowOnePhotoBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView backImage, @NonNull ImageView image, @NonNull TextView titleText,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.backImage = backImage;
        this.image = image;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAoiShowOnePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAoiShowOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the root afterwards lets the parent shape layout
        // params while bind always receives the inflated root itself, not the parent.
        View root = inflater.inflate(AppResources2.layout.activity_aoi_show_one_photo, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAoiShowOnePhotoBinding bind(@NonNull View rootView) {
        int id;
        // The id variable tracks the current lookup, so leaving the block early reports that exact
        // id; e.g. a layout lacking only the title text view fails naming title_text_view even
        // though both images were found.
        missingId: {
            id = AppResources2.id.mBackImageView;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = AppResources2.id.mImageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources2.id.title_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast, not found by id; a root of any other type throws
            // ClassCastException here.
            return new ActivityAoiShowOnePhotoBinding((ConstraintLayout) rootView, backImage, image,
                    titleText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
