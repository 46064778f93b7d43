/*
 * Binds the task_record_item layout, a LinearLayout root with ten required descendants, to public
 * final fields. inflate builds the tree with the parent's layout params, optionally attaches it,
 * and then delegates to bind. bind checks each ID in a fixed order and either constructs the
 * binding with every view present or throws a NullPointerException naming the first ID it could
 * not find. Fields are assigned once and never change, so one binding stays tied to the tree it
 * was built from.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class TaskRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvText;

  private TaskRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull View bottomView,
      @NonNull TextView detailTextView, @NonNull ImageView logoImageView,
      @NonNull ImageView rightImageView, @NonNull ImageView splitLine,
      @NonNull TextView titleTextView, @NonNull View topView, @NonNull TextView tvNum,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.bottomView = bottomView;
    this.detailTextView = detailTextView;
    this.logoImageView = logoImageView;
    this.rightImageView = rightImageView;
    this.splitLine = splitLine;
    this.titleTextView = titleTextView;
    this.topView = topView;
    this.tvNum = tvNum;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so inflate returns the new root rather than the
    // parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.task_record_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // findViewById is generic, so the cast to RelativeLayout happens at this assignment. A view
      // with this ID of another type throws ClassCastException instead of taking the missing-view
      // path.
      RelativeLayout backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Typed only as View, so any kind of view carrying this ID is accepted.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = rootView.findViewById(id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.splitLine;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The resource IDs tv_num and tv_text differ in spelling from the tvNum and tvText fields;
      // renaming either ID in the layout also requires changing these references.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; findViewById matches descendants and the root by
      // ID, but the cast checks the root's own type.
      return new TaskRecordItemBinding((LinearLayout) rootView, backgroundView, bottomView,
          detailTextView, logoImageView, rightImageView, splitLine, titleTextView, topView, tvNum,
          tvText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
