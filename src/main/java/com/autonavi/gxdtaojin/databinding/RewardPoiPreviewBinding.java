/*
 * Wraps the reward_poi_preview layout, exposing its list, sliding image view and title bar as
 * typed fields. Callers either inflate the layout or pass an existing root to bind. bind locates
 * the three required children in order and builds the holder only when all are present; otherwise
 * it throws, naming the first missing one.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SlideImageView;

public final class RewardPoiPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final SlideImageView mSlideImageView;

  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  private RewardPoiPreviewBinding(@NonNull LinearLayout rootView, @NonNull ListView mListView,
      @NonNull SlideImageView mSlideImageView, @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.mListView = mListView;
    this.mSlideImageView = mSlideImageView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPoiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardPoiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout parameters from that
    // parent. When attachment is requested, addView below does it before binding.
    View root = inflater.inflate(R.layout.reward_poi_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPoiPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = rootView.findViewById(id);
      if (mListView == null) {
        break missingId;
      }
      id = R.id.mSlideImageView;
      SlideImageView mSlideImageView = rootView.findViewById(id);
      if (mSlideImageView == null) {
        break missingId;
      }
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is an included layout, so the found view is wrapped by
      // BaseTitleLayoutBinding.bind. The field exposes that binding rather than the raw View.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      return new RewardPoiPreviewBinding((LinearLayout) rootView, mListView, mSlideImageView,
          binding_titleLayout);
    }
    // Reached only through a break, so id is the first of the three IDs whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
