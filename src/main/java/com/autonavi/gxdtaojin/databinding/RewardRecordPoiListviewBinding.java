/*
 * Binds the reward_record_poi_listview layout, giving typed access to its pull-down list,
 * select-all row, delete-all control and submit bar. Both inflate overloads create the view tree
 * and pass it to bind. bind looks up twelve required children by ID in a fixed order and
 * constructs the holder only when all are found. A single missing child aborts the whole bind with
 * a NullPointerException whose message carries that child's resource name, so no partly filled
 * binding is returned.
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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;

/**
 * All fields are final and set once in the private constructor, so a view swapped into the layout
 * later is not reflected here.
 */
public final class RewardRecordPoiListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final FrameLayout flySubmitBtns;

  @NonNull
  public final RelativeLayout layDeleteAll;

  @NonNull
  public final LinearLayout llySubmitAll;

  @NonNull
  public final TextView packAeraDescription;

  @NonNull
  public final XListView pullDownView;

  @NonNull
  public final ImageView selectAllIv;

  @NonNull
  public final RelativeLayout selectAllRay;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView submitAllPhotoBtn;

  @NonNull
  public final TextView submitAllPrice;

  @NonNull
  public final RelativeLayout submitNoticeBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private RewardRecordPoiListviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteAll, @NonNull FrameLayout flySubmitBtns,
      @NonNull RelativeLayout layDeleteAll, @NonNull LinearLayout llySubmitAll,
      @NonNull TextView packAeraDescription, @NonNull XListView pullDownView,
      @NonNull ImageView selectAllIv, @NonNull RelativeLayout selectAllRay,
      @NonNull TextView selectAllTv, @NonNull TextView submitAllPhotoBtn,
      @NonNull TextView submitAllPrice, @NonNull RelativeLayout submitNoticeBar) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.flySubmitBtns = flySubmitBtns;
    this.layDeleteAll = layDeleteAll;
    this.llySubmitAll = llySubmitAll;
    this.packAeraDescription = packAeraDescription;
    this.pullDownView = pullDownView;
    this.selectAllIv = selectAllIv;
    this.selectAllRay = selectAllRay;
    this.selectAllTv = selectAllTv;
    this.submitAllPhotoBtn = submitAllPhotoBtn;
    this.submitAllPrice = submitAllPrice;
    this.submitNoticeBar = submitNoticeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecordPoiListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecordPoiListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is the root in both cases.
    // Attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.reward_record_poi_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRecordPoiListviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the error path after it can read which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.btn_delete_all;
      Button btnDeleteAll = rootView.findViewById(id);
      if (btnDeleteAll == null) {
        break missingId;
      }
      id = R.id.fly_submit_btns;
      FrameLayout flySubmitBtns = rootView.findViewById(id);
      if (flySubmitBtns == null) {
        break missingId;
      }
      id = R.id.lay_delete_all;
      RelativeLayout layDeleteAll = rootView.findViewById(id);
      if (layDeleteAll == null) {
        break missingId;
      }
      id = R.id.lly_submit_all;
      LinearLayout llySubmitAll = rootView.findViewById(id);
      if (llySubmitAll == null) {
        break missingId;
      }
      id = R.id.pack_aera_description;
      TextView packAeraDescription = rootView.findViewById(id);
      if (packAeraDescription == null) {
        break missingId;
      }
      id = R.id.pull_down_view;
      // The lookup result is assigned as an XListView, so an ID bound to another view class fails
      // here with ClassCastException.
      XListView pullDownView = rootView.findViewById(id);
      if (pullDownView == null) {
        break missingId;
      }
      id = R.id.select_all_iv;
      ImageView selectAllIv = rootView.findViewById(id);
      if (selectAllIv == null) {
        break missingId;
      }
      id = R.id.select_all_ray;
      RelativeLayout selectAllRay = rootView.findViewById(id);
      if (selectAllRay == null) {
        break missingId;
      }
      id = R.id.select_all_tv;
      TextView selectAllTv = rootView.findViewById(id);
      if (selectAllTv == null) {
        break missingId;
      }
      id = R.id.submit_all_photo_btn;
      TextView submitAllPhotoBtn = rootView.findViewById(id);
      if (submitAllPhotoBtn == null) {
        break missingId;
      }
      id = R.id.submit_all_price;
      TextView submitAllPrice = rootView.findViewById(id);
      if (submitAllPrice == null) {
        break missingId;
      }
      id = R.id.submit_notice_bar;
      RelativeLayout submitNoticeBar = rootView.findViewById(id);
      if (submitNoticeBar == null) {
        break missingId;
      }
      return new RewardRecordPoiListviewBinding((LinearLayout) rootView, btnDeleteAll, flySubmitBtns,
          layDeleteAll, llySubmitAll, packAeraDescription, pullDownView, selectAllIv, selectAllRay,
          selectAllTv, submitAllPhotoBtn, submitAllPrice, submitNoticeBar);
    }
    // Example: if every view up to pull_down_view is present but select_all_iv is absent, id ends
    // as R.id.select_all_iv. The message then reports the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
