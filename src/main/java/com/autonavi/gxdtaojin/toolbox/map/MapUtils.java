/*
 * Static helpers for compass angles in degrees and for turning shape strings into JTS geometry.
 * The angle helpers wrap sums and differences back into one turn. bearing derives a
 * clockwise-from-north heading from two longitude/latitude pairs treated as plane offsets. Shapes
 * reach JTS in two ways: parsed by CPCoodrsParser into a closed polygon for point containment, or
 * rewritten as WKT text from "lng,lat;lng,lat" strings and read back by WKTReader for a centroid.
 * Coordinates go in with x as longitude and y as latitude.
 */
package com.autonavi.gxdtaojin.toolbox.map;

import com.amap.api.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import unnamed.Logger6;
import com.vividsolutions.jts.io.WKTReader;

public class MapUtils {

    public static final String TYPE_POLYGON = "POLYGON";
    public static final String TYPE_POINT = "POINT";
    public static final String TYPE_LINESTRING = "LINESTRING";
    public static final Double FULL_CIRCLE_DEGREES = 360.0;
    public static final Double RIGHT_ANGLE_DEGREES = 90.0;
    public static final Double HALF_CIRCLE_DEGREES = 180.0;

    /**
     * Holds a prefix and suffix for each uppercase type, used as the StringJoiner prefix and
     * suffix. The polygon pair wraps a single ring.
     */
    public static final Map<String, List<String>> WKT_WRAPPERS = new HashMap() {{
        put(TYPE_POLYGON, Arrays.asList("POLYGON((", "))"));
        put(TYPE_POINT, Arrays.asList("POINT(", ")"));
        put(TYPE_LINESTRING, Arrays.asList("LINESTRING(", ")"));
    }};

    /**
     * 角度相加
     * @param angle 开始角度
     * @param angleAddition 增值
     */
    public static double addAngles(double angle, double angleAddition){
        // Wraps only once: 350 + 20 = 370 becomes 10, and 10 - 30 = -20 becomes 340. A sum of
        // exactly 360 stays 360.
        double newAngle = angle+angleAddition;
        if(newAngle > 360)
            newAngle -= 360;
        if(newAngle < 0)
            newAngle += 360;
        return newAngle;
    }

    /**
     *
     * 角度计算
     *
     */
    public static double bearing(double startPointLongitude, double startPointLatitude, double endPointLongitude, double endPointLatitude){
        // dx is the east offset and dy the north offset, so 0 is north and 90 is east. For
        // example, dx = 1, dy = 1 gives atan(1) = π/4 and π/2 - π/4 = π/4, so 45; dx = -1, dy = 1
        // gives 3π/2 + π/4, so 315.
        double dx =  endPointLongitude - startPointLongitude;
        // Coincident points return 0.
        if ((Math.abs(dx) < 0.00000000000005)&& (Math.abs((endPointLatitude - startPointLatitude)) < 0.00000000000005)){
            return 0;
        }
        double dy = endPointLatitude - startPointLatitude;
        // Axis-aligned cases return here, before the dy / dx division below.
        if (Math.abs(dx) < 0.0000000001 && dy > 0)
            return 0.0;
        if (Math.abs(dx) < 0.0000000001 && dy < 0)
            return 180.0;
        if (Math.abs(dy) < 0.0000000001 && dx > 0)
            return 90.0;
        if (Math.abs(dy) < 0.0000000001 && dx < 0)
            return 270.0;

        // The absolute ratio keeps the angle in [0, π/2), and the quadrant tests below place it.
        double arcTangent = Math.atan(Math.abs(dy / dx));
        double degree = 0.0;
        if (dx > 0.0 && dy > 0.0){
            degree = (Math.PI / 2.0) - arcTangent;
        }
        if (dx > 0.0 && dy < 0.0){
            degree = (Math.PI / 2.0) + arcTangent;
        }
        if (dx < 0.0 && dy < 0.0){
            degree = (3.0 * Math.PI / 2.0) - arcTangent;
        }
        if (dx < 0.0 && dy > 0.0){
            degree = (3.0 * Math.PI / 2.0) + arcTangent;
        }

        if (degree < 0.0){
            degree += (2.0 * Math.PI);
        }
        return degree / Math.PI * 180.0;
    }

    /**
     * 求两个角度的平均值
     */
    public static double average(double angleA,double angleB){
        // Plain mean with no wrap: 350 and 10 give 180.
        return (angleA+angleB)/2;
    }

    /**
     * 角度差的绝对值
     */
    public static double angularDistance(double angleA,double angleB){
        // Shortest separation, from 0 to 180: 350 and 10 give 340, which is folded to 20.
        double distance = Math.abs(angleA - angleB);
        if (distance > 180)
            distance = 360 - distance;
        return distance;
    }

    /**
     * 角度的对角度
     */
    public static Double oppositeAngle(Double angle){
        // A null angle throws. 270 gives 450, which is wrapped to 90.
        if(angle == null){
            throw new RuntimeException("输入角度为空，无法计算相反的角度");
        }
        double oppositeAngle = angle + HALF_CIRCLE_DEGREES;
        if(oppositeAngle>=FULL_CIRCLE_DEGREES){
            oppositeAngle = oppositeAngle-FULL_CIRCLE_DEGREES;
        }
        return oppositeAngle;
    }

    /**
     * 角度差
     */
    public static double angleDifference(double angleA, double angleB){
        // Signed result in [-180, 180]: 10 - 350 = -340 becomes 20.
        double difference = angleA - angleB;
        if(difference>180)
            difference = difference-360;
        else if (difference<-180)
            difference = difference+360;
        return difference;
    }


    /**
     * 垂直的角度
     */
    public static Double perpendicularAngle(Double angle){
        if(angle == null){
            throw new RuntimeException("输入角度为空，无法计算相反的角度");
        }
        // Turns 90 degrees clockwise: 300 gives 390, which is wrapped to 30.
        double oppositeAngle = angle + RIGHT_ANGLE_DEGREES;
        if(oppositeAngle>=FULL_CIRCLE_DEGREES){
            oppositeAngle = oppositeAngle-FULL_CIRCLE_DEGREES;
        }
        return oppositeAngle;
    }


    /**
     * 经纬度转jts中point
     */
    public static Point toPoint(LatLng locationPoint){
        Coordinate coordinate =new Coordinate(locationPoint.longitude, locationPoint.latitude);
        return new GeometryFactory().createPoint(coordinate);
    }

    public static double toRadians(double degrees) {
        return ((degrees * Math.PI) / 180.0);
    }

    public static Geometry buildPolygon(String shape) {
        List<LatLng> convertedPoints = CPCoodrsParser.parse(shape);
        // One extra slot holds a copy of the first point so the ring closes.
        final Coordinate[] coords = new Coordinate[convertedPoints.size() + 1];

        int i = 0;
        for (LatLng point : convertedPoints) {
            final Coordinate coordinateIntersection = new Coordinate();
            coordinateIntersection.x = point.longitude;
            coordinateIntersection.y = point.latitude;

            coords[i++] = coordinateIntersection;
        }
        // 首尾相连闭合多边形
        coords[coords.length - 1] = coords[0];

        GeometryFactory factory = new GeometryFactory();
        // buffer(0) rebuilds the ring as a valid area, which in JTS may come back as several
        // polygons, hence the Geometry result.
        return factory.createPolygon(coords).buffer(0);
    }

    public static Point centroidOf(String shapeWktFromServer) throws ParseException {
        // Malformed WKT throws ParseException.
        Geometry polygon = new WKTReader().read(shapeWktFromServer);
        return polygon.getCentroid();
    }

    /**
     * 把 "经度,纬度;经度,纬度" 格式的坐标串转成WKT文本
     */
    public static String toWkt(String shape, String type) {
        // For example, "1,2;3,4;5,6" with "polygon" gives POLYGON((1 2,3 4,5 6,1 2)). The type is
        // matched case-insensitively, and a type outside the three keys leaves wrappers null,
        // failing on the next line.
        final List<String> coordinates = Arrays.asList(shape.split(";"));
        final List<String> wrappers = WKT_WRAPPERS.get(type.toUpperCase());
        StringJoiner wktJoiner = new StringJoiner(",", wrappers.get(0), wrappers.get(1));
        coordinates.forEach(coordinate -> appendCoordinate(wktJoiner, coordinate));
        String firstPoint = coordinates.get(0);
        // Closes the ring only when the last entry differs as text from the first, so "1,2" and
        // "1.0,2" count as different.
        if (TYPE_POLYGON.equals(type.toUpperCase()) && !firstPoint.equals(coordinates.get(coordinates.size() - 1))) {
            appendCoordinate(wktJoiner, firstPoint);
        }
        return wktJoiner.toString();
    }

    private static void appendCoordinate(StringJoiner wktJoiner, String coordinate) {
        final String longitude_latitude = coordinate.replace(",", " ");
        wktJoiner.add(longitude_latitude);
    }

    /**
     * 图形的中心点
     *
     * @throws ParseException
     */
    public static Point centerPoint(String wgs84gl02) throws ParseException {
        Logger6.debug("开始生成shape中心点坐标，shape:", wgs84gl02);
        // Builds polygon WKT and takes its centroid, with x as longitude and y as latitude.
        String polygonWKT = toWkt(wgs84gl02, TYPE_POLYGON);
        Point point = centroidOf(polygonWKT);

        return point;
    }

    /**
     * 计算当前坐标点，是否被多边形包含
     */
    public static boolean containsPoint(LatLng locationPoint, String shape) {
        Geometry polygon = buildPolygon(shape);
        Point point = toPoint(locationPoint);
        // JTS contains returns false for a point lying exactly on the boundary.
        return polygon.contains(point);
    }


    /**
     * 当前角度是否在范围内
     */
    public static boolean isAngleInRange(double filterAngle, double viewAngle, double viewDistance) {
        // True when filterAngle lies within viewDistance degrees on either side of viewAngle. View
        // 350, filter 10, distance 30 gives -340, shifted to 20, which falls in the right range.
        // Filter 330 gives 340, which is above 330 and falls in the left range.
        double differenceAngle = filterAngle - viewAngle;

        if (differenceAngle < 0) {
            differenceAngle = differenceAngle + 360;
        }
        boolean rightRange = 0 <= differenceAngle && differenceAngle <= viewDistance;
        boolean leftRange = 0 - viewDistance + 360 < differenceAngle && differenceAngle <= 360;
        return rightRange || leftRange;
    }
}
