/*
 * Constants for JS bridge responses: the errno, errinfo and data field names, the success and
 * unknown-error codes, the UTF-8 charset name, and four numbered status codes.
 */
package unnamed;

public class JsApiConstants extends JsBridgeBase {

    public static final String KEY_ERRNO = "errno";
    public static final String KEY_ERRINFO = "errinfo";
    public static final String KEY_DATA = "data";
    public static final int CODE_OK = 0;
    public static final int CODE_UNKNOWN_ERROR = -999;
    public static final String CHARSET_UTF8 = "UTF-8";

    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;
    public static final int STATUS_CODE_4 = 4;
}
