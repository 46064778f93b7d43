/*
 * Binds the record_new_navigationbar layout, a RelativeLayout root with bottom, left and right
 * images plus middle and right text views. inflate creates the view and hands it to bind. bind
 * takes the root as the bar itself and then resolves the five children by ID in a fixed order. It
 * calls the constructor only once all five are found. Otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * A view binding class for the layout resource {@code record_new_navigationbar.xml}.
 */
public final class RecordNewNavigationbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final ImageView bottomViewImage;

  @NonNull
  public final ImageView leftViewImage;

  @NonNull
  public final TextView middleViewText;

  @NonNull
  public final ImageView rightViewImage;

  @NonNull
  public final TextView rightViewText;

  public RecordNewNavigationbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navigationBar, @NonNull ImageView bottomViewImage,
      @NonNull ImageView leftViewImage, @NonNull TextView middleViewText,
      @NonNull ImageView rightViewImage, @NonNull TextView rightViewText) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.bottomViewImage = bottomViewImage;
    this.leftViewImage = leftViewImage;
    this.middleViewText = middleViewText;
    this.rightViewImage = rightViewImage;
    this.rightViewText = rightViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordNewNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordNewNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that container
    // without adding it; the add happens only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.record_new_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordNewNavigationbarBinding bind(@NonNull View rootView) {
    // id stays unassigned until the first lookup; the root cast above needs no ID.
    int id;
    missingId: {
      // The root view itself is the navigation bar.
      RelativeLayout navigationBar = (RelativeLayout) rootView;

      // The root cast just above runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked.
      id = R.id.navigationbar_bottomview_imageview;
      ImageView bottomViewImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewImage == null) {
        break missingId;
      }

      id = R.id.navigationbar_leftview_imageview;
      ImageView leftViewImage = ViewBindings.findChildViewById(rootView, id);
      if (leftViewImage == null) {
        break missingId;
      }

      id = R.id.navigationbar_middleview_textview;
      TextView middleViewText = ViewBindings.findChildViewById(rootView, id);
      if (middleViewText == null) {
        break missingId;
      }

      id = R.id.navigationbar_rightview_imageview;
      ImageView rightViewImage = ViewBindings.findChildViewById(rootView, id);
      if (rightViewImage == null) {
        break missingId;
      }

      id = R.id.navigationbar_rightview_textview;
      TextView rightViewText = ViewBindings.findChildViewById(rootView, id);
      if (rightViewText == null) {
        break missingId;
      }

      // The right side has both an image and a text view, so both IDs must exist in the layout
      // even if only one is shown.
      return new RecordNewNavigationbarBinding((RelativeLayout) rootView, navigationBar,
          bottomViewImage, leftViewImage, middleViewText, rightViewImage, rightViewText);
    }
    // The name comes from the ID that failed, e.g. navigationbar_rightview_textview if only the
    // last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
