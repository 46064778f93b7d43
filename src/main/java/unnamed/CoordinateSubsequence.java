/*
 * Presents another coordinate sequence as a two-dimensional view. Axes 0 and 1 are mapped through
 * the ordinates array to source ordinate indices, and any higher axis reads as 0. Every read is
 * delegated at call time, so changes to the source show through. Writing, cloning, envelope
 * expansion and array export all throw UnsupportedOperationException.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

public class CoordinateSubsequence implements CoordinateSequence2 {

  /**
   * Each pair lists the source ordinates read as this view's X and Y; for example, with XZ,
   * getY(i) returns the source's ordinate 2.
   */
  public static final int[] XY = { 0, 1 };
  public static final int[] XZ = { 0, 2 };
  public static final int[] YZ = { 1, 2 };

  public static CoordinateSequence2 xyView(CoordinateSequence2 seq)
  {
    return new CoordinateSubsequence(seq, XY);
  }

  public static CoordinateSequence2 xzView(CoordinateSequence2 seq)
  {
    return new CoordinateSubsequence(seq, XZ);
  }

  public static CoordinateSequence2 yzView(CoordinateSequence2 seq)
  {
    return new CoordinateSubsequence(seq, YZ);
  }

  public CoordinateSequence2 sequence;

  public int[] ordinates;

  public CoordinateSubsequence(CoordinateSequence2 sequence, int[] ordinates)
  {
    this.sequence = sequence;
    this.ordinates = ordinates;
  }

  @Override
  public int getDimension() {
    return 2;
  }

  @Override
  public Coordinate getCoordinate(int index) {
    // A new Coordinate is built on every call, so callers never share an instance.
    return getCoordinateCopy(index);
  }

  @Override
  public Coordinate getCoordinateCopy(int index) {
    return new Coordinate(getX(index), getY(index), getZ(index));
  }

  public double getZ(int index) {
    return getOrdinate(index, 2);
  }

  @Override
  public void getCoordinate(int index, Coordinate coord) {
    // coord.z is always written as 0 because axis 2 is not read from the source.
    coord.x = getOrdinate(index, 0);
    coord.y = getOrdinate(index, 1);
    coord.z = getOrdinate(index, 2);
  }

  @Override
  public double getX(int index) {
    return getOrdinate(index, 0);
  }

  @Override
  public double getY(int index) {
    return getOrdinate(index, 1);
  }

  @Override
  public double getOrdinate(int index, int axis) {
    // Axes above 1 report 0 instead of reading the source; a negative axis still reaches ordinates
    // and throws ArrayIndexOutOfBoundsException.
    if (axis > 1) return 0;
    return sequence.getOrdinate(index, ordinates[axis]);
  }

  @Override
  public int size() {
    return sequence.size();
  }

  @Override
  public Coordinate[] toCoordinateArray() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Envelope expandEnvelope(Envelope env) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object clone() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setOrdinate(int index, int ordinateIndex, double value) {
    throw new UnsupportedOperationException();
  }
}
