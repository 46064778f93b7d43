/*
 * Binds the dialog_home_page_upgrade layout, with twelve required children: six text views, a
 * check box, an image, a progress bar, two LinearLayouts and a nested ConstraintLayout. inflate
 * builds the layout and passes its root to bind. bind resolves the ids one after another and
 * returns the binding only when all twelve exist; otherwise it throws for the first id missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogHomePageUpgradeBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts its argument to that type; getRoot hands back this
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogFirst;

  @NonNull
  public final TextView btnDialogSecond;

  @NonNull
  public final CheckBox checkBoxIgnore;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final LinearLayout layoutIgnoreUpgrade;

  @NonNull
  public final LinearLayout layoutInstallDownloading;

  /**
   * A second ConstraintLayout, found by id under rootView; it is distinct from rootView, which
   * bind never looks up by id.
   */
  @NonNull
  public final ConstraintLayout layoutInstallInfo;

  /**
   * Typed as ProgressBar; bind's generic lookup casts on assignment, so the layout's
   * progress_upgrade must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar progressUpgrade;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogContentVersion;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvUpgradeProgress;

  /**
   * Thirteen positional arguments, several of them TextView. Same-typed arguments can be swapped
   * without a compile error, so callers must follow the field order, as bind does.
   */
  public DialogHomePageUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogFirst, @NonNull TextView btnDialogSecond,
      @NonNull CheckBox checkBoxIgnore, @NonNull ImageView ivBgTop,
      @NonNull LinearLayout layoutIgnoreUpgrade, @NonNull LinearLayout layoutInstallDownloading,
      @NonNull ConstraintLayout layoutInstallInfo, @NonNull ProgressBar progressUpgrade,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogContentVersion,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvUpgradeProgress) {
    this.rootView = rootView;
    this.btnDialogFirst = btnDialogFirst;
    this.btnDialogSecond = btnDialogSecond;
    this.checkBoxIgnore = checkBoxIgnore;
    this.ivBgTop = ivBgTop;
    this.layoutIgnoreUpgrade = layoutIgnoreUpgrade;
    this.layoutInstallDownloading = layoutInstallDownloading;
    this.layoutInstallInfo = layoutInstallInfo;
    this.progressUpgrade = progressUpgrade;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogContentVersion = tvDialogContentVersion;
    this.tvDialogTitle = tvDialogTitle;
    this.tvUpgradeProgress = tvUpgradeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is asked not to attach, because with attach true LayoutInflater returns parent instead
   * of the layout root, which bind must receive. Attaching is done afterwards with addView and
   * needs parent non-null.
   */
  @NonNull
  public static DialogHomePageUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Example: if check_box_ignore is absent, the two button lookups succeed and the third fails.
    // The block is left with id set to check_box_ignore's id, and the nine later ids are never
    // looked up.
    missingId: {
      id = R.id.btn_dialog_first;
      TextView btnDialogFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFirst == null) {
        break missingId;
      }

      id = R.id.btn_dialog_second;
      TextView btnDialogSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSecond == null) {
        break missingId;
      }

      id = R.id.check_box_ignore;
      CheckBox checkBoxIgnore = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIgnore == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.layout_ignore_upgrade;
      LinearLayout layoutIgnoreUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnoreUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_install_downloading;
      LinearLayout layoutInstallDownloading = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallDownloading == null) {
        break missingId;
      }

      id = R.id.layout_install_info;
      ConstraintLayout layoutInstallInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallInfo == null) {
        break missingId;
      }

      id = R.id.progress_upgrade;
      ProgressBar progressUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (progressUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content_version;
      TextView tvDialogContentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentVersion == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_progress;
      TextView tvUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeProgress == null) {
        break missingId;
      }

      // All twelve lookups returned non-null here, so every field of the new binding is set; the
      // cast still requires rootView to be a ConstraintLayout.
      return new DialogHomePageUpgradeBinding((ConstraintLayout) rootView, btnDialogFirst,
          btnDialogSecond, checkBoxIgnore, ivBgTop, layoutIgnoreUpgrade, layoutInstallDownloading,
          layoutInstallInfo, progressUpgrade, tvDialogContent, tvDialogContentVersion, tvDialogTitle,
          tvUpgradeProgress);
    }
    // Gives the package:type/entry name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
