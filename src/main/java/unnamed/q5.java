/*
 * Keyframed PointF value whose createAnimation wraps the same keyframe list in a new
 * PointAnimation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class q5 extends AnimatableValueBase<PointF, PointF> {


  public q5(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public bf<PointF, PointF> createAnimation() {
    return new PointAnimation(keyframes);
  }
}
