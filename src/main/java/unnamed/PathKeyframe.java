/*
 * A keyframe for a point that also carries a Path between its start and end points. The
 * constructor copies the values, interpolators and frame range from the given keyframe. It keeps
 * that keyframe for its control points and builds the path once.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {

    @Nullable
    public Path path;
    public final Keyframe<PointF> keyframe;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator,
                keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);

        this.keyframe = keyframe;

        updatePath();
    }

    public void updatePath() {
        // hasPoints is true when start and end coincide. In that case, or when either point is
        // null, path is not rebuilt and keeps its prior value, which is null right after
        // construction.
        boolean hasPoints = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !hasPoints) {
            path = PathHelper.createPath(startValue, endValue, keyframe.pathCp1,
                    keyframe.pathCp2);
        }
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
