/*
 * Connects GTPhotoViewerActivity to its layout: the constructor finds each required view by id,
 * checks its type and stores it in the activity's fields. It wraps the back, delete and rotate
 * buttons in debouncing listeners that call onViewClick. It keeps those three views itself so
 * unbind can remove their listeners. unbind clears the activity's fields and these references, and
 * a second call throws because target is already null.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class GTPhotoViewerActivity_ViewBinding implements Unbinder {
  public GTPhotoViewerActivity target;

  public View viewDelete;

  public View viewRotate;

  public View viewBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public GTPhotoViewerActivity_ViewBinding(GTPhotoViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GTPhotoViewerActivity_ViewBinding(final GTPhotoViewerActivity target, View source) {
    this.target = target;

    View view;
    target.mVpPhoto = Utils.findRequiredViewAsType(source, R.id.photo_viewer_vp_photo_bed, "field 'mVpPhoto'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_label_title, "field 'mTvTitle'", TextView.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.photo_viewer_indicator, "field 'mTvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_btn_delete, "field 'mBtnDelete' and method 'onViewClick'");
    target.mBtnDelete = view;
    viewDelete = view;
    // Ignores repeat taps that arrive before the listener re-enables itself on the main thread, so
    // a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_viewer_image_rotate, "field 'mBtnRotate' and method 'onViewClick'");
    target.mBtnRotate = view;
    viewRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlPhotoDescContainer = Utils.findRequiredViewAsType(source, R.id.photo_viewer_ll_img_info_container, "field 'mLlPhotoDescContainer'", LinearLayout.class);
    // The back button has no activity field; it is held only in viewBack so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Fields are nulled before the listeners are removed; viewDelete, viewRotate and viewBack are
   * all set by the constructor, so they are non-null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    GTPhotoViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPhoto = null;
    target.mTvTitle = null;
    target.mTvIndicator = null;
    target.mBtnDelete = null;
    target.mBtnRotate = null;
    target.mLlPhotoDescContainer = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRotate.setOnClickListener(null);
    viewRotate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
