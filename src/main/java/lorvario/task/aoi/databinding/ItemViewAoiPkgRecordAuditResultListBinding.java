/*
 * Binds the views of an audit-result record row: award, detail link, name, price, progress, time,
 * an "unable to enter" label, a background view and a top spacer. inflate attaches the layout's
 * content to the given parent and binds against that parent, so getRoot returns the parent rather
 * than a separate item root. bind finds the nine children by id in order. It returns a binding
 * only if every one exists, and otherwise throws with the name of the first missing id.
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

public final class ItemViewAoiPkgRecordAuditResultListBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given; after inflate, that is the
   * caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView awardTextView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView gotoDetailTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView unableEnterLabel;

  public ItemViewAoiPkgRecordAuditResultListBinding(@NonNull View rootView,
      @NonNull TextView awardTextView, @NonNull View backgroundView,
      @NonNull TextView gotoDetailTextView, @NonNull TextView nameTextView,
      @NonNull TextView priceTextView, @NonNull TextView progressTextView,
      @NonNull TextView timeTextView, @NonNull Space topSpace,
      @NonNull TextView unableEnterLabel) {
    this.rootView = rootView;
    this.awardTextView = awardTextView;
    this.backgroundView = backgroundView;
    this.gotoDetailTextView = gotoDetailTextView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.progressTextView = progressTextView;
    this.timeTextView = timeTextView;
    this.topSpace = topSpace;
    this.unableEnterLabel = unableEnterLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiPkgRecordAuditResultListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once, with the argument name as the message, before any inflation
    // work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated content, so the views
    // become the parent's children.
    inflater.inflate(AppResources2.layout.item_view_aoi_pkg_record_audit_result_list, parent);
    // Binding against the parent means the lookups search all of the parent's children, not only
    // the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiPkgRecordAuditResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.awardTextView;
      TextView awardTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardTextView == null) {
        break missingId;
      }

      // backgroundView is kept as a plain View, so only its presence is checked, not its type.
      id = AppResources2.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources2.id.gotoDetailTextView;
      TextView gotoDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotoDetailTextView == null) {
        break missingId;
      }

      id = AppResources2.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = AppResources2.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = AppResources2.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = AppResources2.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The Space is a required lookup like the text views, so a layout without this spacer also
      // fails to bind.
      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = AppResources2.id.unableEnterLabel;
      TextView unableEnterLabel = ViewBindings.findChildViewById(rootView, id);
      if (unableEnterLabel == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a View; the binding receives the same view
      // that was searched.
      return new ItemViewAoiPkgRecordAuditResultListBinding(rootView, awardTextView, backgroundView,
          gotoDetailTextView, nameTextView, priceTextView, progressTextView, timeTextView,
          topSpace, unableEnterLabel);
    }
    // id still holds the last lookup attempted, so the message names the view that broke the
    // chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
