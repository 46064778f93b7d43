/*
 * Binds the verify_poi_layout tree, a LinearLayout root with nine required descendants including
 * an input field, an ImageListView and several labels, to public final fields. inflate creates the
 * tree using the parent's layout params, adds it to the parent only when asked, and then calls
 * bind. bind looks up each ID once in a fixed order and either builds the binding with all nine
 * views or throws a NullPointerException naming the first ID it could not find. Because the
 * constructor is private and called only from bind, every field of a returned binding is non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.ImageListView;

public final class VerifyPoiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageListView imageListView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final TextView tvDoorTip;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVerified;

  /**
   * Stores views that bind has already checked, so construction itself never fails.
   */
  private VerifyPoiLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageListView imageListView, @NonNull ImageView ivHelp,
      @NonNull RelativeLayout layoutInput, @NonNull TextView tvDoorTip, @NonNull TextView tvInput,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvVerified) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.imageListView = imageListView;
    this.ivHelp = ivHelp;
    this.layoutInput = layoutInput;
    this.tvDoorTip = tvDoorTip;
    this.tvInput = tvInput;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPoiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPoiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the new root, which bind needs;
    // the optional attachment follows.
    View root = inflater.inflate(R.layout.verify_poi_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPoiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.etInput;
      // The EditText type is enforced by the assignment cast; a view with this ID of another type
      // throws ClassCastException.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imageListView;
      // The lookup returns whatever view carries this ID, and the assignment requires it to be an
      // ImageListView or a subclass of it.
      ImageListView imageListView = rootView.findViewById(id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      RelativeLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvDoorTip;
      TextView tvDoorTip = rootView.findViewById(id);
      if (tvDoorTip == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      TextView tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      // The root's own type must be LinearLayout for this cast to succeed.
      return new VerifyPoiLayoutBinding((LinearLayout) rootView, etInput, imageListView, ivHelp,
          layoutInput, tvDoorTip, tvInput, tvName, tvPrice, tvVerified);
    }
    // Each lookup assigns id before searching, so id is the ID that came back null. A reordered or
    // added lookup must keep that assignment first, or the message would name the wrong view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
