/*
 * Gives typed access to the camera preview's zoom controls: zoom-in and zoom-out ImageViews and a
 * VerticalSeekBar. The flow matches the other camera bindings. inflate attaches the layout's views
 * to a supplied parent and binds that parent. bind resolves each id in order and throws on the
 * first one missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.VerticalSeekBar;

import java.util.Objects;

public final class ProcameraPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView procamZoomIn;

  @NonNull
  public final ImageView procamZoomOut;

  /**
   * Typed as the custom VerticalSeekBar, so the view under procam_zoom_seekbar must be that class
   * or a subclass.
   */
  @NonNull
  public final VerticalSeekBar procamZoomSeekbar;

  private ProcameraPreviewLayoutBinding(@NonNull View rootView, @NonNull ImageView procamZoomIn,
      @NonNull ImageView procamZoomOut, @NonNull VerticalSeekBar procamZoomSeekbar) {
    this.rootView = rootView;
    this.procamZoomIn = procamZoomIn;
    this.procamZoomOut = procamZoomOut;
    this.procamZoomSeekbar = procamZoomSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcameraPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.procam_zoom_in;
      ImageView procamZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (procamZoomIn == null) {
        break missingId;
      }

      id = R.id.procam_zoom_out;
      ImageView procamZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (procamZoomOut == null) {
        break missingId;
      }

      id = R.id.procam_zoom_seekbar;
      VerticalSeekBar procamZoomSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (procamZoomSeekbar == null) {
        break missingId;
      }

      return new ProcameraPreviewLayoutBinding(rootView, procamZoomIn, procamZoomOut,
          procamZoomSeekbar);
    }
    // Reached only through a break, after which id names the lookup that returned null.
    // getResourceName turns it into the readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProcameraPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it becomes the binding root. With a null parent the layout
    // would not be attached and bind would have nothing to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.procamera_preview_layout, parent);
    return bind(parent);
  }
}
