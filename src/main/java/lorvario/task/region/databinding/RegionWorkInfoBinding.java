/*
 * Binds an info panel with a ConstraintLayout root holding a button row, an inspect-picture
 * button, left and right buttons, a picture count text and a tips text. inflate creates the panel
 * and optionally adds it to a parent before bind runs. bind resolves the six ids in a fixed order,
 * throws with the resource name of the first one missing, and casts the root only after every
 * child has been found.
 */
package lorvario.task.region.databinding;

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

import unnamed.AppResources3;

public final class RegionWorkInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id btn_ll, which differs from the field name.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView inspectPicBtn;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView picNumTextView;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView tipsTextView;

  public RegionWorkInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull TextView inspectPicBtn, @NonNull TextView leftButton,
      @NonNull TextView picNumTextView, @NonNull TextView rightButton,
      @NonNull TextView tipsTextView) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.inspectPicBtn = inspectPicBtn;
    this.leftButton = leftButton;
    this.picNumTextView = picNumTextView;
    this.rightButton = rightButton;
    this.tipsTextView = tipsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionWorkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only supplies layout params here; addView attaches it when
    // asked, and a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(AppResources3.Layout.region_work_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionWorkInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id pointing at that view; if
    // btn_ll and inspectPicBtn are found but left_button is not, the message names left_button.
    missingId: {
      id = AppResources3.Id.btn_ll;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = AppResources3.Id.inspectPicBtn;
      TextView inspectPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (inspectPicBtn == null) {
        break missingId;
      }

      id = AppResources3.Id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The picture count and tips texts are looked up under picNumTv and tipsTv, not under their
      // field names.
      id = AppResources3.Id.picNumTv;
      TextView picNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (picNumTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = AppResources3.Id.tipsTv;
      TextView tipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextView == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast then requires the root to be a
      // ConstraintLayout.
      return new RegionWorkInfoBinding((ConstraintLayout) rootView, btnLayout, inspectPicBtn,
          leftButton, picNumTextView, rightButton, tipsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
