/*
 * Binds the image_tag_input_view layout to final fields: a LinearLayout root holding a cancel
 * Button, an EditText, a clear ImageView and a ListView. inflate creates the view tree and
 * delegates to bind. bind resolves the four children in a fixed order and either returns a filled
 * instance or throws, naming the first ID it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ImageTagInputViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ListView mListView;

  public ImageTagInputViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull EditText etInput, @NonNull ImageView ivClear, @NonNull ListView mListView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTagInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTagInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // explicit addView below is the only attach step, so attachToParent set to true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.image_tag_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTagInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnCancel, etInput, ivClear, then mListView, and the first null result leaves
    // the block with id still set to it. If both ivClear and mListView are missing, only ivClear
    // is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ImageTagInputViewBinding((LinearLayout) rootView, btnCancel, etInput, ivClear,
          mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
