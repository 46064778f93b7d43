/*
 * Gives typed access to the views of an overview list item: address, label, name, "necessary",
 * price and status texts plus a map-guide button. Both inflate overloads create the layout
 * detached, optionally add it to a parent, and pass the new root to bind. bind resolves the seven
 * children by id in a fixed order. It either returns a binding holding all of them or throws for
 * the first id not found.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;

import unnamed.AppResources2;

public final class ItemViewAoiOverviewListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final IconTextButton goMapGuideButton;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView necessaryTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView statusTextView;

  public ItemViewAoiOverviewListBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addressTextView, @NonNull IconTextButton goMapGuideButton,
      @NonNull TextView labelTextView, @NonNull TextView nameTextView,
      @NonNull TextView necessaryTextView, @NonNull TextView priceTextView,
      @NonNull TextView statusTextView) {
    this.root = root;
    this.addressTextView = addressTextView;
    this.goMapGuideButton = goMapGuideButton;
    this.labelTextView = labelTextView;
    this.nameTextView = nameTextView;
    this.necessaryTextView = necessaryTextView;
    this.priceTextView = priceTextView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemViewAoiOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so attaching it anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is consulted only for layout parameters, and
    // attaching happens in the next step under the caller's flag.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_overview_list, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiOverviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break the variable names exactly
      // the view that was absent.
      id = AppResources2.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = AppResources2.id.btn_go_map_guide;
      IconTextButton goMapGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (goMapGuideButton == null) {
        break missingId;
      }

      id = AppResources2.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = AppResources2.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = AppResources2.id.necessaryTextView;
      TextView necessaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (necessaryTextView == null) {
        break missingId;
      }

      id = AppResources2.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = AppResources2.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // Reachable only once all seven lookups found their views; a root of any other type makes
      // the cast throw ClassCastException.
      return new ItemViewAoiOverviewListBinding((ConstraintLayout) rootView, addressTextView,
          goMapGuideButton, labelTextView, nameTextView, necessaryTextView, priceTextView,
          statusTextView);
    }
    // getResourceName converts the numeric id into its resource name, and the missing view is then
    // reported as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
