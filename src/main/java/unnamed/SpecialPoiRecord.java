/*
 * Plain record of a POI's name and its reminder text, with public mutable fields.
 */
package unnamed;

/**
 * 拍摄途中需要提醒的特殊 POI
 */
public class SpecialPoiRecord {
    public String name;
    public String text;
}
