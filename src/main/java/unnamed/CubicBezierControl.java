/*
 * Holds one cubic Bézier segment as two control points plus the vertex it ends at, all mutable
 * PointF objects whose references never change after construction; setters and copyFrom change
 * coordinates in place.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CubicBezierControl {
  public final PointF controlPoint1;
  public final PointF controlPoint2;
  public final PointF vertex;

  public CubicBezierControl() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the caller's PointF references, not copies, so later setters also move the points the
   * caller holds.
   */
  public CubicBezierControl(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  /**
   * Copies coordinates only, so this object and cubic do not share PointF instances afterwards.
   */
  public void copyFrom(CubicBezierControl cubic) {
    setVertex(cubic.vertex.x, cubic.vertex.y);
    setControlPoint1(cubic.controlPoint1.x, cubic.controlPoint1.y);
    setControlPoint2(cubic.controlPoint2.x, cubic.controlPoint2.y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  @SuppressLint("DefaultLocale")
  @NonNull
  @Override
  public String toString() {
    // Prints two decimals per coordinate; for example, vertex (1.5, 2) becomes v=1.50,2.00.
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
  }
}
