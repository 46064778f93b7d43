/*
 * Butter Knife binding that fills CPRemindViewSet's three child fields by id from a source view
 * and nulls them on unbind. The single-argument constructor uses the target itself as the source.
 * findRequiredView throws if an id is absent. unbind may run only once and throws
 * IllegalStateException on a second call.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;

public class CPRemindViewSet_ViewBinding implements Unbinder {
  public CPRemindViewSet target;

  @UiThread
  public CPRemindViewSet_ViewBinding(CPRemindViewSet target) {
    this(target, target);
  }

  @UiThread
  public CPRemindViewSet_ViewBinding(CPRemindViewSet target, View source) {
    this.target = target;

    target.mAutoStartRemind = Utils.findRequiredView(source, R.id.auto_start_remind, "field 'mAutoStartRemind'");
    target.mManualStartRemind = Utils.findRequiredView(source, R.id.manual_start_remind, "field 'mManualStartRemind'");
    // The special POI view is also checked to be a CPSpecialPoiRemindView, while the two start
    // hints stay plain views.
    target.mSpecialPoiRemindView = Utils.findRequiredViewAsType(source, R.id.special_poi_remind, "field 'mSpecialPoiRemindView'", CPSpecialPoiRemindView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPRemindViewSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoStartRemind = null;
    target.mManualStartRemind = null;
    target.mSpecialPoiRemindView = null;
  }
}
