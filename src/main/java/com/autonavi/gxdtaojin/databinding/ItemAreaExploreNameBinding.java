/*
 * Wraps the item_area_explore_name layout, whose root is a single TextView, so nothing is looked
 * up by id and both fields point at that same view.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemAreaExploreNameBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView choseTv;

  public ItemAreaExploreNameBinding(@NonNull TextView rootView, @NonNull TextView choseTv) {
    this.rootView = rootView;
    this.choseTv = choseTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaExploreNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaExploreNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_area_explore_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaExploreNameBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException that names rootView,
    // before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // choseTv is the root cast to TextView, so a root of any other type throws ClassCastException
    // here and no resource name is looked up.
    TextView choseTv = (TextView) rootView;

    return new ItemAreaExploreNameBinding((TextView) rootView, choseTv);
  }
}
