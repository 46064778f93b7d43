/*
 * Plain holder for what RegionDetailView draws for one region task. That view reads these public
 * fields directly, treating distance as metres, expireTimeSeconds as epoch seconds and
 * time_yps_wtj as a number of hours.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.model;

public class RegionDetailBundle {

    /**
     * RegionDetailView treats every status value other than STATUS_UN_GET as claimed.
     */
    public static final int STATUS_UN_GET = 1;
    public static final int STATUS_GETED = 2;


    public double price;
    public int totalCount;
    public int completeCount;
    public double distance;
    public long expireTimeSeconds;
    public int time_yps_wtj;
    public int status;


    public RegionDetailBundle(double price, int totalCount, int completeCount, double distance, long expireTimeSeconds, int status, int time_yps_wtj) {
        this.price = price;
        this.totalCount = totalCount;
        this.completeCount = completeCount;
        this.distance = distance;
        this.expireTimeSeconds = expireTimeSeconds;
        this.time_yps_wtj = time_yps_wtj;
        this.status = status;
    }
}
