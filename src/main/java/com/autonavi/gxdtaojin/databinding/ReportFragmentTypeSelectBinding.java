/*
 * Binds the report_fragment_type_select layout: a RelativeLayout root with a RecyclerView, a next
 * text view, a tips text view and a GTTitleBarView. inflate creates the view tree and passes it to
 * bind. bind finds the four children by ID and builds the instance only when all are present. If
 * one is missing, bind throws a NullPointerException that names its ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;

/**
 * A view binding class for the layout resource {@code report_fragment_type_select.xml}.
 */
public final class ReportFragmentTypeSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by R.id.content_recycler_view; this binding only holds the reference.
   */
  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final GTTitleBarView titleBar;

  public ReportFragmentTypeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull TextView nextBtn,
      @NonNull TextView tipsText, @NonNull GTTitleBarView titleBar) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.nextBtn = nextBtn;
    this.tipsText = tipsText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.report_fragment_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentTypeSelectBinding bind(@NonNull View rootView) {
    // id keeps the most recent lookup's ID for the failure message below.
    int id;
    missingId: {
      // content_recycler_view is checked first, so a layout missing it and other children reports
      // this ID.
      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      GTTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ReportFragmentTypeSelectBinding((RelativeLayout) rootView, contentRecyclerView,
          nextBtn, tipsText, titleBar);
    }
    // Reached only when a lookup returned null, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
