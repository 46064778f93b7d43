/*
 * NMEA sentence identifiers, both bare sentence types and their GP-prefixed forms, each holding
 * its text for getName.
 */
package com.qx.wz.algo_common.algorithm;

public enum NMeaEnum {
    GGA("GGA"), GSA("GSA"), RMC("RMC"), GSV("GSV"),
    GPGGA("GPGGA"), GPGSA("GPGSA"), GPRMC("GPRMC"), GPGSV("GPGSV"),
    GPACC("GPACC");

    private String name;
    private NMeaEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
