/*
 * Binds the rank_core_dialog layout, a LinearLayout root with two TextViews, a Button and an
 * ImageView, to typed final fields. Inflate builds the tree, optionally attaches it, and passes it
 * to bind. Bind checks the four IDs in order and throws for the first one absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class RankCoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final TextView dialogNameRankTip;

  @NonNull
  public final Button okDialog;

  @NonNull
  public final ImageView rankDialogImg;

  private RankCoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogName,
      @NonNull TextView dialogNameRankTip, @NonNull Button okDialog,
      @NonNull ImageView rankDialogImg) {
    this.rootView = rootView;
    this.dialogName = dialogName;
    this.dialogNameRankTip = dialogNameRankTip;
    this.okDialog = okDialog;
    this.rankDialogImg = rankDialogImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root stays detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params, and attaching is left to addView below. That path
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_core_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCoreDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_name;
      TextView dialogName = rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.dialog_name_rank_tip;
      TextView dialogNameRankTip = rootView.findViewById(id);
      if (dialogNameRankTip == null) {
        break missingId;
      }

      id = R.id.ok_dialog;
      Button okDialog = rootView.findViewById(id);
      if (okDialog == null) {
        break missingId;
      }

      id = R.id.rank_dialog_img;
      ImageView rankDialogImg = rootView.findViewById(id);
      if (rankDialogImg == null) {
        break missingId;
      }

      // Runs only after all four views are found. The root must be a LinearLayout for this cast.
      return new RankCoreDialogBinding((LinearLayout) rootView, dialogName, dialogNameRankTip,
          okDialog, rankDialogImg);
    }
    // If dialog_name resolves but dialog_name_rank_tip does not, id is R.id.dialog_name_rank_tip,
    // and ok_dialog and rank_dialog_img are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
