/*
 * Mutable 3D vector over double x, y and z, with static helpers that treat JTS Coordinates as
 * vectors for dot products, lengths and normalization without wrapping them. Instances come from
 * components, from one Coordinate, or from the difference of two. divide and normalize return new
 * vectors and leave this one unchanged.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

public class Vector3 {

    public static Vector3 of(
            double x, double y, double z) {
        return new Vector3(x, y, z);
    }

    public static Vector3 fromCoordinate(Coordinate coordinate) {
        return new Vector3(coordinate);
    }

    /**
     * JTS Coordinates built in 2D carry z as NaN, which makes this sum NaN.
     */
    public static double dot(
            Coordinate coordinate1,
            Coordinate coordinate2) {
        double dotX = coordinate1.x * coordinate2.x;
        double dotY = coordinate1.y * coordinate2.y;
        double dotZ = coordinate1.z * coordinate2.z;
        return dotX + dotY + dotZ;
    }

    /**
     * Dot product of the vectors from 1 to 2 and from 3 to 4; example: (0,0,0) to (1,0,0) and
     * (0,0,0) to (0,2,0) gives 0, meaning perpendicular.
     */
    public static double dotOfDifferences(
            Coordinate coordinate1,
            Coordinate coordinate2,
            Coordinate coordinate3,
            Coordinate coordinate4) {
        double diffX1 = coordinate2.x - coordinate1.x;
        double diffY1 = coordinate2.y - coordinate1.y;
        double diffZ1 = coordinate2.z - coordinate1.z;

        double diffX2 = coordinate4.x - coordinate3.x;
        double diffY2 = coordinate4.y - coordinate3.y;
        double diffZ2 = coordinate4.z - coordinate3.z;

        return (diffX1 * diffX2) + (diffY1 * diffY2) + (diffZ1 * diffZ2);
    }

    public static double lengthOf(Coordinate coordinate) {
        double x = coordinate.x;
        double y = coordinate.y;
        double z = coordinate.z;
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * A zero-length input divides by zero and gives NaN components, unlike normalize, which
     * returns the zero vector.
     */
    public static Coordinate normalizedCoordinate(Coordinate v) {
        double len = lengthOf(v);
        return new Coordinate(v.x / len, v.y / len, v.z / len);
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Coordinate coordinate) {
        x = coordinate.x;
        y = coordinate.y;
        z = coordinate.z;
    }

    /**
     * Vector pointing from v1 to v2; example: (1,1,0) to (4,5,0) gives (3,4,0), length 5.
     */
    public Vector3(Coordinate v1, Coordinate v2) {
        x = v2.x - v1.x;
        y = v2.y - v1.y;
        z = v2.z - v1.z;
    }

    public double x;
    public double y;
    public double z;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public double dot(Vector3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    /**
     * Dividing by 0 gives infinities or NaN under double arithmetic.
     */
    public final Vector3 divide(double scalar) {
        return Vector3.of(x / scalar, y / scalar, z / scalar);
    }

    /**
     * A zero vector yields a new zero vector instead of dividing by zero; example: (3,4,0) has
     * length 5 and becomes (0.6,0.8,0).
     */
    public Vector3 normalize() {
        if (this.length() > 0)
            return divide(length());
        else
            return Vector3.of(0.0, 0.0, 0.0);
    }


    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
