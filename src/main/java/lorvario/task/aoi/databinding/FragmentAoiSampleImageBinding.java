/*
 * Binds a ConstraintLayout-rooted layout that holds two ImageViews and a ViewPager, and exposes
 * the root twice, as rootView and as container. bind casts the root first, then finds the close
 * ImageView, the ViewPager and the second ImageView in that order, throwing with the first missing
 * id's resource name. inflate builds the tree detached, can add it to a parent, and binds the
 * result.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code fragment_aoi_sample_image}.
 */
public final class FragmentAoiSampleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView sampleImageClose;

  @NonNull
  public final ViewPager sampleViewPager;

  @NonNull
  public final ImageView sampleImg;

  public FragmentAoiSampleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView sampleImageClose,
      @NonNull ViewPager sampleViewPager, @NonNull ImageView sampleImg) {
    this.rootView = rootView;
    this.container = container;
    this.sampleImageClose = sampleImageClose;
    this.sampleViewPager = sampleViewPager;
    this.sampleImg = sampleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAoiSampleImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources2.id.sample_image_close;
      // Because the root cast above runs before any lookup, a root of another type throws
      // ClassCastException at once and never reaches the missing-view message.
      ImageView sampleImageClose = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageClose == null) {
        break missingId;
      }

      // The ViewPager is stored as sampleViewPager but found under sample_image_viewpager.
      id = AppResources2.id.sample_image_viewpager;
      ViewPager sampleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sampleViewPager == null) {
        break missingId;
      }

      id = AppResources2.id.sample_img;
      ImageView sampleImg = ViewBindings.findChildViewById(rootView, id);
      if (sampleImg == null) {
        break missingId;
      }

      // The root already passed the same cast at the top of the block, so this second cast cannot
      // fail here.
      return new FragmentAoiSampleImageBinding((ConstraintLayout) rootView, container,
          sampleImageClose, sampleViewPager, sampleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAoiSampleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAoiSampleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, so the ConstraintLayout cast
    // in bind applies to the layout and not to parent.
    View root = inflater.inflate(AppResources2.layout.fragment_aoi_sample_image, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
