/*
 * Wraps the pomenu_item layout so callers get its RelativeLayout root and four child views as
 * typed fields instead of repeated lookups. Callers either use inflate, which builds the views and
 * hands the root to bind, or call bind directly on a view already inflated from this layout. Both
 * paths end in the constructor. bind resolves every child before constructing, so a binding it
 * returns never holds a null view. A missing child aborts with an exception that names its ID.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PomenuItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final ImageView popmenuRight;

  @NonNull
  public final ImageView redTipIv;

  @NonNull
  public final ImageView selectOneItem;

  @NonNull
  public final TextView textView;

  public PomenuItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout popLayout,
      @NonNull ImageView popmenuRight, @NonNull ImageView redTipIv,
      @NonNull ImageView selectOneItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.popLayout = popLayout;
    this.popmenuRight = popmenuRight;
    this.redTipIv = redTipIv;
    this.selectOneItem = selectOneItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params, so the layout_width and
    // layout_height set on the XML root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout params, and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.pomenu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID to id, so breaking out of this block leaves id holding the
    // one that failed.
    missingId: {
      // Throws ClassCastException if the root view is not a RelativeLayout.
      RelativeLayout popLayout = (RelativeLayout) rootView;

      id = R.id.popmenu_right;
      // findChildViewById searches below rootView. The order of these lookups decides which ID is
      // reported when several are absent.
      ImageView popmenuRight = ViewBindings.findChildViewById(rootView, id);
      if (popmenuRight == null) {
        break missingId;
      }

      id = R.id.red_tip_iv;
      ImageView redTipIv = ViewBindings.findChildViewById(rootView, id);
      if (redTipIv == null) {
        break missingId;
      }

      id = R.id.select_one_item;
      ImageView selectOneItem = ViewBindings.findChildViewById(rootView, id);
      if (selectOneItem == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PomenuItemBinding((RelativeLayout) rootView, popLayout, popmenuRight, redTipIv,
          selectOneItem, textView);
    }
    // getResourceName returns a name of the form package:id/entry, so a layout lacking red_tip_iv
    // fails with "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
