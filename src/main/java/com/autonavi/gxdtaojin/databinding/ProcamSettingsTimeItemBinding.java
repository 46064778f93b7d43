/*
 * Wraps the procam_settings_time_item layout: a LinearLayout root holding a view called
 * procam_time_slot and a TextView called procam_time_word. inflate builds the views and calls
 * bind. bind looks up the slot and then the word, and throws naming the first one not found, so
 * callers never receive a binding with a null child. The constructor only stores references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ProcamSettingsTimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view with ID procam_time_slot satisfies the lookup and no subclass
   * cast can fail.
   */
  @NonNull
  public final View procamTimeSlot;

  @NonNull
  public final TextView procamTimeWord;

  public ProcamSettingsTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull View procamTimeSlot, @NonNull TextView procamTimeWord) {
    this.rootView = rootView;
    this.procamTimeSlot = procamTimeSlot;
    this.procamTimeWord = procamTimeWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcamSettingsTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcamSettingsTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by addView, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.procam_settings_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcamSettingsTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block, and id tells the throw which one failed.
    missingId: {
      id = R.id.procam_time_slot;
      View procamTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (procamTimeSlot == null) {
        break missingId;
      }

      id = R.id.procam_time_word;
      TextView procamTimeWord = ViewBindings.findChildViewById(rootView, id);
      if (procamTimeWord == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ProcamSettingsTimeItemBinding((LinearLayout) rootView, procamTimeSlot,
          procamTimeWord);
    }
    // For a layout without procam_time_word, the message is "Missing required view with ID: "
    // followed by package:id/procam_time_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
