/*
 * Builds a StateListDrawable from colored shapes: each add call makes one drawable and registers
 * it under a state set translated from this class's state codes, and build hands back the result.
 * StateListDrawable uses the first entry whose states match, so add the specific states before the
 * default.
 */
package com.autonavi.floor.android.ui.shape;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

public class DrawableBuilder {

  public static final int STATE_ENABLE = 0;
  public static final int STATE_DISABLE = 1;
  public static final int STATE_PRESSED = 2;

  /**
   * 状态 -> Drawable
   */
  private StateListDrawable states;

  public DrawableBuilder() {
    states = new StateListDrawable();
  }

  public DrawableBuilder add(@ColorInt int color, @Px int radius, int... state) {
    Drawable d = DrawableCreator.create(color, radius);
    // 没有指定状态时作为默认状态
    if (state == null || state.length == 0) {
      // An empty state set matches every state, so entries added after this one are never chosen.
      states.addState(new int[]{}, d);
      return this;
    }
    int[] ss = new int[state.length];
    for (int i = 0; i < state.length; i++) {
      int s = state[i];
      switch (s) {
        case STATE_ENABLE:
          ss[i] = android.R.attr.state_enabled;
          break;
        case STATE_DISABLE:
          // A negative attribute id requires the state to be absent, so this matches only disabled
          // views.
          ss[i] = -android.R.attr.state_enabled;
          break;
        case STATE_PRESSED:
          ss[i] = android.R.attr.state_pressed;
          break;
        default:
          ss[i] = android.R.attr.state_empty;
          break;
      }
    }
    states.addState(ss, d);
    return this;
  }

  public DrawableBuilder add(String color, @Px int radius, int... state) {
    // Unlike Colors.parseColor, a malformed string throws here.
    return add(Color.parseColor(color), radius, state);
  }

  public StateListDrawable build() {
    // Returns the same instance each time, so later add calls also change a drawable already
    // handed out.
    return states;
  }

}
