/*
 * Wraps the views of the indoor map working layout in one object with typed, non-null fields, so
 * callers avoid repeated view lookups. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which finds
 * every required child and fails fast with a NullPointerException naming the first missing id;
 * otherwise it passes the views to the constructor. The title bar is exposed as its own nested
 * BaseTitleLayoutBinding rather than as a plain view. All fields are final and set once, so a
 * binding always reflects the hierarchy it was bound to.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.IndoorFloorSwitchView;

public final class FragmentMapIndoorWorkingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; bind casts whatever view it
   * receives to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSimulate;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final IndoorFloorSwitchView floorSelector;

  @NonNull
  public final ImageButton imgBtnGps;

  @NonNull
  public final ImageButton imgBtnZoomIn;

  @NonNull
  public final ImageButton imgBtnZoomOut;

  @NonNull
  public final ImageButton imgWeiPai;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final LinearLayout llCheckAndGPS;

  @NonNull
  public final LinearLayout llZoomInOut;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and rootView refer to
   * the same object.
   */
  @NonNull
  public final RelativeLayout mRlAreaWorkingLayout;

  @NonNull
  public final RelativeLayout rlRecord;

  /**
   * Nested binding for the included title bar, built by BaseTitleLayoutBinding.bind from the view
   * found under the titleLayout id; the bar's own children are reached through this object.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvScaleValue;

  public FragmentMapIndoorWorkingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSimulate, @NonNull Button btnSubmit,
      @NonNull IndoorFloorSwitchView floorSelector, @NonNull ImageButton imgBtnGps,
      @NonNull ImageButton imgBtnZoomIn, @NonNull ImageButton imgBtnZoomOut,
      @NonNull ImageButton imgWeiPai, @NonNull ImageView ivRecord, @NonNull ImageView ivScale,
      @NonNull LinearLayout llCheckAndGPS, @NonNull LinearLayout llZoomInOut,
      @NonNull RelativeLayout mRlAreaWorkingLayout, @NonNull RelativeLayout rlRecord,
      @NonNull BaseTitleLayoutBinding titleLayout, @NonNull TextView tvRecordCount,
      @NonNull TextView tvScaleValue) {
    this.rootView = rootView;
    this.btnSimulate = btnSimulate;
    this.btnSubmit = btnSubmit;
    this.floorSelector = floorSelector;
    this.imgBtnGps = imgBtnGps;
    this.imgBtnZoomIn = imgBtnZoomIn;
    this.imgBtnZoomOut = imgBtnZoomOut;
    this.imgWeiPai = imgWeiPai;
    this.ivRecord = ivRecord;
    this.ivScale = ivScale;
    this.llCheckAndGPS = llCheckAndGPS;
    this.llZoomInOut = llZoomInOut;
    this.mRlAreaWorkingLayout = mRlAreaWorkingLayout;
    this.rlRecord = rlRecord;
    this.titleLayout = titleLayout;
    this.tvRecordCount = tvRecordCount;
    this.tvScaleValue = tvScaleValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the caller must place getRoot into a
   * container itself.
   */
  @NonNull
  public static FragmentMapIndoorWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapIndoorWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // stays false here; addView below attaches only when asked, so the root is added to the parent
    // at most once.
    View root = inflater.inflate(R.layout.fragment_map_indoor_working, parent, false);
    // Only this branch dereferences parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapIndoorWorkingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id that was not found, and the code after the block can name it.
    int id;
    // The labeled block gives every failed lookup a single exit: break skips the constructor call
    // and jumps straight to the error report below.
    missingId: {
      id = R.id.btnSimulate;
      // findChildViewById searches the descendants of rootView; a null result means the layout
      // lacks this required view, and binding stops at the first gap in this fixed order.
      Button btnSimulate = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulate == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.floorSelector;
      IndoorFloorSwitchView floorSelector = ViewBindings.findChildViewById(rootView, id);
      if (floorSelector == null) {
        break missingId;
      }

      id = R.id.imgBtnGps;
      ImageButton imgBtnGps = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGps == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomIn;
      ImageButton imgBtnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomOut;
      ImageButton imgBtnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.imgWeiPai;
      ImageButton imgWeiPai = ViewBindings.findChildViewById(rootView, id);
      if (imgWeiPai == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivScale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.llCheckAndGPS;
      LinearLayout llCheckAndGPS = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAndGPS == null) {
        break missingId;
      }

      id = R.id.llZoomInOut;
      LinearLayout llZoomInOut = ViewBindings.findChildViewById(rootView, id);
      if (llZoomInOut == null) {
        break missingId;
      }

      // No lookup or null check here; the cast runs before the later views are checked, so a root
      // that is not a RelativeLayout fails at this point with a ClassCastException.
      RelativeLayout mRlAreaWorkingLayout = (RelativeLayout) rootView;

      id = R.id.rlRecord;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      id = R.id.tvRecordCount;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tvScaleValue;
      TextView tvScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order, because several parameters share a type and a swap would still compile.
      return new FragmentMapIndoorWorkingBinding((RelativeLayout) rootView, btnSimulate, btnSubmit,
          floorSelector, imgBtnGps, imgBtnZoomIn, imgBtnZoomOut, imgWeiPai, ivRecord, ivScale,
          llCheckAndGPS, llZoomInOut, mRlAreaWorkingLayout, rlRecord, binding_titleLayout,
          tvRecordCount, tvScaleValue);
    }
    // Example: if btnSimulate exists but btnSubmit does not, id still equals R.id.btnSubmit here,
    // and getResourceName yields a name of the form package:id/btnSubmit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message carries the readable resource
    // name instead of the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
