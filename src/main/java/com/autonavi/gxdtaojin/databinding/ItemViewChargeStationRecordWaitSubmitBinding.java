/*
 * Binds a layout of ten views into a caller's ViewGroup: text fields, a ProgressView, a CheckBox,
 * an error icon, and release and submit TextViews. inflate adds the layout's views to the parent
 * and binds the parent, so rootView is the caller's ViewGroup. bind resolves the ten ids in a
 * fixed order and returns the holder only when all are found. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

import lorvario.task.region.record.view.views.ProgressView;

public final class ItemViewChargeStationRecordWaitSubmitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * Found under the id backgroundView but typed as a ProgressView.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView errorInfoIcon;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final TextView expireTimeTv;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final TextView releaseButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView taskNameTv;

  /**
   * The parameter backgroundView is stored in progressView, and the other parameters map to fields
   * named after them with Tv in place of TextView.
   */
  public ItemViewChargeStationRecordWaitSubmitBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull ProgressView backgroundView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView errorInfoIcon,
      @NonNull TextView errorInfoTextView, @NonNull TextView expireTimeTextView,
      @NonNull TextView incomeTextView, @NonNull TextView releaseButton,
      @NonNull TextView submitButton, @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.addressTv = addressTextView;
    this.progressView = backgroundView;
    this.checkBox = checkBox;
    this.errorInfoIcon = errorInfoIcon;
    this.errorInfoTv = errorInfoTextView;
    this.expireTimeTv = expireTimeTextView;
    this.incomeTv = incomeTextView;
    this.releaseButton = releaseButton;
    this.submitButton = submitButton;
    this.taskNameTv = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChargeStationRecordWaitSubmitBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, because the @NonNull annotation does not stop nulls at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views into parent, so their ids become reachable
    // from parent.
    inflater.inflate(R.layout.item_view_charge_station_record_wait_submit, parent);
    // Binds parent itself; the holder's rootView is the caller's ViewGroup and not a new view.
    return bind(parent);
  }

  @NonNull
  public static ItemViewChargeStationRecordWaitSubmitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      // A typed lookup: whatever sits at backgroundView must be a ProgressView, otherwise the
      // assignment throws ClassCastException rather than the missing-id exception.
      ProgressView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The same rule applies here: the view at checkBox must be a CheckBox, and errorInfoIcon
      // below must be an AppCompatImageView.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.errorInfoIcon;
      AppCompatImageView errorInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoIcon == null) {
        break missingId;
      }

      id = R.id.errorInfoTextView;
      TextView errorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTextView == null) {
        break missingId;
      }

      id = R.id.expireTimeTextView;
      TextView expireTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTextView == null) {
        break missingId;
      }

      id = R.id.incomeTextView;
      TextView incomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTextView == null) {
        break missingId;
      }

      id = R.id.releaseButton;
      // releaseButton and submitButton are looked up as TextViews, so any TextView subclass in the
      // layout satisfies them.
      TextView releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, with arguments in the constructor's order.
      return new ItemViewChargeStationRecordWaitSubmitBinding(rootView, addressTextView,
          backgroundView, checkBox, errorInfoIcon, errorInfoTextView, expireTimeTextView,
          incomeTextView, releaseButton, submitButton, taskNameTextView);
    }
    // For example, if checkBox is missing, the first two lookups succeed, id stays at
    // R.id.checkBox, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
