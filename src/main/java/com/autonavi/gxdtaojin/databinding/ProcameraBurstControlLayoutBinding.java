/*
 * Gives typed, non-null handles to the eight child views of the procamera_burst_control_layout
 * resource, which sit under a RelativeLayout root. Both inflate overloads inflate that layout and
 * pass it to bind, and bind can also wrap a view inflated elsewhere. bind looks the views up by ID
 * in a fixed order and throws a NullPointerException naming the first one that is missing, so a
 * returned binding always has every field set.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ProcameraBurstControlLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. bind casts the inflated root to
   * RelativeLayout, so the layout must use that type at its top level.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView procamBurst;

  @NonNull
  public final ImageView procamCapture;

  @NonNull
  public final ImageView procamConfirm;

  @NonNull
  public final TextView procamPicnum;

  @NonNull
  public final ImageView procamQuit;

  @NonNull
  public final TextView procamRetaken;

  @NonNull
  public final ImageView procamSnapshot;

  @NonNull
  public final ImageView procamStopburst;

  /**
   * The constructor is private so that instances come only from bind, which has already rejected
   * null views.
   */
  private ProcameraBurstControlLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView procamBurst, @NonNull ImageView procamCapture,
      @NonNull ImageView procamConfirm, @NonNull TextView procamPicnum,
      @NonNull ImageView procamQuit, @NonNull TextView procamRetaken,
      @NonNull ImageView procamSnapshot, @NonNull ImageView procamStopburst) {
    this.rootLayout = rootView;
    this.procamBurst = procamBurst;
    this.procamCapture = procamCapture;
    this.procamConfirm = procamConfirm;
    this.procamPicnum = procamPicnum;
    this.procamQuit = procamQuit;
    this.procamRetaken = procamRetaken;
    this.procamSnapshot = procamSnapshot;
    this.procamStopburst = procamStopburst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProcameraBurstControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcameraBurstControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and the inflater never attaches.
    // When attachToParent is true, addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.procamera_burst_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcameraBurstControlLayoutBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a failed lookup it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block. Reaching the constructor call at its end
    // means all eight views were found.
    missingId: {
      id = R.id.procam_burst;
      ImageView procamBurst = ViewBindings.findChildViewById(rootView, id);
      if (procamBurst == null) {
        break missingId;
      }

      id = R.id.procam_capture;
      ImageView procamCapture = ViewBindings.findChildViewById(rootView, id);
      if (procamCapture == null) {
        break missingId;
      }

      id = R.id.procam_confirm;
      ImageView procamConfirm = ViewBindings.findChildViewById(rootView, id);
      if (procamConfirm == null) {
        break missingId;
      }

      id = R.id.procam_picnum;
      TextView procamPicnum = ViewBindings.findChildViewById(rootView, id);
      if (procamPicnum == null) {
        break missingId;
      }

      id = R.id.procam_quit;
      ImageView procamQuit = ViewBindings.findChildViewById(rootView, id);
      if (procamQuit == null) {
        break missingId;
      }

      id = R.id.procam_retaken;
      TextView procamRetaken = ViewBindings.findChildViewById(rootView, id);
      if (procamRetaken == null) {
        break missingId;
      }

      id = R.id.procam_snapshot;
      ImageView procamSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (procamSnapshot == null) {
        break missingId;
      }

      id = R.id.procam_stopburst;
      ImageView procamStopburst = ViewBindings.findChildViewById(rootView, id);
      if (procamStopburst == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ProcameraBurstControlLayoutBinding((RelativeLayout) rootView, procamBurst,
          procamCapture, procamConfirm, procamPicnum, procamQuit, procamRetaken, procamSnapshot,
          procamStopburst);
    }
    // This line runs only after a break. getResourceName turns the ID into its "package:id/entry"
    // name, so a missing procam_quit produces a message ending in ":id/procam_quit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
