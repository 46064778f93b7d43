/*
 * Binds the edit_view_with_clear_button layout, a RelativeLayout root holding a Button and an
 * EditText, to typed final fields. Inflating and binding an existing root both go through bind,
 * which needs both children present.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class EditViewWithClearButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final EditText editView;

  public EditViewWithClearButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button clearBtn, @NonNull EditText editView) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.editView = editView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditViewWithClearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditViewWithClearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the RelativeLayout itself. A
    // requested attach is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_view_with_clear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditViewWithClearButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // clear_btn is looked up before edit_view, so if both are missing the exception names
    // clear_btn, because the first failure ends the search.
    missingId: {
      id = R.id.clear_btn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The bound root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EditViewWithClearButtonBinding((RelativeLayout) rootView, clearBtn, editView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
