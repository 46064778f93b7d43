/*
 * Binds the views of a record row that still waits for submission. These are a selection checkbox,
 * an error icon and message, a submit control and a custom progress view, alongside name, price,
 * progress, time, spacer and "unable to enter" label. inflate attaches the layout to a required
 * parent and binds against that parent, which becomes the binding root. bind resolves eleven
 * children by id in a fixed order and returns a binding only when all of them exist. Otherwise it
 * throws with the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.aoi.pkg.record.list.view.views.ProgressView;

import unnamed.AppResources2;

public final class ItemViewAoiPkgRecordWaitSubmitListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Filled from the view registered under the backgroundView id, so in this layout that id must
   * belong to a ProgressView.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView errorInfoIcon;

  @NonNull
  public final TextView errorInfoTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView unableEnterLabel;

  public ItemViewAoiPkgRecordWaitSubmitListBinding(@NonNull View rootView,
      @NonNull ProgressView progressView, @NonNull CheckBox checkBox,
      @NonNull ImageView errorInfoIcon, @NonNull TextView errorInfoTextView,
      @NonNull TextView nameTextView, @NonNull TextView priceTextView,
      @NonNull TextView progressTextView, @NonNull TextView submitButton,
      @NonNull TextView timeTextView, @NonNull Space topSpace,
      @NonNull TextView unableEnterLabel) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.checkBox = checkBox;
    this.errorInfoIcon = errorInfoIcon;
    this.errorInfoTextView = errorInfoTextView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.progressTextView = progressTextView;
    this.submitButton = submitButton;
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
  public static ItemViewAoiPkgRecordWaitSubmitListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the required parent, since the inflated content is attached to it and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens here because the parent is non-null; the returned view is discarded.
    inflater.inflate(AppResources2.layout.item_view_aoi_pkg_record_wait_submit_list, parent);
    // rootView in bind is the parent, so getRoot later returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiPkgRecordWaitSubmitListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.backgroundView;
      // If the view with this id is not a ProgressView, the implicit cast on assignment throws
      // ClassCastException before the null check runs.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = AppResources2.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources2.id.errorInfoIcon;
      ImageView errorInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoIcon == null) {
        break missingId;
      }

      id = AppResources2.id.errorInfoTextView;
      TextView errorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTextView == null) {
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

      id = AppResources2.id.submitButton;
      // submitButton is declared as a TextView, so any view with this id that extends TextView
      // satisfies the lookup.
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources2.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The last of eleven checks: a layout missing only this label still fails, after ten
      // successful lookups.
      id = AppResources2.id.unableEnterLabel;
      TextView unableEnterLabel = ViewBindings.findChildViewById(rootView, id);
      if (unableEnterLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order, which lists progressView second; swapping
      // two TextView arguments would still compile but bind the wrong views.
      return new ItemViewAoiPkgRecordWaitSubmitListBinding(rootView, progressView, checkBox,
          errorInfoIcon, errorInfoTextView, nameTextView, priceTextView, progressTextView,
          submitButton, timeTextView, topSpace, unableEnterLabel);
    }
    // Converts the stored id into a readable name for the exception. For example, the
    // backgroundView id is reported when the progress view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
