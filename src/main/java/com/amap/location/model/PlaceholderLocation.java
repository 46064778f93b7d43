/*
 * An AmapLocation2 with a null provider and a zero type and subtype.
 */
package com.amap.location.model;

import java.io.Serializable;

public class PlaceholderLocation extends AmapLocation2 implements Serializable {
    protected PlaceholderLocation() {
        super(null, 0, 0);
    }
}
