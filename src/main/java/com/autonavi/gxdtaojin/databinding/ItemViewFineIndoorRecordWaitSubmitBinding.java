/*
 * Binds the ten required children of the item_view_fine_indoor_record_wait_submit layout to typed
 * final fields, including a check box, an image icon and a ProgressView from an imported package.
 * inflate attaches the layout's content to the given parent and then binds against that parent, so
 * the parent is the root. bind finds each id in a fixed order. It either returns a binding with
 * every field set or throws, naming the first id it could not find.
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

public final class ItemViewFineIndoorRecordWaitSubmitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView address;

  /**
   * Typed as the ProgressView class from the imported record views package, so the lookup in bind
   * casts the found view to it.
   */
  @NonNull
  public final ProgressView background;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView errorInfoIcon;

  @NonNull
  public final TextView errorInfoText;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView taskName;

  /**
   * Parameters ending in TextView or View are stored in fields without that suffix, while
   * checkBox, errorInfoIcon and submitButton keep their names. Seven parameters share the TextView
   * type, so their order in bind's call decides which field gets which view.
   */
  public ItemViewFineIndoorRecordWaitSubmitBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull ProgressView backgroundView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView errorInfoIcon,
      @NonNull TextView errorInfoTextView, @NonNull TextView expireTimeTextView,
      @NonNull TextView incomeTextView, @NonNull TextView progressTextView,
      @NonNull TextView submitButton, @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.address = addressTextView;
    this.background = backgroundView;
    this.checkBox = checkBox;
    this.errorInfoIcon = errorInfoIcon;
    this.errorInfoText = errorInfoTextView;
    this.expireTime = expireTimeTextView;
    this.income = incomeTextView;
    this.progress = progressTextView;
    this.submitButton = submitButton;
    this.taskName = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent that inflate passed to bind, when created that way.
    return rootView;
  }

  @NonNull
  public static ItemViewFineIndoorRecordWaitSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached directly into parent, so no extra addView is needed and the lookups
    // below search parent.
    inflater.inflate(R.layout.item_view_fine_indoor_record_wait_submit, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewFineIndoorRecordWaitSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      // If the view under backgroundView is not a ProgressView, the cast fails here with a
      // ClassCastException instead of producing null. That case never reaches the missing-id
      // message.
      ProgressView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkBox;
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
      TextView errorInfoText = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoText == null) {
        break missingId;
      }

      id = R.id.expireTimeTextView;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.incomeTextView;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // submitButton is looked up as a TextView, so any TextView subclass, such as a Button,
      // satisfies it.
      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new ItemViewFineIndoorRecordWaitSubmitBinding(rootView, address, background, checkBox,
          errorInfoIcon, errorInfoText, expireTime, income, progress, submitButton, taskName);
    }
    // The readable resource name of the first missing id goes into the exception message; views
    // later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
