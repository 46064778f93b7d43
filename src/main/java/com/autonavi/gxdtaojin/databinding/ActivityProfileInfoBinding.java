/*
 * Inflates the profile-info layout and holds typed references to its views, including a nested
 * binding for the embedded city picker. Both inflate overloads lead to bind, which looks up each
 * required child by resource id in a fixed order. If any child is absent, bind stops and throws.
 * Otherwise it builds an immutable holder whose root is the FrameLayout it was given, and callers
 * read getRoot and the public final fields.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityProfileInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final CitySelectPickLayoutBinding userInfoCityPickLayout;

  /**
   * Stores the given references as they are. bind is the usual entry point because it checks every
   * view before calling this.
   */
  public ActivityProfileInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView titleLeftButton,
      @NonNull FrameLayout titleLeftFrame, @NonNull TextView titleMidLayoutText,
      @NonNull LinearLayout titleMidTextLayout,
      @NonNull CitySelectPickLayoutBinding userInfoCityPickLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.userInfoCityPickLayout = userInfoCityPickLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout parameters. With true, inflate
    // would return the parent rather than the layout root that bind needs, so attaching is done
    // separately with addView.
    View root = inflater.inflate(R.layout.activity_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInfoBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Reaching
    // the return means all six lookups succeeded.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_mid_text_layout;
      LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMidTextLayout == null) {
        break missingId;
      }

      id = R.id.user_info_city_pick_layout;
      // Kept as a plain View because it is handed to CitySelectPickLayoutBinding.bind, which
      // resolves the children of that subtree.
      View userInfoCityPickLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCityPickLayout == null) {
        break missingId;
      }
      CitySelectPickLayoutBinding binding_userInfoCityPickLayout = CitySelectPickLayoutBinding.bind(userInfoCityPickLayout);

      // The cast requires the view passed to bind to be a FrameLayout. Any other root type fails
      // here with ClassCastException.
      return new ActivityProfileInfoBinding((FrameLayout) rootView, recyclerView, titleLeftButton,
          titleLeftFrame, titleMidLayoutText, titleMidTextLayout, binding_userInfoCityPickLayout);
    }
    // Example: if only title_left_frame is absent, the first two lookups pass, id becomes
    // R.id.title_left_frame, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
