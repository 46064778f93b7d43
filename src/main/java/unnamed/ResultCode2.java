/*
 * Integer result codes: 0 means success, followed by four consecutive error codes that start at
 * 70000001.
 */
package unnamed;

/**
 * 错误码对照表
 */

public class ResultCode2 {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_ONE = 70000001;
    public static final int CODE_ERROR_TWO = 70000002;
    public static final int CODE_ERROR_THREE = 70000003;
    public static final int CODE_ERROR_FOUR = 70000004;
}
