/*
 * String key constants for road data fields: road object, accuracy, coordinate string, latitude,
 * longitude, picture parameters and id, shoot time, material URLs and shoot orientation.
 */
package unnamed;

public class RoadDataKeys {
    public static final String roadObj = "road_obj";
    public static final String accuracy = "accuracy";
    public static final String coordStr = "coord_str";
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String picParam = "pic_param";
    public static final String picId = "pic_id";
    public static final String shootTime = "shoot_time";
    public static final String materialUrls = "material_urls";

    public static final String shootOrient = "shoot_orient";
}
