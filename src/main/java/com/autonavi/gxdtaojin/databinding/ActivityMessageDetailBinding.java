/*
 * Binds the activity_message_detail layout, whose root is a RelativeLayout, to a holder of final
 * widget references. inflate creates the tree unattached, optionally adds it to the parent, then
 * passes it to bind. bind looks up six ids in order and throws on the first miss. The fields are
 * set only in the private constructor, so every instance comes from bind and every field has
 * passed its null check.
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

import com.autonavi.gxdtaojin.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed only as View, so callers get View methods without a cast, and bind accepts whatever
   * widget carries iv_line.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final RelativeLayout rlNavi;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityMessageDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull View ivLine, @NonNull RelativeLayout rlNavi, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.rlNavi = rlNavi;
    this.tvMessage = tvMessage;
    this.tvMessageTitle = tvMessageTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, so it can be given to
    // setContentView or added to a container.
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root, even
    // though attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If tv_message_title is absent, id holds R.id.tv_message_title when the break fires, and the
    // message below names that entry.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rl_navi;
      RelativeLayout rlNavi = rootView.findViewById(id);
      if (rlNavi == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = rootView.findViewById(id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so rootView itself could satisfy a
      // lookup; the cast here still requires that root to be a RelativeLayout.
      return new ActivityMessageDetailBinding((RelativeLayout) rootView, ivBack, ivLine, rlNavi,
          tvMessage, tvMessageTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
