/*
 * Turns the server's space_type string into one of four constants, and falls back to UNKNOWN when
 * nothing matches.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

/**
 * space_type
 *
 */

public enum SpaceType {

    /**
     * 室内
     */
    INNER("inner"),
    /**
     * 室外
     */
    STREET("street"),
    /**
     * 室内 + 室外
     */
    BOTH("both"),
    /**
     * 未知
     */
    UNKNOWN("unknown");
    private String value;

    SpaceType(String value) {
        this.value = value;
    }

    public static SpaceType getTypeByValue(String type) {
        for (SpaceType spaceType : SpaceType.values()) {
            // equals is called on the stored value, so a null type matches nothing and returns
            // UNKNOWN.
            if (spaceType.value.equals(type)) {
                return spaceType;
            }
        }

        return UNKNOWN;
    }
}
