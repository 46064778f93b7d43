/*
 * Inflates or wraps the mygold_result_preview_activity layout and exposes its RelativeLayout root,
 * two LinearLayout sections and a nested BaseTitleLayoutBinding for the included title view. bind
 * finds the two LinearLayouts and the title root in order, then hands the title root to
 * BaseTitleLayoutBinding.bind, so the nested binding is built from a view inside this layout. A
 * missing child id makes bind throw a NullPointerException naming that id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MygoldResultPreviewActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout complaintLayout;

  @NonNull
  public final LinearLayout invalidResultLayout;

  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  public MygoldResultPreviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyComplaint, @NonNull LinearLayout llyInvalidResult,
      @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    // The llyComplaint and llyInvalidResult parameters are stored as complaintLayout and
    // invalidResultLayout.
    this.complaintLayout = llyComplaint;
    this.invalidResultLayout = llyInvalidResult;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MygoldResultPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MygoldResultPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mygold_result_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MygoldResultPreviewActivityBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // The order lly_complaint, lly_invalid_result, title_layout decides which id appears in the
      // error. For example, if both LinearLayouts are missing, only lly_complaint is reported.
      id = R.id.lly_complaint;
      LinearLayout complaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintLayout == null) {
        break missingId;
      }

      id = R.id.lly_invalid_result;
      LinearLayout invalidResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidResultLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title root is fetched as a plain View because it is only passed on to the nested
      // binding, not kept as a field here.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found. Any exception thrown by the nested bind passes out
      // of this method unchanged rather than through the missing-id path below.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      // The cast requires a RelativeLayout root and throws a ClassCastException otherwise.
      return new MygoldResultPreviewActivityBinding((RelativeLayout) rootView, complaintLayout,
          invalidResultLayout, binding_titleLayout);
    }
    // Reports the name of the first of the three ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
