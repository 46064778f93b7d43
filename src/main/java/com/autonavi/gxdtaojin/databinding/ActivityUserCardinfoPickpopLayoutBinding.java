/*
 * Binds the activity_user_cardinfo_pickpop_layout layout, a RelativeLayout root, to a LinearLayout
 * of buttons and two TextViews. The root also fills the content field. inflate passes the tree to
 * bind, which resolves the children in order and throws naming the first missing one. Any binding
 * that exists has all five fields non-null, with content and rootView the same object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityUserCardinfoPickpopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContent;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView userPickCancel;

  @NonNull
  public final TextView userPickPhoto;

  public ActivityUserCardinfoPickpopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContent, @NonNull RelativeLayout content,
      @NonNull TextView userPickCancel, @NonNull TextView userPickPhoto) {
    this.rootView = rootView;
    this.buttonContent = buttonContent;
    this.content = content;
    this.userPickCancel = userPickCancel;
    this.userPickPhoto = userPickPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCardinfoPickpopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardinfoPickpopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attach stays false; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_cardinfo_pickpop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCardinfoPickpopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // button_content is looked up before the root is cast. A missing button_content is therefore
      // reported by name even when the root is not a RelativeLayout; later problems surface only
      // after the cast.
      id = R.id.button_content;
      LinearLayout buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      // content is the root itself, not a lookup, since findChildViewById searches only views
      // below rootView.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.user_pick_cancel;
      TextView userPickCancel = ViewBindings.findChildViewById(rootView, id);
      if (userPickCancel == null) {
        break missingId;
      }

      id = R.id.user_pick_photo;
      TextView userPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPickPhoto == null) {
        break missingId;
      }

      // rootView and content get the same RelativeLayout; this second cast repeats the earlier
      // one, so it cannot fail once that one has passed.
      return new ActivityUserCardinfoPickpopLayoutBinding((RelativeLayout) rootView, buttonContent,
          content, userPickCancel, userPickPhoto);
    }
    // Reached only through a break, with id naming the first missing child; its full resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
