/*
 * Holds typed references to the views of the pop_aoi_guide_layout layout, which has a LinearLayout
 * root and one required TextView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks the text view up by id and throws a NullPointerException naming that id when it is
 * absent.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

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
    // Passing parent with attachToRoot false lets parent supply layout params while the inflated
    // root, not parent, is returned. Attaching is done by hand afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(AppResources2.layout.pop_aoi_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAoiGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.tv_help_guide;
      TextView helpGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideTextView == null) {
        break missingId;
      }

      return new PopAoiGuideLayoutBinding((LinearLayout) rootView, helpGuideTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
