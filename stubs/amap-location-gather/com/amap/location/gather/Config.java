// Stand-in for the AMap location gather SDK (com.amap.location.gather), which no registry serves:
// the settings the app hands to it.
package com.amap.location.gather;

public class Config {
    public String android_id;
    public int productId;
    /** where the gathered files would go; empty, as nothing is uploaded */
    public String domain = "";
}
