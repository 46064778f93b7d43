/*
 * Binds views of the dialog_home_page_biz_image_content layout to typed final fields. Both inflate
 * overloads build that layout and pass its root to bind. bind looks up four required children by
 * id and either returns a binding holding them or throws, naming the first id it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogHomePageBizImageContentBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogFirst;

  @NonNull
  public final ImageView iconDialogSecond;

  @NonNull
  public final ImageView ivDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Stores the views without checking them; bind calls it only after every lookup has returned
   * non-null.
   */
  public DialogHomePageBizImageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogFirst, @NonNull ImageView iconDialogSecond,
      @NonNull ImageView ivDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogFirst = btnDialogFirst;
    this.iconDialogSecond = iconDialogSecond;
    this.ivDialogContent = ivDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageBizImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets parent supply layout params while
   * still returning the layout root instead of parent. The root is then added by hand, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogHomePageBizImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_biz_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageBizImageContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in the order written, so if both icon_dialog_second and tv_dialog_title are
    // absent, the exception names icon_dialog_second and tv_dialog_title is never searched for.
    missingId: {
      id = R.id.btn_dialog_first;
      TextView btnDialogFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFirst == null) {
        break missingId;
      }

      id = R.id.icon_dialog_second;
      ImageView iconDialogSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconDialogSecond == null) {
        break missingId;
      }

      id = R.id.iv_dialog_content;
      ImageView ivDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogHomePageBizImageContentBinding((ConstraintLayout) rootView, btnDialogFirst,
          iconDialogSecond, ivDialogContent, tvDialogTitle);
    }
    // Reached only by a break; getResourceName yields the full package:type/entry name that
    // follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
