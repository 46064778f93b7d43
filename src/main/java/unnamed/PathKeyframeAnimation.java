/*
 * Builds a Path for a keyframe by interpolating the start and end shapes into a reused scratch
 * shape and passing it through any modifiers. The result is copied into one shared Path. The same
 * ShapeData and Path objects are overwritten on every call, so a returned path changes on the next
 * call.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {
  public List<RequestTransformer> pathModifiers;
  public final ShapeData tempShape = new ShapeData();
  public final Path path = new Path();

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public Path computePath(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData startValue = keyframe.startValue;
    ShapeData endValue = keyframe.endValue;

    tempShape.interpolate(startValue, endValue, keyframeProgress);
    ShapeData temp = tempShape;

    if (pathModifiers != null) {
      // Modifiers run from the last in the list to the first, each taking the previous one's
      // output.
      for (int i = pathModifiers.size() - 1; i >= 0; i--) {
        temp = pathModifiers.get(i).transform(temp);
      }
    }

    MathUtils.copyToPath(temp, path);

    return path;
  }

  public void setPathModifiers(@Nullable List<RequestTransformer> pathModifiers) {
    this.pathModifiers = pathModifiers;
  }
}
