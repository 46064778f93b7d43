/*
 * Binds the audit result list item layout, whose views are added straight into a caller-supplied
 * parent, so the parent itself serves as the binding's root View. inflate adds the layout's
 * children to the parent and then binds against that parent. bind checks eight children in a fixed
 * order and stops at the first missing one. Because the root is the caller's own container, the
 * root type is plain View and there is no ConstraintLayout cast.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

/**
 * rootView is the parent the layout was inflated into, not a view created by the layout.
 */
public final class ItemViewAoiYardPoiRecordAuditResultListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView awardTextView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView gotoDetailView;

  @NonNull
  public final TextView moneyFlagView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Space topSpace;

  public ItemViewAoiYardPoiRecordAuditResultListBinding(@NonNull View rootView,
      @NonNull TextView awardTextView, @NonNull View backgroundView,
      @NonNull TextView gotoDetailView, @NonNull TextView moneyFlagView,
      @NonNull TextView nameView, @NonNull TextView priceView, @NonNull TextView timeView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.awardTextView = awardTextView;
    this.backgroundView = backgroundView;
    this.gotoDetailView = gotoDetailView;
    this.moneyFlagView = moneyFlagView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordAuditResultListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws early with the message "parent" instead of failing later inside the inflater, because
    // this layout cannot exist without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent and returns parent.
    inflater.inflate(AppResources2.layout.item_view_aoi_yard_poi_record_audit_result_list, parent);
    // bind is given the parent, so the lookups search the children just added to it.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordAuditResultListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.awardTextView;
      TextView awardTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardTextView == null) {
        break missingId;
      }

      id = AppResources2.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources2.id.gotoDetailTextView;
      TextView gotoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (gotoDetailView == null) {
        break missingId;
      }

      id = AppResources2.id.moneyFlagTextView;
      TextView moneyFlagView = ViewBindings.findChildViewById(rootView, id);
      if (moneyFlagView == null) {
        break missingId;
      }

      id = AppResources2.id.nameTextView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = AppResources2.id.priceTextView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = AppResources2.id.timeTextView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is stored as it is, with no cast.
      return new ItemViewAoiYardPoiRecordAuditResultListBinding(rootView, awardTextView,
          backgroundView, gotoDetailView, moneyFlagView, nameView, priceView, timeView, topSpace);
    }
    // id names the first missing child in lookup order. For example, if awardTextView and
    // nameTextView are both absent, the message names awardTextView, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
