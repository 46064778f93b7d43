/*
 * A point on a segmented line, ordered first by segment index and then by distance. compareTo
 * casts its argument and delegates to compareSegmentAndDistance, so sorting these puts them in
 * ascending order of segment index, then distance.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.io.PrintStream;

public class SegmentPosition implements Comparable
{
  public Coordinate coordinate;
  public int segmentIndex;
  public double distance;

  public SegmentPosition(Coordinate coordinate, int segmentIndex, double distance)
  {
    // Copies the coordinate, so later changes to the caller's object do not move this position.
    this.coordinate = new Coordinate(coordinate);
    this.segmentIndex = segmentIndex;
    this.distance = distance;
  }

  public int compareSegmentAndDistance(int otherSegmentIndex, double otherDistance)
  {
    if (this.segmentIndex < otherSegmentIndex)
      return -1;
    if (this.segmentIndex > otherSegmentIndex) {
      return 1;
    }

    if (this.distance < otherDistance)
      return -1;
    if (this.distance > otherDistance) {
      return 1;
    }

    return 0;
  }

  public Coordinate getCoordinate()
  {
    return this.coordinate;
  }

  public double getDistance() {
    return this.distance;
  }

  @Override
  public int compareTo(Object obj)
  {
    // Comparing with any object that is not a SegmentPosition throws ClassCastException.
    SegmentPosition otherSegmentPosition = (SegmentPosition)obj;
    return compareSegmentAndDistance(otherSegmentPosition.segmentIndex, otherSegmentPosition.distance);
  }

  public int getSegmentIndex()
  {
    return this.segmentIndex;
  }

  public boolean matchesSegment(int testSegmentIndex)
  {
    // Segment 0 at distance 0.0 matches every index, so matchesSegment(5) is true for it; any
    // other position matches only its own index.
    if ((this.segmentIndex == 0) && (this.distance == 0.0D))
    {
      return true;
    }

    return this.segmentIndex == testSegmentIndex;
  }

  public void printTo(PrintStream out)
  {
    out.print(this.coordinate);
    out.print(" seg # = " + this.segmentIndex);
    out.println(" dist = " + this.distance);
  }

  @Override
  public String toString()
  {
    return this.coordinate + " seg # = " + this.segmentIndex + " dist = " + this.distance;
  }
}
