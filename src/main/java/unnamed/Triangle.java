/*
 * Static triangle geometry over three JTS coordinates, plus instance methods that pass the stored
 * vertices in A, B, C order. Only triangleArea3D and interpolateZ read z. Returned coordinates are
 * new objects built from x and y alone.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

public class Triangle {
    public Coordinate vertexA;
    public Coordinate vertexB;
    public Coordinate vertexC;

    public Triangle(Coordinate vertexA, Coordinate vertexB, Coordinate vertexC)
    {
        this.vertexA = vertexA;
        this.vertexB = vertexB;
        this.vertexC = vertexC;
    }

    public static Coordinate interpolateByDistance(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        // Places the point on segment A–C at the fraction |AB| / (|AB| + |BC|) of the way from A.
        // For A=(0,0), B=(3,4), C=(10,0): |AB|=5 and |BC|=√65≈8.06, so frac≈0.383 and the result
        // is ≈(3.83,0). If all three points coincide the fraction is 0/0 and the result is NaN.
        double distB = coordinateB.distance(coordinateA);
        double distCA = coordinateC.distance(coordinateB) + distB;
        double frac = distB / distCA;
        double interpolateXY = coordinateA.x + (coordinateC.x - coordinateA.x) * frac;
        double interpolateYY = coordinateA.y + (coordinateC.y - coordinateA.y) * frac;
        
        return new Coordinate(interpolateXY, interpolateYY);
    }

    public static double triangleArea(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        // Half the absolute 2D cross product of AB and AC. For A=(0,0), B=(4,0), C=(0,3): 0·0 −
        // 4·3 = −12, so the area is 6.
        double value = (coordinateC.x - coordinateA.x) * (coordinateB.y - coordinateA.y) - (coordinateB.x - coordinateA.x) * (coordinateC.y - coordinateA.y);
        return Math.abs(value / 2);
    }

    public static double triangleArea3D(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC) 
    {
        // vector 1
        double vector1X = coordinateB.x - coordinateA.x;
        double vector1Y = coordinateB.y - coordinateA.y;
        double vector1Z = coordinateB.z - coordinateA.z;

        // vector 2
        double vector2X = coordinateC.x - coordinateA.x;
        double vector2Y = coordinateC.y - coordinateA.y;
        double vector2Z = coordinateC.z - coordinateA.z;

        // cross product
        double crossProductX = vector1Y * vector2Z - vector1Z * vector2Y;
        double crossProductY = vector1Z * vector2X - vector1X * vector2Z;
        double crossProductZ = vector1X * vector2Y - vector1Y * vector2X;
        // The cross product's length is the parallelogram area, so half of it is the triangle area
        // in 3D. A coordinate built from x and y alone has NaN z in JTS, which makes the result
        // NaN.
        double value = Math.sqrt(crossProductX * crossProductX + crossProductY * crossProductY + crossProductZ * crossProductZ);

        return value / 2.0;
    }

    public static Coordinate computeCentroid(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        double centreX = (coordinateA.x + coordinateB.x + coordinateC.x) / 3;
        double centreT = (coordinateA.y + coordinateB.y + coordinateC.y) / 3;

        return new Coordinate(centreX, centreT);
    }

    public static Coordinate computeCircumcentre(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        double cx = coordinateC.x;
        double cy = coordinateC.y;
        double ax = coordinateA.x - cx;
        double ay = coordinateA.y - cy;
        double bx = coordinateB.x - cx;
        double by = coordinateB.y - cy;
        // Coordinates are shifted so C is the origin. denom is zero for collinear points, giving
        // infinite or NaN output. For A=(0,0), B=(2,0), C=(0,2): denom=8, xcirc=−8 and ycirc=−8,
        // so the result is (1,1), the midpoint of the hypotenuse.
        double denom = 2 * crossDeterminant(ax, ay, bx, by);
        double aLen = ax * ax + ay * ay;
        double bLen = bx * bx + by * by;
        double xcirc = (ay * bLen - aLen * by);
        double ycirc = (ax * bLen - bx * aLen);
        
        return new Coordinate((cx - xcirc / denom), (cy + ycirc / denom));
    }

    public static double crossDeterminant(double vectorAX, double vectorAY, double vectorBX, double vectorBY)
    {
        return vectorAX * vectorBY - vectorAY * vectorBX;
    }

    public static Coordinate computeIncentre(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        double lengthA = coordinateB.distance(coordinateC);
        double lengthB = coordinateA.distance(coordinateC);
        double lengthC = coordinateA.distance(coordinateB);
        double perimeter = lengthA + lengthB + lengthC;
        // Each vertex is weighted by the length of the side opposite it. Three coincident points
        // give a perimeter of 0 and a NaN result.
        double centreX = (lengthA * coordinateA.x + lengthB * coordinateB.x + lengthC * coordinateC.x) / perimeter;
        double centreY = (lengthA * coordinateA.y + lengthB * coordinateB.y + lengthC * coordinateC.y) / perimeter;
        return new Coordinate(centreX, centreY);
    }

    public static double interpolateZ(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC, Coordinate coordinateT)
    {
        double x0 = coordinateB.x;
        double y0 = coordinateB.y;
        double x1 = coordinateC.x - x0;
        double x2 = coordinateT.x - x0;
        double y1 = coordinateC.y - y0;
        double y2 = coordinateT.y - y0;
        double determinant = x1 * y2 - x2 * y1;
        double dx = coordinateA.x - x0;
        double dy = coordinateA.y - y0;
        // The first argument is the query point. lambda and gamma are its weights along B→C and
        // B→T, and they blend the three vertex z values. For B=(0,0,0), C=(1,0,2), T=(0,1,4) and
        // query (0.5,0.5): determinant=1 and lambda=gamma=0.5, so z=3. Collinear vertices make the
        // determinant 0.
        double lambda = (y2 * dx - x2 * dy) / determinant;
        double gamma = (-y1 * dx + x1 * dy) / determinant;
        double value = coordinateB.z + lambda * (coordinateC.z - coordinateB.z) + gamma * (coordinateT.z - coordinateB.z);
        
        return value;
    }

    public static boolean isPointInside(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        // Each of the three checks passes a different vertex first. The method returns true only
        // if all three pass and stops at the first failure.
        if (!AngleUtils.isAcuteAt(coordinateA, coordinateB, coordinateC)) 
        {
            return false;
        }
        if (!AngleUtils.isAcuteAt(coordinateB, coordinateC, coordinateA)) 
        {
            return false;
        }
        if (!AngleUtils.isAcuteAt(coordinateC, coordinateA, coordinateB)) 
        {
            return false;
        }

        return true;
    }

    public static double computeMaxSideLength(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        double lenA = coordinateA.distance(coordinateB);
        double lenB = coordinateB.distance(coordinateC);
        double lenC = coordinateC.distance(coordinateA);
        double length = lenA;

        // The comparisons are strict, so on a tie the earlier side length is kept. The value is
        // the same either way.
        if (lenB > length) 
        {
            length = lenB;
        }

        if (lenC > length) 
        {
            length = lenC;
        }

        return length;
    }

    public static LineIntersection diagonalTriangles(Coordinate coordinateA, Coordinate coordinateB)
    {
        // height is the x difference and width the y difference. The first LineIntersection sits
        // at the midpoint of AB. The second sits at that midpoint moved by (−width, height), which
        // is the AB vector turned a quarter turn counterclockwise. For A=(0,0), B=(2,0) they are
        // (1,0,1) and (1,2,1).
        double height = coordinateB.x - coordinateA.x;
        double width = coordinateB.y - coordinateA.y;
        LineIntersection lineIntersection1 = new LineIntersection(coordinateA.x + height / 2, coordinateA.y + width / 2, 1);
        LineIntersection lineIntersection2 = new LineIntersection(coordinateA.x - width + height / 2, coordinateA.y + height + width / 2, 1);
        return new LineIntersection(lineIntersection1, lineIntersection2);
    }

    public static double computeSignedArea(Coordinate coordinateA, Coordinate coordinateB, Coordinate coordinateC)
    {
        // Same expression as triangleArea without the absolute value. A=(0,0), B=(4,0), C=(0,3)
        // gives −6, so counterclockwise order yields a negative result.
        double value = (coordinateC.x - coordinateA.x) * (coordinateB.y - coordinateA.y) - (coordinateB.x - coordinateA.x) * (coordinateC.y - coordinateA.y);
        return (value / 2);
    }

    
    public double area()
    {
        return triangleArea(this.vertexA, this.vertexB, this.vertexC);
    }

    public double area3D()
    {
        return triangleArea3D(this.vertexA, this.vertexB, this.vertexC);
    }

    public Coordinate centroid()
    {
        return computeCentroid(this.vertexA, this.vertexB, this.vertexC);
    }

    public Coordinate circumcentre()
    {
        return computeCircumcentre(this.vertexA, this.vertexB, this.vertexC);
    }

    public Coordinate incentre()
    {
        return computeIncentre(this.vertexA, this.vertexB, this.vertexC);
    }

    public double interpolateZAt(Coordinate coordinate)
    {
        if(coordinate == null)
        {
            throw new IllegalArgumentException("Supplied point is null.");
        }

        // The query point goes first because interpolateZ treats its first argument as the point
        // and the other three as vertices.
        return interpolateZ(coordinate, this.vertexA, this.vertexB, this.vertexC);
    }

    public boolean isInside()
    {
        return isPointInside(this.vertexA, this.vertexB, this.vertexC);
    }

    public double maxSideLength()
   {
        return computeMaxSideLength(this.vertexA, this.vertexB, this.vertexC);
    }

    public double signedArea()
    {
        return computeSignedArea(this.vertexA, this.vertexB, this.vertexC);
    }

}
