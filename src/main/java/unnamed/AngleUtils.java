package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * Utility methods for working with angles. Angles are expressed in radians.
 */
public class AngleUtils {
    /**
     * Angle in radians counterclockwise from +X in [-PI, PI]
     */
    public static double angle(Coordinate p) {
        // atan2 takes y first. The point (0,0) gives 0.
        return Math.atan2(p.y, p.x);
    }

    /**
     * Angle in radians of the vector from p0 to p1, counterclockwise from +X in [-PI, PI]
     */
    public static double heading(Coordinate p0, Coordinate p1) {
        // This measures the direction from p0 towards p1. Equal points give 0.
        double dx = p1.x - p0.x;
        double dy = p1.y - p0.y;
        return Math.atan2(dy, dx);
    }

    /**
     * Computes the unoriented smallest angle between the segments p1-p0 and p1-p2.
     *
     * @param p0 the tip of the first segment
     * @param p1 the common base point
     * @param p2 the tip of the second segment
     * @return the angle based at <code>p1</code>
     */
    public static double interiorAngle(Coordinate p0, Coordinate p1, Coordinate p2) {
        // Both headings start at p1, so the result is the angle at p1. For example, p0=(1,0),
        // p1=(0,0), p2=(0,1) gives PI/2.
        double anglePrev = AngleUtils.heading(p1, p0);
        double angleNext = AngleUtils.heading(p1, p2);
        return absoluteAngleDiff(anglePrev, angleNext);
    }

    /**
     * Computes the signed angle between two segments specified by three
     * coordinates.
     *
     * The angle returned is measured from the first segment to the second,
     * positive when counterclockwise.
     *
     * @param p0 a point of the segment
     * @param p1 the base point of the segment
     * @param p2 the next point on the segment
     * @return the signed angle between the segments in (-PI, PI]
     */
    public static double signedAngleDiff(Coordinate p0, Coordinate p1, Coordinate p2) {
        // computes internal angle with sign indicating direction
        double anglePrev = AngleUtils.heading(p1, p0);
        double angleNext = AngleUtils.heading(p1, p2);

        // Both headings lie in [-PI, PI], so the difference lies in [-2PI, 2PI], and one shift of
        // 2PI brings it into (-PI, PI]. For example, prev 3.0 and next -3.0 give -6.0 + 2PI, about
        // 0.283.
        double sweepang = angleNext - anglePrev;
        if (sweepang <= -Math.PI) {
            return sweepang + AngleUtils.PI_TIMES_2;
        }
        else if (sweepang > Math.PI) {
            return sweepang - AngleUtils.PI_TIMES_2;
        }
        return sweepang;
    }

    /**
     * Compute the absolute angle difference between two azimuths.
     * The angle returned is between 0 and PI for azimuths in [-PI, PI].
     *
     * @param az1 azimuth (angle) of segment 1 in radians
     * @param az2 azimuth (angle) of segment 2 in radians
     * @return the angle difference (as a positive number)
     */
    public static double absoluteAngleDiff(double az1, double az2) {
        // The raw difference is in [0, 2PI]. Above PI the shorter way round is taken, e.g. 3.0 and
        // -3.0 give 2PI - 6.0, about 0.283.
        double diff = (az1 < az2) ? (az2 - az1) : (az1 - az2);
        if (diff > Math.PI) diff = AngleUtils.PI_TIMES_2 - diff;
        return diff;
    }

    /**
     * Computes the orientation of the angle from one heading to
     * another heading.
     *
     * @param headingStart the starting heading of a segment (radians)
     * @param headingEnd the ending heading of the segment (radians)
     * @return an integer indicating the orientation of the angle from one angle to another
     */
    public static int orientation(double headingStart, double headingEnd) {
        // Because the sine of the difference is used, the difference never needs normalizing: a
        // full 2PI turn does not change the sign.
        double sin = Math.sin(headingEnd - headingStart);
        return (sin > 0.0) ? ORIENTATION_LEFT : ((sin < 0.0) ? ORIENTATION_RIGHT : ORIENTATION_COLLINEAR);
    }

    /**
     * Computes the absolute difference between the headings from p1 to p0
     * and from p1 to p2, without normalizing it.
     *
     * @param p0 the tip of the first segment
     * @param p1 the common base point
     * @param p2 the tip of the second segment
     * @return the absolute heading difference at p1
     */
    public static double unsignedAngle(Coordinate p0, Coordinate p1, Coordinate p2) {
        double anglePrev = AngleUtils.heading(p1, p0);
        double angleNext = AngleUtils.heading(p1, p2);
        // The result lies in [0, 2PI], not [0, PI]. For example, headings 3.0 and -3.0 give 6.0,
        // where interiorAngle gives about 0.283.
        return Math.abs(angleNext - anglePrev);
    }

    /**
     * Tests whether the angle at q1 formed by three coordinates is acute,
     * i.e. the vector from q1 to p1 has a positive dot product with the vector from q1 to p2.
     *
     * @param p1 a vertex of the triangle
     * @param q1 the base vertex of the triangle
     * @param p2 a vertex of the triangle
     * @return true if the angle is acute
     */
    public static boolean isAcuteAt(Coordinate p1, Coordinate q1, Coordinate p2) {
        // A zero dot product is neither acute nor obtuse here. This happens at a right angle, or
        // when p1 or p2 equals q1.
        double dot = (p1.x - q1.x)*(p2.x - q1.x) + (p1.y - q1.y)*(p2.y - q1.y);
        return dot > 0;
    }

    /**
     * Tests whether the angle at q1 formed by three coordinates is obtuse,
     * i.e. the vector from q1 to p1 has a negative dot product with the vector from q1 to p2.
     *
     * @param p1 a vertex of the triangle
     * @param q1 the base vertex of the triangle
     * @param p2 a vertex of the triangle
     * @return true if the angle is obtuse
     */
    public static boolean isObtuseAt(Coordinate p1, Coordinate q1, Coordinate p2) {
        double dot = (p1.x - q1.x)*(p2.x - q1.x) + (p1.y - q1.y)*(p2.y - q1.y);
        return dot < 0;
    }

    public static final double PI_TIMES_2 = 2.0 * Math.PI;
    public static final double PI_OVER_2 = Math.PI / 2.0;
    public static final double PI_OVER_4 = Math.PI / 4.0;
    /**
     * These are the values returned by orientation(). Left means a positive sine, that is
     * counterclockwise.
     */
    public static final int ORIENTATION_LEFT = 1;
    public static final int ORIENTATION_RIGHT = -1;
    public static final int ORIENTATION_COLLINEAR = 0;

    /**
     * Normalizes an angle to the range (-PI, PI].
     *
     * @param angle the angle to normalize
     * @return the normalized angle
     */
    public static double normalize(double angle) {
        // Loops, so several full turns are removed, e.g. 7.0 becomes about 0.717. PI stays PI, and
        // -PI becomes PI.
        while (angle > Math.PI) {
            angle -= PI_TIMES_2;
        }
        while (angle <= -Math.PI) {
            angle += PI_TIMES_2;
        }
        return angle;
    }

    /**
     * Normalizes an angle to the range [0, 2PI).
     *
     * @param angle the angle to normalize
     * @return the normalized angle
     */
    public static double normalizePositive(double angle) {
        // The result range is [0, 2PI), e.g. -1.0 becomes about 5.283.
        if (angle < 0.0) {
            while (angle < 0.0) {
                angle += PI_TIMES_2;
            }
            // in case round-off error bumps the value over
            if (angle >= PI_TIMES_2) {
                angle = 0.0;
            }
        }
        else {
            while (angle >= PI_TIMES_2) {
                angle -= PI_TIMES_2;
            }
            // in case round-off error bumps the value under
            if (angle < 0.0) {
                angle = 0.0;
            }
        }
        return angle;
    }

    /**
     * Converts from degrees to radians.
     *
     * @param angleDegrees an angle in degrees
     * @return the angle in radians
     */
    public static double toRadians(double angleDegrees) {
        return angleDegrees * Math.PI / 180.0;
    }

    /**
     * Converts from radians to degrees.
     *
     * @param angleRadians an angle in radians
     * @return the angle in degrees
     */
    public static double toDegrees(double angleRadians) {
        return angleRadians * 180.0 / Math.PI;
    }
}
