/*
 * Wraps the tipsview_autoswitchtextview layout, a LinearLayout root with six children (two plain
 * Views, an ImageView, two TextViews and a ListView), as typed final fields. Callers get an
 * instance from either inflate overload, which inflates the tree and passes it to bind, or by
 * calling bind on a root they already hold. bind finds the six children by ID in a fixed order and
 * throws on the first one absent, so no field of an instance made by bind is null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class TipsviewAutoswitchtextviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  public TipsviewAutoswitchtextviewBinding(@NonNull LinearLayout rootView,
      @NonNull View tipsviewBackground, @NonNull ImageView tipsviewClose,
      @NonNull TextView tipsviewContent, @NonNull ListView tipsviewContentList,
      @NonNull View tipsviewSplit, @NonNull TextView tipsviewTitle) {
    this.rootView = rootView;
    this.background = tipsviewBackground;
    this.close = tipsviewClose;
    this.content = tipsviewContent;
    this.contentList = tipsviewContentList;
    this.split = tipsviewSplit;
    this.title = tipsviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, typed narrower than View.
    return rootView;
  }

  @NonNull
  public static TipsviewAutoswitchtextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsviewAutoswitchtextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tipsview_autoswitchtextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsviewAutoswitchtextviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a child is null the break leaves id on that
    // child and the exception names it. For example, with tipsview_close and tipsview_title both
    // missing, only tipsview_close is reported, because it is checked first.
    missingId: {
      id = R.id.tipsview_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tipsview_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tipsview_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tipsview_content_list;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tipsview_split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tipsview_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TipsviewAutoswitchtextviewBinding((LinearLayout) rootView, background, close,
          content, contentList, split, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
