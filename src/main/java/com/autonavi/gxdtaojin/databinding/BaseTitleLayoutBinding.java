/*
 * Holds typed references to the views of the base_title_layout layout, a title bar with a
 * FrameLayout root. The bar has left and right-help buttons, a middle title text and a bottom line
 * image. It works standalone through inflate, and AmaploginActivityBinding also calls its bind on
 * an already inflated title view. bind looks for four children in order and throws a
 * NullPointerException naming the first one missing, so an instance exists only when all four are
 * present.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class BaseTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView titleButtomLine;

  @NonNull
  public final Button titleLeftButton;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final Button titleRightHelp;

  /**
   * Stores the views unchecked; bind is the only place that verifies they exist.
   */
  public BaseTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView titleButtomLine,
      @NonNull Button titleLeftButton, @NonNull TextView titleMidLayoutText,
      @NonNull Button titleRightHelp) {
    this.rootView = rootView;
    this.titleButtomLine = titleButtomLine;
    this.titleLeftButton = titleLeftButton;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleRightHelp = titleRightHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The title bar is inflated as its own tree here; when attachToParent is true, it is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.base_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // When bind runs on a view found inside another layout, this search covers only that view's
      // descendants, so the ids must sit inside the title bar itself.
      id = R.id.title_buttom_line;
      ImageView titleButtomLine = ViewBindings.findChildViewById(rootView, id);
      if (titleButtomLine == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      Button titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_right_help;
      // Both title buttons must be Buttons under these ids; a view of another class throws
      // ClassCastException instead of the NullPointerException below.
      Button titleRightHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleRightHelp == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a nested title view of another class fails here even
      // when all four children were found.
      return new BaseTitleLayoutBinding((FrameLayout) rootView, titleButtomLine, titleLeftButton,
          titleMidLayoutText, titleRightHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
