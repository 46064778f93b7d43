/*
 * Butter Knife binding for CPSpecialPoiRemindView. Each of the three fields is found by id in the
 * source view and type-checked, and the lookup throws if the id is missing or the type differs.
 * With the single-argument constructor the target is its own source. unbind clears all three
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;

public class CPSpecialPoiRemindView_ViewBinding implements Unbinder {
  public CPSpecialPoiRemindView target;

  @UiThread
  public CPSpecialPoiRemindView_ViewBinding(CPSpecialPoiRemindView target) {
    this(target, target);
  }

  @UiThread
  public CPSpecialPoiRemindView_ViewBinding(CPSpecialPoiRemindView target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.special_poi_remind_icon, "field 'mIconView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.special_poi_remind_title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.special_poi_remind_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPSpecialPoiRemindView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.mIconView = null;
    target.mTitleView = null;
    target.mContentView = null;
  }
}
