/*
 * Binds the swipeable video record row layout, whose root is a SwipeMenuLayout holding a delete
 * button, a cover card with image, error tips and the title, duration and time texts. inflate
 * creates the row detached unless asked to attach. bind resolves nine children by id in a fixed
 * order and fails fast on the first one absent. The root view is exposed twice, as rootView and as
 * swipeLayout.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.views.SwipeMenuLayout;

import unnamed.ResIds;

public final class PageVideoRecordListItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final IconTextButton btnDelete;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  /**
   * A child found by the id root_view, distinct from the binding root despite the name; the
   * trailing underscore separates it from the rootView field.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final IconTextButton tvErrorTipsDirection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoTime;

  public PageVideoRecordListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull IconTextButton btnDelete, @NonNull CardView cardCover, @NonNull ImageView ivCover,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull ConstraintLayout rootView_,
      @NonNull TextView tvErrorTips, @NonNull IconTextButton tvErrorTipsDirection,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardCover = cardCover;
    this.ivCover = ivCover;
    this.swipeLayout = swipeLayout;
    this.rootView_ = rootView_;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTipsDirection = tvErrorTipsDirection;
    this.tvTitle = tvTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVideoRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVideoRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the layout's own root. The caller's attachToParent
    // then decides whether the root is added, which requires parent to be non-null.
    View root = inflater.inflate(ResIds.layout.page_video_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVideoRecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.btn_delete;
      IconTextButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ResIds.id.card_cover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = ResIds.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This cast runs after only three lookups, so a root of another type throws
      // ClassCastException before the remaining ids are checked.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = ResIds.id.root_view;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = ResIds.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = ResIds.id.tv_error_tips_direction;
      IconTextButton tvErrorTipsDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTipsDirection == null) {
        break missingId;
      }

      id = ResIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResIds.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = ResIds.id.tv_video_time;
      // Last lookup; reaching past it means all nine child ids resolved, so the constructor
      // receives only non-null views.
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new PageVideoRecordListItemBinding((SwipeMenuLayout) rootView, btnDelete, cardCover,
          ivCover, swipeLayout, rootView_, tvErrorTips, tvErrorTipsDirection, tvTitle,
          tvVideoDuration, tvVideoTime);
    }
    // The id left over from the labeled block becomes its full resource name in package:type/entry
    // form. For example, a missing tv_video_duration yields a message ending in that entry with
    // its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
