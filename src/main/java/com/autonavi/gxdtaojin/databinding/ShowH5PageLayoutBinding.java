/*
 * Exposes the views of show_h5_page_layout as typed fields, including a title bar and a
 * FrameLayout container. bind checks the expected ids in order, returning a populated instance
 * when all are present and otherwise throwing with the first missing id. Both inflate overloads
 * end in bind. parentLayout is not searched for: it is the root view itself, so rootView and
 * parentLayout refer to the same LinearLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * View binding for {@code layout/show_h5_page_layout}.
 */
public final class ShowH5PageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView h5Button;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * Set from the root view in bind rather than from a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView titleButtomLine;

  @NonNull
  public final Button titleLeftButton;

  @NonNull
  public final TextView titleLeftButtonClose;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * The FrameLayout found under webview_fragment_container; this class only exposes it and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout webviewFragmentContainer;

  public ShowH5PageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView h5Button,
      @NonNull ImageView ivTitleRight, @NonNull LinearLayout parentLayout,
      @NonNull ImageView titleButtomLine, @NonNull Button titleLeftButton,
      @NonNull TextView titleLeftButtonClose, @NonNull TextView titleMidLayoutText,
      @NonNull RelativeLayout titleRl, @NonNull FrameLayout webviewFragmentContainer) {
    this.rootView = rootView;
    this.h5Button = h5Button;
    this.ivTitleRight = ivTitleRight;
    this.parentLayout = parentLayout;
    this.titleButtomLine = titleButtomLine;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftButtonClose = titleLeftButtonClose;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleRl = titleRl;
    this.webviewFragmentContainer = webviewFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static ShowH5PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against {@code parent} and optionally attaches the inflated view as a
   * child.
   */
  @NonNull
  public static ShowH5PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params; attachment
    // happens in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.show_h5_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to the already inflated {@code view}.
   */
  @NonNull
  public static ShowH5PageLayoutBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.h5_button;
      TextView h5Button = ViewBindings.findChildViewById(view, id);
      if (h5Button == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      ImageView ivTitleRight = ViewBindings.findChildViewById(view, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the view passed in; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) view;

      id = R.id.title_buttom_line;
      ImageView titleButtomLine = ViewBindings.findChildViewById(view, id);
      if (titleButtomLine == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      Button titleLeftButton = ViewBindings.findChildViewById(view, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_button_close;
      TextView titleLeftButtonClose = ViewBindings.findChildViewById(view, id);
      if (titleLeftButtonClose == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(view, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(view, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.webview_fragment_container;
      FrameLayout webviewFragmentContainer = ViewBindings.findChildViewById(view, id);
      if (webviewFragmentContainer == null) {
        break missingId;
      }

      // The view is cast a second time for rootView, so the first and fourth constructor arguments
      // are the same instance.
      return new ShowH5PageLayoutBinding((LinearLayout) view, h5Button, ivTitleRight, parentLayout,
          titleButtomLine, titleLeftButton, titleLeftButtonClose, titleMidLayoutText, titleRl,
          webviewFragmentContainer);
    }
    // Reachable only by a break, so id holds the first missing id; e.g. if title_rl is absent, the
    // message names title_rl and webview_fragment_container is never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
