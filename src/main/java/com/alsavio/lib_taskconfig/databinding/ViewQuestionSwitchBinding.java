/*
 * Binds a question answer switch and its title text inside a parent the caller supplies. inflate
 * adds the layout's views to that parent and then binds the parent itself, so getRoot returns the
 * caller's own view group.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewQuestionSwitchBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SwitchCompat answerSwitch;

  @NonNull
  public final TextView title;

  public ViewQuestionSwitchBinding(@NonNull View rootView, @NonNull SwitchCompat answerSwitch,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answerSwitch = answerSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null parent at run time, so this check throws a
    // NullPointerException naming the argument before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResIds.LayoutIds.view_question_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuestionSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // switch_answer is checked before tv_title. If both views are missing, the message names
      // switch_answer.
      id = ResIds.ViewIds.switch_answer;
      SwitchCompat answerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (answerSwitch == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view group holding both ids can be
      // bound.
      return new ViewQuestionSwitchBinding(rootView, answerSwitch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
