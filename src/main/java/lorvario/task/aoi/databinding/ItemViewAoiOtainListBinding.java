/*
 * Holds typed references to the views of one list-item layout: address, label, name, "necessary"
 * and price texts plus a map-guide button. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up every child by id and either returns a binding holding all of them
 * or throws, naming the first id it could not find.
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

public final class ItemViewAoiOtainListBinding implements ViewBinding {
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

  /**
   * Stores the given views without any lookup or check; bind is the path that guarantees every
   * argument was actually found.
   */
  public ItemViewAoiOtainListBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addressTextView, @NonNull IconTextButton goMapGuideButton,
      @NonNull TextView labelTextView, @NonNull TextView nameTextView,
      @NonNull TextView necessaryTextView, @NonNull TextView priceTextView) {
    this.root = root;
    this.addressTextView = addressTextView;
    this.goMapGuideButton = goMapGuideButton;
    this.labelTextView = labelTextView;
    this.nameTextView = nameTextView;
    this.necessaryTextView = necessaryTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemViewAoiOtainListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so no container supplies its layout parameters and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiOtainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters suited
    // to that parent, while the flag below decides whether to attach.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_otain_list, parent, false);
    // A true flag with a null parent makes addView run on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiOtainListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break out of the labeled block it still
      // holds the id of the missing view.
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemViewAoiOtainListBinding((ConstraintLayout) rootView, addressTextView,
          goMapGuideButton, labelTextView, nameTextView, necessaryTextView, priceTextView);
    }
    // Turns the failing numeric id into its resource name, so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
