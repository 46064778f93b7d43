/*
 * Computes a signed distance from a 3D point to a plane given by a normal vector and one point on
 * it, and picks a projection axis constant from the normal. The distance is the dot product of the
 * vector built from the query point and planePoint with the normal, divided by the normal's
 * length, so the normal need not be unit length.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * 在3D空间计算带方向符号的点到平面的距离
 */
public class PlaneDistance
{
  public static final int AXIS_ONE = 1;
  public static final int AXIS_TWO = 2;
  public static final int AXIS_THREE = 3;
  
  public Vector3 plane;
  public Coordinate planePoint;

  /**
   * 创建 PlaneDistance 
   * 
   * @param p 
   *            方程平面
   * @param pp 
   *            平面的一个点
   */
  public PlaneDistance(Vector3 p, Coordinate pp)
  {
    plane = p;
    planePoint = pp;
  }

  /**
   * 根据平面法向量中绝对值最大的分量返回投影轴
   */ 
  public int getDominantAxis() {
    double absx = Math.abs(plane.getX());
    double absy = Math.abs(plane.getY());
    double absz = Math.abs(plane.getZ());
    // x largest returns AXIS_TWO, z largest returns AXIS_ONE, and y at least as large as both
    // returns AXIS_THREE. E.g. normal (0,0,5): 0 is not greater than 0, then 5 > 0 gives AXIS_ONE.
    if (absx > absy) {
      if (absx > absz)
        return AXIS_TWO;
      else
        return AXIS_ONE;
    }
    else {
      if (absz > absy)
        return AXIS_ONE;
      return AXIS_THREE;
    }
  }

  /**
   * 返回计算的距离值
   * 
   * @param p
   *            点
   * @return 带方向符号的距离
   */
  public double distanceToPlane(Coordinate p)
  {
    /**
     * 这是为了确定沿平面法向量的投影距离，这个距离是带有方向符号的
     */
    Vector3 planeCoord = new Vector3(p, planePoint);
    double denom = planeCoord.dot(plane);
    if (Double.isNaN(denom))
      throw new IllegalArgumentException("3D Coordinate has NaN ordinate");
    // Example: normal (0,0,2) and a built vector with z = 3 give dot 6, divided by length 2,
    // distance 3.
    double dist = denom / plane.length();
    return dist;
  }


}
