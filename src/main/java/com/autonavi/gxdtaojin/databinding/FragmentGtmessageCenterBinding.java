/*
 * Wraps the fragment_gtmessage_center view tree: a LinearLayout root holding a list view and an
 * empty-state group made of a layout, an image and a text view. inflate builds the tree and passes
 * it to bind. bind fetches each required child by id in a fixed order and either returns the
 * holder or throws, naming the first id it could not find. Callers reach the root through getRoot
 * and the children through the final public fields.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class FragmentGtmessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView msgList;

  @NonNull
  public final RelativeLayout roadimgEmptyLayout;

  @NonNull
  public final ImageView roadlistEmptyImage;

  @NonNull
  public final TextView roadlistEmptyText;

  private FragmentGtmessageCenterBinding(@NonNull LinearLayout rootView, @NonNull ListView msgList,
      @NonNull RelativeLayout roadimgEmptyLayout, @NonNull ImageView roadlistEmptyImage,
      @NonNull TextView roadlistEmptyText) {
    this.rootLayout = rootView;
    this.msgList = msgList;
    this.roadimgEmptyLayout = roadimgEmptyLayout;
    this.roadlistEmptyImage = roadlistEmptyImage;
    this.roadlistEmptyText = roadlistEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGtmessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGtmessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gtmessage_center, parent, false);
    // Requires a non-null parent when true. The view is added before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGtmessageCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.msg_list;
      ListView msgList = rootView.findViewById(id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.roadimg_empty_layout;
      RelativeLayout roadimgEmptyLayout = rootView.findViewById(id);
      if (roadimgEmptyLayout == null) {
        break missingId;
      }

      id = R.id.roadlist_empty_image;
      ImageView roadlistEmptyImage = rootView.findViewById(id);
      if (roadlistEmptyImage == null) {
        break missingId;
      }

      id = R.id.roadlist_empty_text;
      TextView roadlistEmptyText = rootView.findViewById(id);
      if (roadlistEmptyText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentGtmessageCenterBinding((LinearLayout) rootView, msgList,
          roadimgEmptyLayout, roadlistEmptyImage, roadlistEmptyText);
    }
    // Converts the failed id into its resource name, for example one ending in
    // id/roadlist_empty_text when that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
