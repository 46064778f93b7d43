/*
 * View binding for the item_view_region_record_audit_result_list layout. Unlike the other
 * bindings, it has no detached inflate: inflateInto inflates the layout into a required parent and
 * binds the parent itself. bind finds the audit status text, background view, building text and
 * detail text. It returns direct references or throws NullPointerException naming the first
 * missing id. The root is typed as a plain View, so bind makes no cast.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class ItemViewRegionRecordAuditResultListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView auditStatusText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView buildingText;

  @NonNull
  public final TextView detailText;

  public ItemViewRegionRecordAuditResultListBinding(@NonNull View rootView,
      @NonNull TextView auditStatusText, @NonNull View backgroundView,
      @NonNull TextView buildingText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.auditStatusText = auditStatusText;
    this.backgroundView = backgroundView;
    this.buildingText = buildingText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRegionRecordAuditResultListBinding inflateInto(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with NullPointerException("parent") before inflating when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent immediately.
    inflater.inflate(AppResources3.Layout.item_view_region_record_audit_result_list, parent);
    // Binds against parent, so the resulting root is the parent view rather than a root created by
    // inflation.
    return bind(parent);
  }

  @NonNull
  public static ItemViewRegionRecordAuditResultListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the failing view,
    // checked in the order status, background, building, detail.
    missingId: {
      id = AppResources3.Id.auditStatusTextView;
      TextView auditStatusText = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusText == null) {
        break missingId;
      }

      id = AppResources3.Id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources3.Id.buildingTextView;
      TextView buildingText = ViewBindings.findChildViewById(rootView, id);
      if (buildingText == null) {
        break missingId;
      }

      id = AppResources3.Id.detailTextView;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View type is accepted as root.
      return new ItemViewRegionRecordAuditResultListBinding(rootView, auditStatusText,
          backgroundView, buildingText, detailText);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
