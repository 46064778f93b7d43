/*
 * Camera update that merges into another message by overwriting that message's point, zoom,
 * bearing and tilt with this message's own values wherever they are set. It applies itself through
 * normalChange.
 */
package unnamed;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;

public final class CameraUpdateMessage
  extends AbstractCameraUpdateMessage
{
  @Override
  public final void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message)
  {
    DPoint mergedPoint = message.geoPoint;
    DPoint ownPoint = this.geoPoint;
    if (ownPoint != null) {
      mergedPoint = ownPoint;
    }
    message.geoPoint = mergedPoint;
    float merged = message.zoom;
    float own = this.zoom;
    // NaN marks an unset float. If this zoom is NaN, the other message keeps its own zoom.
    if (!Float.isNaN(own)) {
      merged = own;
    }
    message.zoom = merged;
    merged = message.bearing;
    own = this.bearing;
    if (!Float.isNaN(own)) {
      merged = own;
    }
    message.bearing = merged;
    merged = message.tilt;
    own = this.tilt;
    if (!Float.isNaN(own)) {
      merged = own;
    }
    message.tilt = merged;
  }
  
  @Override
  public final void runCameraUpdate(IGLMapState state)
  {
    normalChange(state);
  }
}
