/*
 * Notified when a WheelView's value moves from oldValue to newValue.
 */
package unnamed;

import com.autonavi.gxdtaojin.base.wheel.WheelView;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheelView, int oldValue, int newValue);
}
