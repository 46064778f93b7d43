/*
 * Binds the activity_image_gallery layout, whose root is a LinearLayout, to a back button, a count
 * label and a ViewPager. inflate builds the tree and passes it to bind, which checks the three
 * children in order and throws on the first one missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;

public final class ActivityImageGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView imageCountLabel;

  @NonNull
  public final ViewPager gallery;

  /**
   * Parameter names follow the layout ids, while the fields use other names: btnBack is stored in
   * backButton, tvImageCount in imageCountLabel, and viewPagerGallery in gallery.
   */
  public ActivityImageGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvImageCount, @NonNull ViewPager viewPagerGallery) {
    this.rootView = rootView;
    this.backButton = btnBack;
    this.imageCountLabel = tvImageCount;
    this.gallery = viewPagerGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from it. An attachToParent
    // of true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, leaving id set to the absent view's id for the
    // message below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.view_pager_gallery;
      ViewPager viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityImageGalleryBinding((LinearLayout) rootView, btnBack, tvImageCount,
          viewPagerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
