/*
 * Binds the title_view_pager layout, a RelativeLayout root holding a page group, two tag labels
 * and two title buttons, to public final fields. inflate builds the tree and calls bind. bind
 * resolves the five IDs in order and returns a binding only when all of them are present;
 * otherwise it throws, naming the first ID that is missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class TitleViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pageGroup;

  @NonNull
  public final TextView pageLeftTag;

  @NonNull
  public final TextView pageRightTag;

  @NonNull
  public final Button titleBtnLeft;

  @NonNull
  public final Button titleBtnRight;

  private TitleViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout pageGroup,
      @NonNull TextView pageLeftTag, @NonNull TextView pageRightTag, @NonNull Button titleBtnLeft,
      @NonNull Button titleBtnRight) {
    this.rootView = rootView;
    this.pageGroup = pageGroup;
    this.pageLeftTag = pageLeftTag;
    this.pageRightTag = pageRightTag;
    this.titleBtnLeft = titleBtnLeft;
    this.titleBtnRight = titleBtnRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so bind receives the
    // new root, not the parent.
    View root = inflater.inflate(R.layout.title_view_pager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.page_group;
      LinearLayout pageGroup = rootView.findViewById(id);
      if (pageGroup == null) {
        break missingId;
      }

      id = R.id.page_left_tag;
      TextView pageLeftTag = rootView.findViewById(id);
      if (pageLeftTag == null) {
        break missingId;
      }

      id = R.id.page_right_tag;
      TextView pageRightTag = rootView.findViewById(id);
      if (pageRightTag == null) {
        break missingId;
      }

      id = R.id.title_btn_left;
      // The Button type is checked at this assignment, so a view with this ID of another type
      // fails with ClassCastException rather than reaching the missing-ID message.
      Button titleBtnLeft = rootView.findViewById(id);
      if (titleBtnLeft == null) {
        break missingId;
      }

      id = R.id.title_btn_right;
      Button titleBtnRight = rootView.findViewById(id);
      if (titleBtnRight == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new TitleViewPagerBinding((RelativeLayout) rootView, pageGroup, pageLeftTag,
          pageRightTag, titleBtnLeft, titleBtnRight);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
