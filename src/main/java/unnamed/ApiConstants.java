package unnamed;

/**
 * Each result code constant is named after its own value, for example RESULT_CODE_8002 is 8002.
 * New codes should keep the RESULT_CODE_<value> pattern.
 */
public class ApiConstants {

    public static final String HTTP_METHOD_GET = "GET";

    public static final String HTTP_METHOD_POST = "POST";

    public static final int RESULT_CODE_1001 = 1001;

    public static final int RESULT_CODE_1012 = 1012;

    public static final int RESULT_CODE_8002 = 8002;

    public static final int RESULT_CODE_8007 = 8007;

    public static final int RESULT_CODE_8008 = 8008;

    public static final int RESULT_CODE_8009 = 8009;

    public static final int RESULT_CODE_8010 = 8010;

    public static final int RESULT_CODE_8011 = 8011;

    public static final int RESULT_CODE_8012 = 8012;

    public static final int RESULT_CODE_8016 = 8016;

    public static final int RESULT_CODE_8018 = 8018;

    public static final int RESULT_CODE_8046 = 8046;

    public static final int RESULT_CODE_8053 = 8053;

    public static final int RESULT_CODE_8093 = 8093;

    public static final int RESULT_CODE_8094 = 8094;

    public static final int RESULT_CODE_8095 = 8095;

    public static final int RESULT_CODE_8113 = 8113;

    /**
     * The area map's task spots near a point (uid, lat, lng); answered as a TaskSpotList. Nothing in
     * the tree gives its address: filled in by its name, on the area host of Urls.initUrl.
     */
    public static final String TASK_SPOTS = "https://gxd-daolu.amap.com/gxd_get_task_spots";
}
