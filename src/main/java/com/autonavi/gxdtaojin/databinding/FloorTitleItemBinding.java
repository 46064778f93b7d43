/*
 * Wraps the floor_title_item view tree, whose root must be a RelativeLayout, and keeps a typed
 * reference to its single text view. Both inflate overloads end in bind, which looks that text
 * view up by id and throws a NullPointerException naming the id if it is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class FloorTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView tv1;

  private FloorTitleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1) {
    this.rootLayout = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FloorTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floor_title_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FloorTitleItemBinding((RelativeLayout) rootView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
