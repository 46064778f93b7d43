/*
 * Rounds sharp corners of a shape path by an animated radius. transform replaces each corner whose
 * two handles sit exactly on its vertex with two points joined by a curve that approximates a
 * circular arc, and copies every other curve as it is. The roundness animation is registered with
 * the layer and calls onValueChanged on each update, which invalidates the drawable.
 * getOrCreateCachedPath counts the output vertices the rounding will need and reuses one path
 * object across calls, rebuilding it only when that count changes. Each call of transform
 * therefore overwrites the path returned by the call before.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class CornerRoundingContent implements RequestTransformer, KeyframeAnimation.ValueChangedListener {
  /**
   * Fraction of the distance from each arc end point back toward the corner at which its control
   * point is placed; this is the usual factor for drawing a quarter circle with a cubic Bézier
   * curve.
   */
  public static final float BEZIER_CIRCLE_CONSTANT = 0.5519F;

  public final String name;
  public final LottieDrawable drawable;
  public final KeyframeAnimation<Float, Float> roundness;
  /**
   * Output path reused across calls; it is null until the first rounding and is replaced only when
   * the needed vertex count changes.
   */
  @Nullable public Request4 cachedPath;


  public CornerRoundingContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, ShapeGroupContent cornerRadius) {
    this.name = cornerRadius.getName();
    this.drawable = lottieDrawable;
    this.roundness = cornerRadius.getAlphaAnimation().createAnimation();
    layer.addAnimation(roundness);
    roundness.addUpdateListener(this);
  }

  public KeyframeAnimation<Float, Float> getRoundness() {
    return roundness;
  }

  @Override public String getName() {
    return name;
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void resolveKeyPath(List<ContentItem> keyPathElements, List<ContentItem> accumulator) {
  }

  @Override public Request4 transform(Request4 shapePath) {
    List<CubicBezierControl> vertices = shapePath.getCurves();
    // Paths with two or fewer vertices are returned unchanged.
    if (vertices.size() <= 2) {
      return shapePath;
    }
    float roundedness = roundness.getValue();
    // A zero radius leaves every corner sharp, so the input is returned and the cache is left
    // untouched.
    if (roundedness == 0) {
      return shapePath;
    }

    // The cached path has exactly as many vertices as this loop writes, because
    // getOrCreateCachedPath applies the same corner test.
    Request4 roundedPath = getOrCreateCachedPath(shapePath);
    roundedPath.setInitialPoint(shapePath.getInitialPoint().x, shapePath.getInitialPoint().y);
    List<CubicBezierControl> roundedPathVertices = roundedPath.getCurves();

    boolean isClosed = shapePath.isClosed();

    // Write position in the output vertices; it moves by two per rounded corner and by one
    // otherwise.
    int vertexIndex = 0;
    for (int i = 0; i < vertices.size(); i++) {
      CubicBezierControl currentVertex = vertices.get(i);

      // floorMod wraps negative indices to the end of the list. With 4 vertices, i = 0 gives
      // previous 3 and previous-previous 2, where Java's % would give -1 and -2.
      CubicBezierControl previousVertex = vertices.get(floorMod(i - 1, vertices.size()));
      CubicBezierControl previousPreviousVertex = vertices.get(floorMod(i - 2, vertices.size()));

      // The corner being examined is startPoint, the previous vertex's point, with
      // previousPreviousVertex and currentVertex as its two neighbours. For an open path, i = 0
      // instead starts at the initial point.
      PointF startPoint = i == 0 && !isClosed ? shapePath.getInitialPoint() : previousVertex.getVertex();
      // Closed shapes should use the last control point as the start control.
      PointF startControl = i == 0 && !isClosed ? startPoint : previousVertex.getControlPoint2();
      PointF end = currentVertex.getControlPoint1();
      PointF previousVertexPoint = previousPreviousVertex.getVertex();
      PointF currentVertexPoint = currentVertex.getVertex();
      // shouldRound is true for the two ends of an open path, which are then copied instead of
      // rounded.
      boolean shouldRound = !shapePath.isClosed() && (i == 0 || i == vertices.size() - 1);

      // A corner counts as sharp only when both the incoming and outgoing handles equal startPoint
      // exactly.
      if (startControl.equals(startPoint) && end.equals(startPoint) && !shouldRound) {
        float previousVertexX = startPoint.x - previousVertexPoint.x;
        float previousVertexY = startPoint.y - previousVertexPoint.y;
        float startVertexX = currentVertexPoint.x - startPoint.x;
        float startVertexY = currentVertexPoint.y - startPoint.y;

        float pDistance = (float) Math.hypot(previousVertexX, previousVertexY);
        float sDistance = (float) Math.hypot(startVertexX, startVertexY);
        // Each new point moves from the corner toward a neighbour by the radius divided by that
        // edge's length, capped at one half so that rounded corners sharing an edge do not cross.
        // With radius 10, an edge of 40 gives 0.25 (10 units), while an edge of 16 caps at 0.5 (8
        // units).
        float pPercentage = Math.min(roundedness / pDistance, .5f);
        float sPercentage = Math.min(roundedness / sDistance, .5f);
        float newP1X = startPoint.x + (previousVertexPoint.x - startPoint.x) * pPercentage;
        float newP1Y = startPoint.y + (previousVertexPoint.y - startPoint.y) * pPercentage;
        float newP2X = startPoint.x + (currentVertexPoint.x - startPoint.x) * sPercentage;
        float newP2Y = startPoint.y + (currentVertexPoint.y - startPoint.y) * sPercentage;
        // Each control point lies between its new point and the corner. With a new point 10 units
        // from the corner, 10 − 10 × 0.5519 puts the control point about 4.48 units from the
        // corner.
        float shapeCp1X = newP1X - (newP1X - startPoint.x) * BEZIER_CIRCLE_CONSTANT;
        float shapeCp1Y = newP1Y - (newP1Y - startPoint.y) * BEZIER_CIRCLE_CONSTANT;
        float shapeCp2X = newP2X - (newP2X - startPoint.x) * BEZIER_CIRCLE_CONSTANT;
        float shapeCp2Y = newP2Y - (newP2Y - startPoint.y) * BEZIER_CIRCLE_CONSTANT;

        // The previous output vertex ends at the first arc point, with its second handle on that
        // point so the edge leading into the arc stays straight.
        CubicBezierControl previousRoundedVertex = roundedPathVertices.get(floorMod(vertexIndex - 1, roundedPathVertices.size()));
        CubicBezierControl roundedVertex = roundedPathVertices.get(vertexIndex);

        previousRoundedVertex.setControlPoint2(newP1X, newP1Y);
        previousRoundedVertex.setVertex(newP1X, newP1Y);

        if (i == 0) {
          // At i = 0 the wrapped previous vertex is the path's end, so the path must also start at
          // the first arc point.
          roundedPath.setInitialPoint(newP1X, newP1Y);
        }

        // roundedVertex stores the arc itself: its handles are the two computed control points and
        // its end is newP2.
        roundedVertex.setControlPoint1(shapeCp1X, shapeCp1Y);
        vertexIndex++;

        CubicBezierControl nextRoundedVertex = roundedPathVertices.get(vertexIndex);

        roundedVertex.setControlPoint2(shapeCp2X, shapeCp2Y);
        roundedVertex.setVertex(newP2X, newP2Y);
        // The next output vertex begins with its first handle on newP2, keeping the edge that
        // leaves the arc straight.
        nextRoundedVertex.setControlPoint1(newP2X, newP2Y);
        vertexIndex++;
      } else {
        // Curves without a sharp corner are copied from the input into the current write position.
        CubicBezierControl previousRoundedVertex = roundedPathVertices.get(floorMod(vertexIndex - 1, roundedPathVertices.size()));
        CubicBezierControl roundedVertex = roundedPathVertices.get(vertexIndex);

        previousRoundedVertex.setControlPoint2(previousVertex.getControlPoint2().x, previousVertex.getControlPoint2().y);
        previousRoundedVertex.setVertex(previousVertex.getVertex().x, previousVertex.getVertex().y);
        roundedVertex.setControlPoint1(currentVertex.getControlPoint1().x, currentVertex.getControlPoint1().y);
        vertexIndex++;
      }
    }
    return roundedPath;
  }

  /**
   * Integer division rounded toward negative infinity. For -1 / 4, Java gives 0; the signs differ
   * and 0 × 4 ≠ -1, so the result becomes -1.
   */
  public static int floorDiv(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  public static int floorMod(int x, int y) {
    // The result takes the sign of y: floorMod(-1, 4) = -1 − (-1 × 4) = 3, which lets indices wrap
    // backwards.
    return x - floorDiv(x, y) * y;
  }

  @NonNull public final Request4 getOrCreateCachedPath(@NonNull Request4 shapePath) {
    List<CubicBezierControl> vertices = shapePath.getCurves();

    boolean isClosed = shapePath.isClosed();

    // Runs the same sharp-corner test as transform, counting two output vertices per rounded
    // corner and one otherwise; a closed square with four sharp corners needs 8.
    int pointCount = vertices.size() - 1;
    int vertexCount = 0;
    for (int i = pointCount; i >= 0; i--) {
      CubicBezierControl currentVertex = vertices.get(i);
      CubicBezierControl previousVertex = vertices.get(floorMod(i - 1, vertices.size()));
      PointF startPoint = i == 0 && !isClosed ? shapePath.getInitialPoint() : previousVertex.getVertex();

      // Closed shapes should use the last control point as the start control.
      PointF startControl = i == 0 && !isClosed ? startPoint : previousVertex.getControlPoint2();
      PointF end = currentVertex.getControlPoint1();

      boolean shouldRound = !shapePath.isClosed() && (i == 0 || i == vertices.size() - 1);

      if (startControl.equals(startPoint) && end.equals(startPoint) && !shouldRound) {
        // A rounded corner takes two vertices in the output path.
        vertexCount += 2;
      } else {
        vertexCount += 1;
      }

    }
    // A new path is built only when none exists or its size differs; transform then sets its
    // initial point and every vertex it needs.
    if (cachedPath == null || cachedPath.getCurves().size() != vertexCount) {
      List<CubicBezierControl> newVertices = new ArrayList<>(vertexCount);
      for (int i = 0; i < vertexCount; i++) {
        newVertices.add(new CubicBezierControl());
      }
      cachedPath = new Request4(new PointF(0, 0), false, newVertices);
    }
    // The closed flag is copied on every call because a reused path may have come from a shape
    // with a different flag.
    cachedPath.setClosed(isClosed);
    return cachedPath;
  }

}
