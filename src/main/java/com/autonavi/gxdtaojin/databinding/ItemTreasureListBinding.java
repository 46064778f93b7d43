/*
 * Holds typed references to the root ConstraintLayout and the four TextViews of the
 * item_treasure_list layout. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when all four
 * are found. If one is absent, it throws an exception naming the first id it could not find.
 * Callers then read the public fields and never need to look the views up again.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemTreasureListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView treasureCountTv;

  @NonNull
  public final TextView unitTv;

  /**
   * Stores the views as given, with no checks; bind is the path that finds every one of them under
   * the same root.
   */
  public ItemTreasureListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView treasureCountTv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.treasureCountTv = treasureCountTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root stays detached, and its layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand, so bind gets the item root and
    // not the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_treasure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.treasure_count_tv;
      TextView treasureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureCountTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ItemTreasureListBinding((ConstraintLayout) rootView, timeTv, titleTv,
          treasureCountTv, unitTv);
    }
    // id still holds the lookup that failed: if title_tv is absent, the block exits right after
    // finding time_tv and the message names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
