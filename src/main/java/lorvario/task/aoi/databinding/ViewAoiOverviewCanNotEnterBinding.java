/*
 * Holds typed references to the views of the view_aoi_overview_can_not_enter layout. Its root is a
 * ConstraintLayout holding three text views, a check box, an image view, two dividers, a
 * background view and a Space. The one-argument inflate delegates to the three-argument form,
 * which inflates detached, optionally adds the root to a parent, and passes it to bind. bind
 * resolves nine children in declaration order, stops at the first missing one and reports its
 * resource name in a NullPointerException. A root that is not a ConstraintLayout fails the cast
 * with a ClassCastException.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ViewAoiOverviewCanNotEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final TextView capturedTextView;

  @NonNull
  public final View centerBackgroundView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View firstDividerView;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final TextView gotoCaptureTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Space topSpace;

  public ViewAoiOverviewCanNotEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelView, @NonNull TextView capturedTextView,
      @NonNull View centerBackgroundView, @NonNull CheckBox checkBox,
      @NonNull View firstDividerView, @NonNull View secondDividerView,
      @NonNull TextView gotoCaptureTextView, @NonNull TextView messageTextView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.capturedTextView = capturedTextView;
    this.centerBackgroundView = centerBackgroundView;
    this.checkBox = checkBox;
    this.firstDividerView = firstDividerView;
    this.secondDividerView = secondDividerView;
    this.gotoCaptureTextView = gotoCaptureTextView;
    this.messageTextView = messageTextView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAoiOverviewCanNotEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAoiOverviewCanNotEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(AppResources2.layout.view_aoi_overview_can_not_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAoiOverviewCanNotEnterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and break at the first null. If both checkBox and topSpace
    // were absent, only checkBox would be reported.
    missingId: {
      id = AppResources2.id.cancelView;
      ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = AppResources2.id.capturedTextView;
      TextView capturedTextView = ViewBindings.findChildViewById(rootView, id);
      if (capturedTextView == null) {
        break missingId;
      }

      id = AppResources2.id.centerBackgroundView;
      View centerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (centerBackgroundView == null) {
        break missingId;
      }

      id = AppResources2.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources2.id.divider1;
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = AppResources2.id.divider2;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      id = AppResources2.id.gotoCaptureTextView;
      TextView gotoCaptureTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotoCaptureTextView == null) {
        break missingId;
      }

      id = AppResources2.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root cast is checked only here, after every child was found.
      return new ViewAoiOverviewCanNotEnterBinding((ConstraintLayout) rootView, cancelView,
          capturedTextView, centerBackgroundView, checkBox, firstDividerView, secondDividerView,
          gotoCaptureTextView, messageTextView, topSpace);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
