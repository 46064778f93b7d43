/*
 * Holds typed references to the header views of the view_aoi_overview_header layout: two text
 * views, an indicator image and a check box under a ConstraintLayout root. Inflation goes through
 * the three-argument inflate, which adds the root to a parent only on request. bind then resolves
 * the four children in order and throws a NullPointerException naming the first missing id.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ViewAoiOverviewHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView topIndicatorImageView;

  /**
   * Bound from the id unableEnterButton but typed as CheckBox, so the view with that id must be a
   * CheckBox or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox unableEnterCheckBox;

  public ViewAoiOverviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileTextView, @NonNull TextView titleTextView,
      @NonNull ImageView topIndicatorImageView, @NonNull CheckBox unableEnterCheckBox) {
    this.rootView = rootView;
    this.profileTextView = profileTextView;
    this.titleTextView = titleTextView;
    this.topIndicatorImageView = topIndicatorImageView;
    this.unableEnterCheckBox = unableEnterCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAoiOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAoiOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, which is what bind needs.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources2.layout.view_aoi_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAoiOverviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the failed lookup. For instance, a layout without topIndicatorImageView
    // ends with id set to that resource after profileTextView and titleTextView were found.
    missingId: {
      id = AppResources2.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = AppResources2.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = AppResources2.id.topIndicatorImageView;
      ImageView topIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (topIndicatorImageView == null) {
        break missingId;
      }

      id = AppResources2.id.unableEnterButton;
      CheckBox unableEnterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unableEnterCheckBox == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new ViewAoiOverviewHeaderBinding((ConstraintLayout) rootView, profileTextView,
          titleTextView, topIndicatorImageView, unableEnterCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
