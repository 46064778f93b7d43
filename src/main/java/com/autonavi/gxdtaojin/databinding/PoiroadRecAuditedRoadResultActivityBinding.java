/*
 * Binds the views of the poiroad_rec_audited_road_result_activity layout, which has a LinearLayout
 * root and two PinnedHeaderExpandableListView lists, to typed final fields. The inflate methods
 * build the view tree and pass its root to bind, and bind can also be used on its own with an
 * existing tree. bind checks twenty-one ids beneath the root in a fixed order and constructs the
 * object only when all of them are found. Otherwise it throws with the name of the first missing
 * id. The instance holds only these references and exposes the root through getRoot.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;

public final class PoiroadRecAuditedRoadResultActivityBinding implements ViewBinding {
  /**
   * The only field not found by id. bind takes it from the view passed in and casts it, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  /**
   * The edit and picture lists are distinct views with distinct ids but share one type, so
   * swapping the fields would still compile. Only the id-to-field pairing in bind keeps them
   * apart.
   */
  @NonNull
  public final PinnedHeaderExpandableListView elvRoadExplistviewEdit;

  @NonNull
  public final PinnedHeaderExpandableListView elvRoadExplistviewPicture;

  @NonNull
  public final ImageView ivEditResultIcon;

  @NonNull
  public final ImageView ivPictureResultIcon;

  @NonNull
  public final LinearLayout llEditResult;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPictureResult;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final FrameLayout titleRightLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEditResultNum;

  @NonNull
  public final TextView tvEditResultText;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPictureResultNum;

  @NonNull
  public final TextView tvPictureResultText;

  @NonNull
  public final TextView tvRule;

  /**
   * Assigns each argument to its field as passed. Non-null is ensured only by bind, so a direct
   * caller must supply all twenty-two views itself.
   */
  public PoiroadRecAuditedRoadResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerLine,
      @NonNull PinnedHeaderExpandableListView elvRoadExplistviewEdit,
      @NonNull PinnedHeaderExpandableListView elvRoadExplistviewPicture,
      @NonNull ImageView ivEditResultIcon, @NonNull ImageView ivPictureResultIcon,
      @NonNull LinearLayout llEditResult, @NonNull LinearLayout llMoney,
      @NonNull LinearLayout llPictureResult, @NonNull FrameLayout titleLayout,
      @NonNull ImageView titleLeftButton, @NonNull FrameLayout titleLeftFrame,
      @NonNull TextView titleMidLayoutText, @NonNull LinearLayout titleMidTextLayout,
      @NonNull FrameLayout titleRightLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvEditResultNum, @NonNull TextView tvEditResultText,
      @NonNull TextView tvMoney, @NonNull TextView tvPictureResultNum,
      @NonNull TextView tvPictureResultText, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.elvRoadExplistviewEdit = elvRoadExplistviewEdit;
    this.elvRoadExplistviewPicture = elvRoadExplistviewPicture;
    this.ivEditResultIcon = ivEditResultIcon;
    this.ivPictureResultIcon = ivPictureResultIcon;
    this.llEditResult = llEditResult;
    this.llMoney = llMoney;
    this.llPictureResult = llPictureResult;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.tvDesc = tvDesc;
    this.tvEditResultNum = tvEditResultNum;
    this.tvEditResultText = tvEditResultText;
    this.tvMoney = tvMoney;
    this.tvPictureResultNum = tvPictureResultNum;
    this.tvPictureResultText = tvPictureResultText;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and its layout_ attributes are
   * not applied against any parent.
   */
  @NonNull
  public static PoiroadRecAuditedRoadResultActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecAuditedRoadResultActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the inflater returns the layout root
    // rather than parent. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.poiroad_rec_audited_road_result_activity, parent, false);
    // parent must not be null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecAuditedRoadResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw below, with id still set to the id that failed.
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Both lists are required. If only the picture list is absent, bind fails at the next lookup
      // even though the edit list was already found.
      id = R.id.elv_road_explistview_edit;
      PinnedHeaderExpandableListView elvRoadExplistviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (elvRoadExplistviewEdit == null) {
        break missingId;
      }

      id = R.id.elv_road_explistview_picture;
      PinnedHeaderExpandableListView elvRoadExplistviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (elvRoadExplistviewPicture == null) {
        break missingId;
      }

      id = R.id.iv_edit_result_icon;
      ImageView ivEditResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditResultIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture_result_icon;
      ImageView ivPictureResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_edit_result;
      LinearLayout llEditResult = ViewBindings.findChildViewById(rootView, id);
      if (llEditResult == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_picture_result;
      LinearLayout llPictureResult = ViewBindings.findChildViewById(rootView, id);
      if (llPictureResult == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_mid_text_layout;
      LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMidTextLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      FrameLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_result_num;
      TextView tvEditResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEditResultNum == null) {
        break missingId;
      }

      id = R.id.tv_edit_result_text;
      TextView tvEditResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditResultText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_picture_result_num;
      TextView tvPictureResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureResultNum == null) {
        break missingId;
      }

      id = R.id.tv_picture_result_text;
      TextView tvPictureResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureResultText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty-one lookups pass. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view message.
      return new PoiroadRecAuditedRoadResultActivityBinding((LinearLayout) rootView, dividerLine,
          elvRoadExplistviewEdit, elvRoadExplistviewPicture, ivEditResultIcon, ivPictureResultIcon,
          llEditResult, llMoney, llPictureResult, titleLayout, titleLeftButton, titleLeftFrame,
          titleMidLayoutText, titleMidTextLayout, titleRightLayout, tvDesc, tvEditResultNum,
          tvEditResultText, tvMoney, tvPictureResultNum, tvPictureResultText, tvRule);
    }
    // Converts the id of the failed lookup into its resource name, for example package:id/tv_rule
    // when only tv_rule is absent. The name is then reported in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
