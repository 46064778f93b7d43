/*
 * Holds typed references to the title, content and icon of camera_special_poi_remind_view_layout.
 * Unlike the other bindings here, it requires a parent: inflate puts the layout's views under that
 * parent and then binds the parent itself, so getRoot returns the caller's ViewGroup. bind accepts
 * any View as root and performs no cast.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CameraSpecialPoiRemindViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView specialPoiRemindContent;

  @NonNull
  public final AppCompatImageView specialPoiRemindIcon;

  @NonNull
  public final AppCompatTextView specialPoiRemindTitle;

  public CameraSpecialPoiRemindViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView specialPoiRemindContent,
      @NonNull AppCompatImageView specialPoiRemindIcon,
      @NonNull AppCompatTextView specialPoiRemindTitle) {
    this.rootView = rootView;
    this.specialPoiRemindContent = specialPoiRemindContent;
    this.specialPoiRemindIcon = specialPoiRemindIcon;
    this.specialPoiRemindTitle = specialPoiRemindTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it has no attach flag because inflation always attaches
   * to parent.
   */
  @NonNull
  public static CameraSpecialPoiRemindViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
    // an immediate, named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the new views become descendants of
    // parent and the return value is not needed.
    inflater.inflate(R.layout.camera_special_poi_remind_view_layout, parent);
    // parent, not the inflated layout, is bound. Calling inflate twice on one parent adds a second
    // copy of the views, and the lookups then find whichever match is searched first.
    return bind(parent);
  }

  @NonNull
  public static CameraSpecialPoiRemindViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order content, icon, title. The first null one exits with id
    // pointing at that view.
    missingId: {
      id = R.id.special_poi_remind_content;
      AppCompatTextView specialPoiRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (specialPoiRemindContent == null) {
        break missingId;
      }

      id = R.id.special_poi_remind_icon;
      AppCompatImageView specialPoiRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialPoiRemindIcon == null) {
        break missingId;
      }

      id = R.id.special_poi_remind_title;
      AppCompatTextView specialPoiRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialPoiRemindTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so it can be any View.
      return new CameraSpecialPoiRemindViewLayoutBinding(rootView, specialPoiRemindContent,
          specialPoiRemindIcon, specialPoiRemindTitle);
    }
    // id still holds the ID that failed, which getResourceName expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
