/*
 * Inflates the road-picture list layout and gathers seventeen child views as public final fields.
 * The children are title-bar views, the rv_content RecyclerView, select-all and delete-all
 * controls, and views such as no_network_icon, rl_no_pictures and tip_word. Inflation and binding
 * form a single path: inflate builds the tree, optionally adds it to the parent, then bind
 * resolves each child id in order. Any lookup that returns null ends binding with a
 * NullPointerException carrying that view's resource name, so a holder exists only when every view
 * was found. The root is kept as a LinearLayout and returned by getRoot.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityRoadPicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final RelativeLayout layDeleteAll;

  @NonNull
  public final ImageView noNetworkIcon;

  @NonNull
  public final RelativeLayout rlNoPictures;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final CheckBox selectAllCb;

  @NonNull
  public final RelativeLayout selectAllRay;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView tipWord;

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
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView titleRightTextview;

  /**
   * Takes the root plus seventeen views in the same order that bind finds them. Several parameters
   * share a type: three ImageViews, three RelativeLayouts, four TextViews and two FrameLayouts.
   * Swapping two of the same type still compiles but stores the wrong view in a field.
   */
  public ActivityRoadPicListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeleteAll,
      @NonNull ImageView dividerLine, @NonNull RelativeLayout layDeleteAll,
      @NonNull ImageView noNetworkIcon, @NonNull RelativeLayout rlNoPictures,
      @NonNull RecyclerView rvContent, @NonNull CheckBox selectAllCb,
      @NonNull RelativeLayout selectAllRay, @NonNull TextView selectAllTv,
      @NonNull TextView tipWord, @NonNull FrameLayout titleLayout,
      @NonNull ImageView titleLeftButton, @NonNull FrameLayout titleLeftFrame,
      @NonNull TextView titleMidLayoutText, @NonNull LinearLayout titleMidTextLayout,
      @NonNull LinearLayout titleRightLayout, @NonNull TextView titleRightTextview) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.dividerLine = dividerLine;
    this.layDeleteAll = layDeleteAll;
    this.noNetworkIcon = noNetworkIcon;
    this.rlNoPictures = rlNoPictures;
    this.rvContent = rvContent;
    this.selectAllCb = selectAllCb;
    this.selectAllRay = selectAllRay;
    this.selectAllTv = selectAllTv;
    this.tipWord = tipWord;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.titleRightTextview = titleRightTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadPicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because inflate with true would return the parent, not the
    // layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_road_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadPicListBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id for the error message.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing id behind. There are
    // seventeen such steps before the single return.
    missingId: {
      id = R.id.btn_delete_all;
      // ViewBindings.findChildViewById searches rootView's descendants for the id and returns null
      // when nothing matches.
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.lay_delete_all;
      RelativeLayout layDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layDeleteAll == null) {
        break missingId;
      }

      id = R.id.no_network_icon;
      ImageView noNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkIcon == null) {
        break missingId;
      }

      id = R.id.rl_no_pictures;
      RelativeLayout rlNoPictures = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPictures == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.select_all_cb;
      CheckBox selectAllCb = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCb == null) {
        break missingId;
      }

      id = R.id.select_all_ray;
      RelativeLayout selectAllRay = ViewBindings.findChildViewById(rootView, id);
      if (selectAllRay == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.tip_word;
      TextView tipWord = ViewBindings.findChildViewById(rootView, id);
      if (tipWord == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The title-bar views are checked after the body views. A layout missing both rv_content and
      // title_left_button therefore reports rv_content, since that check comes first.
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
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_textview;
      TextView titleRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only accepts a LinearLayout as its root
      // view.
      return new ActivityRoadPicListBinding((LinearLayout) rootView, btnDeleteAll, dividerLine,
          layDeleteAll, noNetworkIcon, rlNoPictures, rvContent, selectAllCb, selectAllRay,
          selectAllTv, tipWord, titleLayout, titleLeftButton, titleLeftFrame, titleMidLayoutText,
          titleMidTextLayout, titleRightLayout, titleRightTextview);
    }
    // Example: if every view is present except tip_word, the first nine lookups succeed and the
    // tenth fails. id is left as R.id.tip_word, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
