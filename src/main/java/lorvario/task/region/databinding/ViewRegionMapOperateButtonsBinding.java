/*
 * Binds a small group of three map control buttons whose layout is inflated straight into a parent
 * the caller supplies. Unlike a standalone layout, the parent serves as the binding's root:
 * inflate attaches the layout's children to it, and bind then finds each button inside it. If any
 * of the three ids is missing, bind throws and names that id.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class ViewRegionMapOperateButtonsBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView locateButton;

    @NonNull
    public final AppCompatImageView zoomInButton;

    @NonNull
    public final AppCompatImageView zoomOutButton;

    public ViewRegionMapOperateButtonsBinding(@NonNull View rootView,
            @NonNull AppCompatImageView locateButton, @NonNull AppCompatImageView zoomInButton,
            @NonNull AppCompatImageView zoomOutButton) {
        this.rootView = rootView;
        this.locateButton = locateButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRegionMapOperateButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly even though the parameter is marked @NonNull; without a parent the
        // inflated content would have nowhere to attach.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root and no attach flag adds the layout's content to parent at
        // once. Binding then runs against parent itself.
        inflater.inflate(AppResources3.Layout.view_region_map_operate_buttons, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewRegionMapOperateButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Found under the mapLocateView id; the field names differ from their ids (mapZoomIn
            // becomes zoomInButton, mapZoomOut becomes zoomOutButton).
            id = AppResources3.Id.mapLocateView;
            AppCompatImageView locateButton = ViewBindings.findChildViewById(rootView, id);
            if (locateButton == null) {
                break missingId;
            }

            id = AppResources3.Id.mapZoomIn;
            AppCompatImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) {
                break missingId;
            }

            id = AppResources3.Id.mapZoomOut;
            AppCompatImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutButton == null) {
                break missingId;
            }

            return new ViewRegionMapOperateButtonsBinding(rootView, locateButton, zoomInButton,
                    zoomOutButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
