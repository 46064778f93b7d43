/*
 * Binds the work reference item layout to its ConstraintLayout root, two reference TextViews and a
 * LinearLayout sample button. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind resolves the three children in order and throws with the first missing ID.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class PackageAoiWorkRefrenceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView refrenceSampleView;

  @NonNull
  public final TextView refrenceTextView;

  @NonNull
  public final LinearLayout sampleButton;

  public PackageAoiWorkRefrenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView refrenceSampleView, @NonNull TextView refrenceTextView,
      @NonNull LinearLayout sampleButton) {
    this.rootView = rootView;
    this.refrenceSampleView = refrenceSampleView;
    this.refrenceTextView = refrenceTextView;
    this.sampleButton = sampleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageAoiWorkRefrenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageAoiWorkRefrenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The attach happens below, on request.
    View root = inflater.inflate(AppResources2.layout.package_aoi_work_refrence_item, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageAoiWorkRefrenceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.refrenceSample;
      TextView refrenceSampleView = ViewBindings.findChildViewById(rootView, id);
      if (refrenceSampleView == null) {
        break missingId;
      }

      id = AppResources2.id.refrenceText;
      TextView refrenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (refrenceTextView == null) {
        break missingId;
      }

      // The sample button is a LinearLayout, not a Button, so the layout must declare that type
      // under sample_btn.
      id = AppResources2.id.sample_btn;
      LinearLayout sampleButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleButton == null) {
        break missingId;
      }

      // Reached once all three children are found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PackageAoiWorkRefrenceItemBinding((ConstraintLayout) rootView, refrenceSampleView,
          refrenceTextView, sampleButton);
    }
    // If refrenceSample and refrenceText are found but sample_btn is not, id is left at sample_btn
    // and its full name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
