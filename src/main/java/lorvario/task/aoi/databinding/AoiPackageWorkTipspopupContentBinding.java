/*
 * Binds a LinearLayout-rooted layout that holds a RecyclerView and a TextView, giving callers
 * typed references to both. inflate creates the view tree, can add it to a parent, and then
 * delegates to bind. bind finds the RecyclerView first and the TextView second, and throws naming
 * the first id it cannot find.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code aoi_package_work_tipspopup_content}.
 */
public final class AoiPackageWorkTipspopupContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSpecification;

  public AoiPackageWorkTipspopupContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSpecification = tvSpecification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AoiPackageWorkTipspopupContentBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed before the constructor runs. A break leaves id at the failed
    // lookup; for example, it holds the tv_specification id when only the RecyclerView exists.
    missingId: {
      id = AppResources2.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources2.id.tv_specification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      return new AoiPackageWorkTipspopupContentBinding((LinearLayout) rootView, recyclerView,
          tvSpecification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AoiPackageWorkTipspopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AoiPackageWorkTipspopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params and attachment happens separately. Had attachToRoot
    // been true, inflate would return parent, and bind would search and cast the parent instead of
    // the new layout.
    View root = inflater.inflate(AppResources2.layout.aoi_package_work_tipspopup_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
