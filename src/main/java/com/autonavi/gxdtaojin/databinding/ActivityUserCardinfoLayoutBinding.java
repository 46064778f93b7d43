/*
 * Binds the activity_user_cardinfo_layout layout, whose root is a RelativeLayout, to fifteen typed
 * child views: images, texts and nested layouts. The root is exposed twice, as rootView and as
 * content, and both refer to the same object whenever bind builds the instance. inflate creates
 * the tree and calls bind. bind first casts the root, then resolves each child in a fixed order,
 * and throws naming the first id it cannot find. Once construction succeeds, every field is final
 * and non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityUserCardinfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the very object also held in content.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind passes the root here too, so content == rootView, and any change made through one field
   * is seen through the other.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final TextView usercardContentForbidden;

  @NonNull
  public final ImageView usercardContentForbiddenIcon;

  @NonNull
  public final ImageView usercardContentIcon;

  @NonNull
  public final TextView usercardContentId;

  @NonNull
  public final TextView usercardContentTitle;

  @NonNull
  public final TextView usercardContentUsage;

  @NonNull
  public final ImageView usercardContentUsageIcon;

  @NonNull
  public final LinearLayout usercardContentUsageLl;

  @NonNull
  public final TextView usercardContentUsername;

  @NonNull
  public final FrameLayout usercardLeftFrame;

  @NonNull
  public final ImageView usercardRightHelp;

  @NonNull
  public final RelativeLayout usercardTitleLayout;

  @NonNull
  public final RelativeLayout usercardUserinfoLayout;

  /**
   * Assigns each argument to its field without checks; only bind verifies that the views exist and
   * have the declared types, and only bind ties content to rootView.
   */
  public ActivityUserCardinfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView logo,
      @NonNull ImageView titleLeftButton, @NonNull TextView usercardContentForbidden,
      @NonNull ImageView usercardContentForbiddenIcon, @NonNull ImageView usercardContentIcon,
      @NonNull TextView usercardContentId, @NonNull TextView usercardContentTitle,
      @NonNull TextView usercardContentUsage, @NonNull ImageView usercardContentUsageIcon,
      @NonNull LinearLayout usercardContentUsageLl, @NonNull TextView usercardContentUsername,
      @NonNull FrameLayout usercardLeftFrame, @NonNull ImageView usercardRightHelp,
      @NonNull RelativeLayout usercardTitleLayout,
      @NonNull RelativeLayout usercardUserinfoLayout) {
    this.rootView = rootView;
    this.content = content;
    this.logo = logo;
    this.titleLeftButton = titleLeftButton;
    this.usercardContentForbidden = usercardContentForbidden;
    this.usercardContentForbiddenIcon = usercardContentForbiddenIcon;
    this.usercardContentIcon = usercardContentIcon;
    this.usercardContentId = usercardContentId;
    this.usercardContentTitle = usercardContentTitle;
    this.usercardContentUsage = usercardContentUsage;
    this.usercardContentUsageIcon = usercardContentUsageIcon;
    this.usercardContentUsageLl = usercardContentUsageLl;
    this.usercardContentUsername = usercardContentUsername;
    this.usercardLeftFrame = usercardLeftFrame;
    this.usercardRightHelp = usercardRightHelp;
    this.usercardTitleLayout = usercardTitleLayout;
    this.usercardUserinfoLayout = usercardUserinfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCardinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params with attach false; the root joins the parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_cardinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCardinfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The root cast comes before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if children are also missing. content is taken straight from the
    // root because findChildViewById searches only the views below rootView, not rootView itself.
    missingId: {
      // The root view doubles as the "content" view.
      RelativeLayout content = (RelativeLayout) rootView;

      // The lookups follow the order below, and each sets id first. For example, if logo and
      // title_left_button are found but usercard_content_forbidden is not, id holds
      // usercard_content_forbidden at the break and the other twelve lookups are skipped.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.usercard_content_forbidden;
      TextView usercardContentForbidden = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentForbidden == null) {
        break missingId;
      }

      id = R.id.usercard_content_forbidden_icon;
      ImageView usercardContentForbiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentForbiddenIcon == null) {
        break missingId;
      }

      id = R.id.usercard_content_icon;
      ImageView usercardContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentIcon == null) {
        break missingId;
      }

      id = R.id.usercard_content_id;
      TextView usercardContentId = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentId == null) {
        break missingId;
      }

      id = R.id.usercard_content_title;
      TextView usercardContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentTitle == null) {
        break missingId;
      }

      id = R.id.usercard_content_usage;
      TextView usercardContentUsage = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentUsage == null) {
        break missingId;
      }

      id = R.id.usercard_content_usage_icon;
      ImageView usercardContentUsageIcon = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentUsageIcon == null) {
        break missingId;
      }

      id = R.id.usercard_content_usage_ll;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view with this id but another type throws ClassCastException here rather than counting as
      // missing.
      LinearLayout usercardContentUsageLl = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentUsageLl == null) {
        break missingId;
      }

      id = R.id.usercard_content_username;
      TextView usercardContentUsername = ViewBindings.findChildViewById(rootView, id);
      if (usercardContentUsername == null) {
        break missingId;
      }

      id = R.id.usercard_left_frame;
      FrameLayout usercardLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (usercardLeftFrame == null) {
        break missingId;
      }

      id = R.id.usercard_right_help;
      ImageView usercardRightHelp = ViewBindings.findChildViewById(rootView, id);
      if (usercardRightHelp == null) {
        break missingId;
      }

      id = R.id.usercard_title_layout;
      RelativeLayout usercardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (usercardTitleLayout == null) {
        break missingId;
      }

      id = R.id.usercard_userinfo_layout;
      RelativeLayout usercardUserinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (usercardUserinfoLayout == null) {
        break missingId;
      }

      // content is passed for both rootView and content, which makes the two fields the same
      // RelativeLayout.
      return new ActivityUserCardinfoLayoutBinding(content, content,
          logo, titleLeftButton, usercardContentForbidden, usercardContentForbiddenIcon,
          usercardContentIcon, usercardContentId, usercardContentTitle, usercardContentUsage,
          usercardContentUsageIcon, usercardContentUsageLl, usercardContentUsername,
          usercardLeftFrame, usercardRightHelp, usercardTitleLayout, usercardUserinfoLayout);
    }
    // Reached only through a break; the id left by the failed step is turned into its full
    // resource name for the message, and the NullPointerException replaces any partly built
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
