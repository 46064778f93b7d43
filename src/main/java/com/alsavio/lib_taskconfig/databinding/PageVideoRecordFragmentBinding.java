/*
 * Binds the video record page layout: a ConstraintLayout root and ten views under it, namely two
 * LinearLayouts, an AutoScrollViewPager, a Barrier, two plain Views, a CardView and three
 * TextViews, each found by resource id. inflate inflates the layout detached, attaches it to
 * parent on request and passes the root to bind. bind looks the ten ids up in a fixed order and
 * returns a binding only when all of them resolve; otherwise the first missing id is turned into
 * its resource name and thrown in a NullPointerException.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.bannerslider.AutoScrollViewPager;

import unnamed.ResIds;

public final class PageVideoRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LayoutRecordList;

  @NonNull
  public final LinearLayout bannerIndicatorShootTips;

  @NonNull
  public final AutoScrollViewPager bannerShootTips;

  @NonNull
  public final Barrier barrierCard;

  @NonNull
  public final View bgGuide;

  @NonNull
  public final View bgVideoList;

  @NonNull
  public final CardView layoutGuide;

  @NonNull
  public final TextView tvCircleTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVideoCount;

  public PageVideoRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutRecordList, @NonNull LinearLayout bannerIndicatorShootTips,
      @NonNull AutoScrollViewPager bannerShootTips, @NonNull Barrier barrierCard,
      @NonNull View bgGuide, @NonNull View bgVideoList, @NonNull CardView layoutGuide,
      @NonNull TextView tvCircleTips, @NonNull TextView tvTips, @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.LayoutRecordList = LayoutRecordList;
    this.bannerIndicatorShootTips = bannerIndicatorShootTips;
    this.bannerShootTips = bannerShootTips;
    this.barrierCard = barrierCard;
    this.bgGuide = bgGuide;
    this.bgVideoList = bgVideoList;
    this.layoutGuide = layoutGuide;
    this.tvCircleTips = tvCircleTips;
    this.tvTips = tvTips;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVideoRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVideoRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that the inflated ConstraintLayout, not parent, is what
    // bind receives.
    View root = inflater.inflate(ResIds.LayoutIds.page_video_record_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVideoRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it at the failing id; e.g. if bg_guide
    // is missing, the first four lookups succeed, bg_guide's name appears in the message, and
    // later ids are never checked.
    missingId: {
      id = ResIds.ViewIds.Layout_record_list;
      LinearLayout LayoutRecordList = ViewBindings.findChildViewById(rootView, id);
      if (LayoutRecordList == null) {
        break missingId;
      }

      id = ResIds.ViewIds.banner_indicator_shoot_tips;
      LinearLayout bannerIndicatorShootTips = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorShootTips == null) {
        break missingId;
      }

      id = ResIds.ViewIds.banner_shoot_tips;
      AutoScrollViewPager bannerShootTips = ViewBindings.findChildViewById(rootView, id);
      if (bannerShootTips == null) {
        break missingId;
      }

      // A Barrier is a layout helper, but it is found by id like any child view and is required
      // just the same.
      id = ResIds.ViewIds.barrier_card;
      Barrier barrierCard = ViewBindings.findChildViewById(rootView, id);
      if (barrierCard == null) {
        break missingId;
      }

      id = ResIds.ViewIds.bg_guide;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
        break missingId;
      }

      id = ResIds.ViewIds.bg_video_list;
      View bgVideoList = ViewBindings.findChildViewById(rootView, id);
      if (bgVideoList == null) {
        break missingId;
      }

      id = ResIds.ViewIds.layout_guide;
      CardView layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_circle_tips;
      TextView tvCircleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTips == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_video_count;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // All ten references are non-null here; the cast requires a ConstraintLayout root.
      return new PageVideoRecordFragmentBinding((ConstraintLayout) rootView, LayoutRecordList,
          bannerIndicatorShootTips, bannerShootTips, barrierCard, bgGuide, bgVideoList, layoutGuide,
          tvCircleTips, tvTips, tvVideoCount);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in this
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
