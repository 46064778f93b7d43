/*
 * Draws a loading spinner of twelve capsule-shaped bars around the centre, each with a higher
 * alpha than the last, and turns the whole set in 30-degree steps driven by a ValueAnimator. start
 * registers this drawable as the update listener; each update stores the snapped angle and
 * invalidates, and draw rebuilds the bar path only when the bounds change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

class LoadingSpinnerDrawable extends BaseLoadingDrawable
    implements ValueAnimator.AnimatorUpdateListener, Animatable{

  private ValueAnimator animator;
  private int lastWidth = 0;
  private int lastHeight = 0;
  private int rotationAngle = 0;
  private Path arcPath = new Path();

  LoadingSpinnerDrawable() {
    // Counts from 30 to 3600 over ten seconds with linear timing (null interpolator) and repeats
    // forever, about ten turns per cycle.
    animator = ValueAnimator.ofInt(30, 360 * 10);
    animator.setDuration(10000);
    animator.setInterpolator(null);
    animator.setRepeatCount(-1);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }

  @Override public void draw(@NonNull Canvas canvas) {
    Rect r = getBounds();
    int width = r.width();
    int height = r.height();

    float l = width;
    // Bar radius is width/22 with a floor of 1; for a 44-pixel width it is 2, giving a capsule
    // from x=32 to x=44 at mid-height.
    float r1 = l / 22.0f;
    l = Math.max(1.0f, r1);

    if (lastWidth != width || lastHeight != height) {
      arcPath.reset();
      arcPath.addCircle(width - l, height / 2.0f, l, Path.Direction.CW);
      arcPath.addRect(width - 5 * l, height / 2.0f - l, width - l,
          height / 2.0f + l, Path.Direction.CW);
      arcPath.addCircle(width - 5 * l, height / 2.0f, l, Path.Direction.CW);
      lastWidth = width;
      lastHeight = height;
    }

    canvas.save();
    canvas.rotate(rotationAngle, width / 2.0f, height / 2.0f);
    for (int i = 0; i < 12; i++) {
      // Alpha grows by 17 per bar from 85, so later bars in the loop are more opaque.
      paint.setAlpha((i+5) * 17);
      // Rotation accumulates inside save/restore, so bar i sits 30*(i+1) degrees past the animated
      // angle.
      canvas.rotate(30, width / 2.0f, height / 2.0f);
      canvas.drawPath(arcPath, paint);
    }
    canvas.restore();
  }

  @Override public boolean isRunning() {
    return animator.isRunning();
  }

  @Override public void start() {
    if (!animator.isRunning()) {
      animator.addUpdateListener(this);
      animator.start();
    }
  }

  @Override public void stop() {
    if (animator.isRunning()) {
      // Listeners are removed on stop, and start adds the update listener again on each restart.
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {

    rotationAngle = (Integer) animation.getAnimatedValue();
    // Integer division snaps the angle to a multiple of 30, e.g. 275 becomes 270, so the spinner
    // ticks one bar at a time instead of turning smoothly.
    rotationAngle = rotationAngle / 30 * 30;
    invalidateSelf();
  }
}
