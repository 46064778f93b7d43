/*
 * Gives typed access to the map control views of the view_aoi_map_operate_buttons layout: locate,
 * zoom in and zoom out icons with a divider, detect and overview icons with their text views, and
 * a CannotFoundButton. The layout is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. bind looks up the nine required
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.aoi.base.ui.view.CannotFoundButton;

import unnamed.AppResources2;

public final class ViewAoiMapOperateButtonsBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or whatever view bind received; it is not cast, so any View
   * type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CannotFoundButton cannotFoundButton;

  @NonNull
  public final TextView detectTextView;

  @NonNull
  public final ImageView detectView;

  @NonNull
  public final ImageView mapLocateView;

  @NonNull
  public final ImageView mapZoomInView;

  @NonNull
  public final View mapZoomInOutDivider;

  @NonNull
  public final ImageView mapZoomOutView;

  @NonNull
  public final TextView overviewTextView;

  @NonNull
  public final ImageView overviewView;

  public ViewAoiMapOperateButtonsBinding(@NonNull View rootView,
      @NonNull CannotFoundButton cannotFoundButton, @NonNull TextView detectTextView,
      @NonNull ImageView detectView, @NonNull ImageView mapLocateView,
      @NonNull ImageView mapZoomInView, @NonNull View mapZoomInOutDivider,
      @NonNull ImageView mapZoomOutView, @NonNull TextView overviewTextView,
      @NonNull ImageView overviewView) {
    this.rootView = rootView;
    this.cannotFoundButton = cannotFoundButton;
    this.detectTextView = detectTextView;
    this.detectView = detectView;
    this.mapLocateView = mapLocateView;
    this.mapZoomInView = mapZoomInView;
    this.mapZoomInOutDivider = mapZoomInOutDivider;
    this.mapZoomOutView = mapZoomOutView;
    this.overviewTextView = overviewTextView;
    this.overviewView = overviewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAoiMapOperateButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then searches
    // parent itself, which is why there is no attachToParent option.
    inflater.inflate(AppResources2.layout.view_aoi_map_operate_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAoiMapOperateButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on a break id still holds the one that failed.
    // For example, if detectTextView is absent, id is left at AppResources2.id.detectTextView and
    // the message names that resource.
    missingId: {
      id = AppResources2.id.cannotFoundView;
      CannotFoundButton cannotFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (cannotFoundButton == null) {
        break missingId;
      }

      id = AppResources2.id.detectTextView;
      TextView detectTextView = ViewBindings.findChildViewById(rootView, id);
      if (detectTextView == null) {
        break missingId;
      }

      id = AppResources2.id.detectView;
      ImageView detectView = ViewBindings.findChildViewById(rootView, id);
      if (detectView == null) {
        break missingId;
      }

      id = AppResources2.id.mapLocateView;
      ImageView mapLocateView = ViewBindings.findChildViewById(rootView, id);
      if (mapLocateView == null) {
        break missingId;
      }

      id = AppResources2.id.mapZoomIn;
      ImageView mapZoomInView = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomInView == null) {
        break missingId;
      }

      id = AppResources2.id.mapZoomIn_out_divider;
      View mapZoomInOutDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomInOutDivider == null) {
        break missingId;
      }

      id = AppResources2.id.mapZoomOut;
      ImageView mapZoomOutView = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOutView == null) {
        break missingId;
      }

      id = AppResources2.id.overviewTextView;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = AppResources2.id.overviewView;
      ImageView overviewView = ViewBindings.findChildViewById(rootView, id);
      if (overviewView == null) {
        break missingId;
      }

      return new ViewAoiMapOperateButtonsBinding(rootView, cannotFoundButton, detectTextView,
          detectView, mapLocateView, mapZoomInView, mapZoomInOutDivider, mapZoomOutView,
          overviewTextView, overviewView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
