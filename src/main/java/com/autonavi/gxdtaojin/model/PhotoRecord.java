package com.autonavi.gxdtaojin.model;

import java.io.Serializable;

/**
 * A gold-mine POI record that the older screens hand to each other in an intent.
 */
public class PhotoRecord implements Serializable {
}
