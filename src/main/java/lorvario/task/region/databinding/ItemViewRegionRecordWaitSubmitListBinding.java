/*
 * Gives typed access to the eleven views of one list item that pairs status text with a
 * ProgressView background, a check box, error info and a submit button. inflate adds the layout's
 * views directly into the given parent and binds that parent, so the parent is the binding's root.
 * bind resolves the eleven ids in the order below and only constructs the binding when every one
 * is found; otherwise it throws with the resource name of the first id that was missing.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.region.record.view.views.ProgressView;

import unnamed.AppResources3;

public final class ItemViewRegionRecordWaitSubmitListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView auditStatusTextView;

  /**
   * Declared as ProgressView, so bind casts the view found under the backgroundView id to that
   * class; any other view class there throws ClassCastException.
   */
  @NonNull
  public final ProgressView backgroundView;

  @NonNull
  public final TextView buildingTextView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView errorInfoIcon;

  @NonNull
  public final TextView errorInfoTextView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final AppCompatImageView rightArrowIcon;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView timeTextView;

  public ItemViewRegionRecordWaitSubmitListBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull TextView auditStatusTextView,
      @NonNull ProgressView backgroundView, @NonNull TextView buildingTextView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView errorInfoIcon,
      @NonNull TextView errorInfoTextView, @NonNull TextView progressTextView,
      @NonNull AppCompatImageView rightArrowIcon, @NonNull TextView submitButton,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.auditStatusTextView = auditStatusTextView;
    this.backgroundView = backgroundView;
    this.buildingTextView = buildingTextView;
    this.checkBox = checkBox;
    this.errorInfoIcon = errorInfoIcon;
    this.errorInfoTextView = errorInfoTextView;
    this.progressTextView = progressTextView;
    this.rightArrowIcon = rightArrowIcon;
    this.submitButton = submitButton;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRegionRecordWaitSubmitListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the shared error path below, with id still
    // holding the id whose lookup returned null.
    missingId: {
      id = AppResources3.Id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.auditStatusTextView;
      TextView auditStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.backgroundView;
      ProgressView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources3.Id.buildingTextView;
      TextView buildingTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildingTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources3.Id.errorInfoIcon;
      AppCompatImageView errorInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoIcon == null) {
        break missingId;
      }

      id = AppResources3.Id.errorInfoTextView;
      TextView errorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // This field is found under the id right_arrow_iv, so the layout must use that exact id.
      id = AppResources3.Id.right_arrow_iv;
      AppCompatImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = AppResources3.Id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources3.Id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views, which is what allows every field to
      // be non-null.
      return new ItemViewRegionRecordWaitSubmitListBinding(rootView, addressTextView,
          auditStatusTextView, backgroundView, buildingTextView, checkBox, errorInfoIcon,
          errorInfoTextView, progressTextView, rightArrowIcon, submitButton, timeTextView);
    }
    // Converts the failed numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemViewRegionRecordWaitSubmitListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the parent is both the inflate target and the view passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this LayoutInflater overload attaches the inflated views to parent,
    // which is why bind below searches parent's children.
    inflater.inflate(AppResources3.Layout.item_view_region_record_wait_submit_list, parent);
    return ItemViewRegionRecordWaitSubmitListBinding.bind(parent);
  }
}
