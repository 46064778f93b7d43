/*
 * Inflates or wraps the edittask_notice_layout view tree and keeps typed references to its views,
 * so callers avoid repeated lookups. The inflate overloads build the tree and pass it to bind.
 * bind looks up each required child by id in a fixed order. It then either builds the holder
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. All references are final, so a binding reflects exactly one inflated tree.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class EdittaskNoticeLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it to the same object as edittaskNoticeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout edittaskNotice;

  @NonNull
  public final CheckBox edittaskNoticeCheckbox;

  @NonNull
  public final LinearLayout edittaskNoticeCheckboxLayout;

  @NonNull
  public final TextView edittaskNoticeCheckboxTextview;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout edittaskNoticeLayout;

  @NonNull
  public final Button edittaskNoticeLeftButton;

  @NonNull
  public final Button edittaskNoticeRightButton;

  @NonNull
  public final ScrollView edittaskNoticeScrollview;

  @NonNull
  public final TextView edittaskNoticeTextview;

  @NonNull
  public final LinearLayout edittaskNoticeTextviewLayout;

  @NonNull
  public final TextView edittaskNoticeTitle;

  @NonNull
  public final ImageView imageView;

  private EdittaskNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout edittaskNotice, @NonNull CheckBox edittaskNoticeCheckbox,
      @NonNull LinearLayout edittaskNoticeCheckboxLayout,
      @NonNull TextView edittaskNoticeCheckboxTextview,
      @NonNull RelativeLayout edittaskNoticeLayout, @NonNull Button edittaskNoticeLeftButton,
      @NonNull Button edittaskNoticeRightButton, @NonNull ScrollView edittaskNoticeScrollview,
      @NonNull TextView edittaskNoticeTextview, @NonNull LinearLayout edittaskNoticeTextviewLayout,
      @NonNull TextView edittaskNoticeTitle, @NonNull ImageView imageView) {
    this.rootLayout = rootView;
    this.edittaskNotice = edittaskNotice;
    this.edittaskNoticeCheckbox = edittaskNoticeCheckbox;
    this.edittaskNoticeCheckboxLayout = edittaskNoticeCheckboxLayout;
    this.edittaskNoticeCheckboxTextview = edittaskNoticeCheckboxTextview;
    this.edittaskNoticeLayout = edittaskNoticeLayout;
    this.edittaskNoticeLeftButton = edittaskNoticeLeftButton;
    this.edittaskNoticeRightButton = edittaskNoticeRightButton;
    this.edittaskNoticeScrollview = edittaskNoticeScrollview;
    this.edittaskNoticeTextview = edittaskNoticeTextview;
    this.edittaskNoticeTextviewLayout = edittaskNoticeTextviewLayout;
    this.edittaskNoticeTitle = edittaskNoticeTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static EdittaskNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching the view, while a non-null parent still
   * supplies layout params for the root. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static EdittaskNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edittask_notice_layout, parent, false);
    // The root is added before bind runs, so if bind then throws, the view stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries the expected ids; the root must be a RelativeLayout, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static EdittaskNoticeLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view that was missing, for the
    // error message.
    int id;
    // Each null lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw. Lookups run in the listed order, so only the first absent id is reported.
    missingId: {
      id = R.id.edittask_notice;
      LinearLayout edittaskNotice = rootView.findViewById(id);
      if (edittaskNotice == null) {
        break missingId;
      }

      id = R.id.edittask_notice_checkbox;
      CheckBox edittaskNoticeCheckbox = rootView.findViewById(id);
      if (edittaskNoticeCheckbox == null) {
        break missingId;
      }

      id = R.id.edittask_notice_checkbox_layout;
      LinearLayout edittaskNoticeCheckboxLayout = rootView.findViewById(id);
      if (edittaskNoticeCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.edittask_notice_checkbox_textview;
      TextView edittaskNoticeCheckboxTextview = rootView.findViewById(id);
      if (edittaskNoticeCheckboxTextview == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view is reused as this reference, so this view
      // can never be the one reported missing.
      RelativeLayout edittaskNoticeLayout = (RelativeLayout) rootView;

      id = R.id.edittask_notice_left_button;
      Button edittaskNoticeLeftButton = rootView.findViewById(id);
      if (edittaskNoticeLeftButton == null) {
        break missingId;
      }

      id = R.id.edittask_notice_right_button;
      Button edittaskNoticeRightButton = rootView.findViewById(id);
      if (edittaskNoticeRightButton == null) {
        break missingId;
      }

      id = R.id.edittask_notice_scrollview;
      ScrollView edittaskNoticeScrollview = rootView.findViewById(id);
      if (edittaskNoticeScrollview == null) {
        break missingId;
      }

      id = R.id.edittask_notice_textview;
      TextView edittaskNoticeTextview = rootView.findViewById(id);
      if (edittaskNoticeTextview == null) {
        break missingId;
      }

      id = R.id.edittask_notice_textview_layout;
      LinearLayout edittaskNoticeTextviewLayout = rootView.findViewById(id);
      if (edittaskNoticeTextviewLayout == null) {
        break missingId;
      }

      id = R.id.edittask_notice_title;
      TextView edittaskNoticeTitle = rootView.findViewById(id);
      if (edittaskNoticeTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor only when this one also succeeds.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new EdittaskNoticeLayoutBinding((RelativeLayout) rootView, edittaskNotice,
          edittaskNoticeCheckbox, edittaskNoticeCheckboxLayout, edittaskNoticeCheckboxTextview,
          edittaskNoticeLayout, edittaskNoticeLeftButton, edittaskNoticeRightButton,
          edittaskNoticeScrollview, edittaskNoticeTextview, edittaskNoticeTextviewLayout,
          edittaskNoticeTitle, imageView);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/edittask_notice_checkbox when the checkbox is absent. It throws
    // Resources.NotFoundException for an id that is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; it signals a layout whose views do
    // not match what this binding expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
