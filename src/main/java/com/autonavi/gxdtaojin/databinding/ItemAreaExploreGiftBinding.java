/*
 * Gives typed access to the item_area_explore_gift layout: a LinearLayout root with gift name,
 * count, status and progress TextViews, a gift ImageView, a ProgressBar and a LinearLayout named
 * progressLl. inflate produces the view tree and passes it to bind. bind checks all seven children
 * in order before constructing the binding, so an instance it returns never carries a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemAreaExploreGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView statusTv;

  public ItemAreaExploreGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ImageView giftIv, @NonNull TextView giftNameTv, @NonNull LinearLayout progressLl,
      @NonNull TextView progressTv, @NonNull ProgressBar progressbar, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.giftIv = giftIv;
    this.giftNameTv = giftNameTv;
    this.progressLl = progressLl;
    this.progressTv = progressTv;
    this.progressbar = progressbar;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaExploreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaExploreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching sizes the root against parent's layout params.
    // Attaching happens only through the addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_area_explore_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaExploreGiftBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run count_tv, gift_iv, gift_name_tv, progress_ll, progress_tv, progressbar
    // and status_tv, and id keeps the one being checked. If a layout lacks both progress_tv and
    // status_tv, the block exits at progress_tv, and only that name reaches the exception.
    // Reordering these steps changes which missing view gets reported.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.progress_ll;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // All seven children were found by this point. The cast still requires the root itself to be
      // a LinearLayout, or a ClassCastException is thrown here.
      return new ItemAreaExploreGiftBinding((LinearLayout) rootView, countTv, giftIv, giftNameTv,
          progressLl, progressTv, progressbar, statusTv);
    }
    // getResourceName turns the integer ID into its full resource name, ending in id/ and the
    // entry name, so the message identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
