/*
 * Binds the waiting-for-submit list item layout, which is inflated straight into a required parent
 * that then becomes the root. inflate attaches the content to the parent and calls bind on that
 * parent. bind resolves ten views in a fixed order, including a custom ProgressView, a CheckBox,
 * and error icon and text views. It returns a binding only when all are present, otherwise it
 * throws naming the first missing ID.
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

public final class ItemViewAoiYardPoiRecordWaitSubmitListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Filled by bind from the view carrying the backgroundView ID.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView errorInfoIcon;

  @NonNull
  public final TextView errorInfoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Space topSpace;

  public ItemViewAoiYardPoiRecordWaitSubmitListBinding(@NonNull View rootView,
      @NonNull ProgressView progressView, @NonNull CheckBox checkBox,
      @NonNull ImageView errorInfoIcon, @NonNull TextView errorInfoView,
      @NonNull TextView nameView, @NonNull TextView priceView, @NonNull TextView submitButton,
      @NonNull TextView timeView, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.checkBox = checkBox;
    this.errorInfoIcon = errorInfoIcon;
    this.errorInfoView = errorInfoView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.submitButton = submitButton;
    this.timeView = timeView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordWaitSubmitListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because the layout's views must be added
    // to some container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the content directly to parent.
    inflater.inflate(AppResources2.layout.item_view_aoi_yard_poi_record_wait_submit_list, parent);
    // parent is the root that bind searches and then stores.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordWaitSubmitListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.backgroundView;
      // The view under backgroundView is received as a ProgressView, so the layout must declare
      // that type for this ID.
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
      TextView errorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoView == null) {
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

      id = AppResources2.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      // All ten views were found by this point. rootView stays the caller's parent, with no cast.
      return new ItemViewAoiYardPoiRecordWaitSubmitListBinding(rootView, progressView, checkBox,
          errorInfoIcon, errorInfoView, nameView, priceView, submitButton, timeView, topSpace);
    }
    // id holds the first ID whose lookup returned null. For example, if errorInfoIcon is found but
    // errorInfoTextView is not, the message names errorInfoTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
