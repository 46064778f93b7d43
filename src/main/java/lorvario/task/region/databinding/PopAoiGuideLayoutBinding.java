/*
 * Binds a guide pop-up layout whose LinearLayout root holds one help text view. inflate creates
 * the view, optionally adds it to a parent, and passes it to bind, which requires the
 * tv_help_guide id and casts the root.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class PopAoiGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView helpGuideTextView;

  public PopAoiGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView helpGuideTextView) {
    this.rootView = rootView;
    this.helpGuideTextView = helpGuideTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAoiGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAoiGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching;
    // addView then attaches only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(AppResources3.Layout.pop_aoi_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAoiGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources3.Id.tv_help_guide;
      TextView helpGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new PopAoiGuideLayoutBinding((LinearLayout) rootView, helpGuideTextView);
    }
    // Only reached when tv_help_guide was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
