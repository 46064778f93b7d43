package com.autonavi.gxdtaojin.function.areaexplore.map;

import java.util.List;

/**
 * An area on the explore map: its centre and outline (x is longitude, y latitude), its check-in
 * state ("checkedIn", "goCheckIn", ...) and the user's distance to it.
 */
public class TaskMapMarkerData {
    public String id;
    public String name;
    public String state;
    public String picUrl;
    public double distance;
    public boolean inArea;
    public Point centralPoint;
    public List<Point> points;

    public static class Point {
        public double x;
        public double y;
    }
}
