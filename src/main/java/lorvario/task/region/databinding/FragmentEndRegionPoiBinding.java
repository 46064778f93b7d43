/*
 * View binding for the fragment_end_region_poi layout. inflate or bind looks up ten required
 * children by id: the cancel, alert, end-feedback and header texts, three radio buttons, their
 * RadioGroup, and two plain views from view1 and view2. It returns a holder of direct references,
 * or throws NullPointerException naming the first id not found. The holder's fields are final and
 * set only by the constructor.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class FragmentEndRegionPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView endAlert;

  @NonNull
  public final TextView feedbackEndBtn;

  @NonNull
  public final TextView headerIntroduction;

  @NonNull
  public final RadioButton radioUnEntrance;

  @NonNull
  public final RadioButton radioUnExistence;

  @NonNull
  public final RadioButton radioUnPoi;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Bound from id view1 as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View firstDivider;

  /**
   * Bound from id view2, typed as a plain View like firstDivider.
   */
  @NonNull
  public final View secondDivider;

  public FragmentEndRegionPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView endAlert, @NonNull TextView feedbackEndBtn,
      @NonNull TextView headerIntroduction, @NonNull RadioButton radioUnEntrance,
      @NonNull RadioButton radioUnExistence, @NonNull RadioButton radioUnPoi,
      @NonNull RadioGroup optionGroup, @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.endAlert = endAlert;
    this.feedbackEndBtn = feedbackEndBtn;
    this.headerIntroduction = headerIntroduction;
    this.radioUnEntrance = radioUnEntrance;
    this.radioUnExistence = radioUnExistence;
    this.radioUnPoi = radioUnPoi;
    this.optionGroup = optionGroup;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndRegionPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root, for example by returning it from a
    // fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndRegionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added afterwards only when attachToParent is
    // true, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(AppResources3.Layout.fragment_end_region_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndRegionPoiBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id naming the view that failed, and the
    // first missing view in field order is reported.
    missingId: {
      id = AppResources3.Id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources3.Id.end_alert;
      TextView endAlert = ViewBindings.findChildViewById(rootView, id);
      if (endAlert == null) {
        break missingId;
      }

      id = AppResources3.Id.feedback_end_btn;
      TextView feedbackEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEndBtn == null) {
        break missingId;
      }

      id = AppResources3.Id.header_introduction;
      TextView headerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (headerIntroduction == null) {
        break missingId;
      }

      // Each radio button is found directly from the root, separately from the RadioGroup looked
      // up below.
      id = AppResources3.Id.radio_un_entrance;
      RadioButton radioUnEntrance = ViewBindings.findChildViewById(rootView, id);
      if (radioUnEntrance == null) {
        break missingId;
      }

      id = AppResources3.Id.radio_un_existence;
      RadioButton radioUnExistence = ViewBindings.findChildViewById(rootView, id);
      if (radioUnExistence == null) {
        break missingId;
      }

      id = AppResources3.Id.radio_un_poi;
      RadioButton radioUnPoi = ViewBindings.findChildViewById(rootView, id);
      if (radioUnPoi == null) {
        break missingId;
      }

      // The group's id is rgOption, while the field is named optionGroup.
      id = AppResources3.Id.rgOption;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // view1 and view2 are required like the other views; a missing one fails the whole bind.
      id = AppResources3.Id.view1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = AppResources3.Id.view2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentEndRegionPoiBinding((ConstraintLayout) rootView, cancelBtn, endAlert,
          feedbackEndBtn, headerIntroduction, radioUnEntrance, radioUnExistence, radioUnPoi,
          optionGroup, firstDivider, secondDivider);
    }
    // Converts the stored numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
