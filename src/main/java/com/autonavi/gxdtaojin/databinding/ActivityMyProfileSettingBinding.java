/*
 * Binds the profile setting layout's RecyclerView and its title area to fields. The title area is
 * wrapped in its own BaseTitleLayoutBinding, built from the view found under the title_layout ID.
 * bind resolves both IDs first and throws, naming the first one missing. Only then does it build
 * the nested binding and the outer holder.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityMyProfileSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingList;

  /**
   * A nested binding rather than a plain view, so the title area's children are reached through
   * this field's own members.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  public ActivityMyProfileSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingList, @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.settingList = settingList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when requested, the following addView performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // happens after the null check.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found, so BaseTitleLayoutBinding.bind never receives null
      // from this path.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      return new ActivityMyProfileSettingBinding((LinearLayout) rootView, settingList,
          binding_titleLayout);
    }
    // Example: if setting_list is absent, the title lookup never runs and the message names
    // setting_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
