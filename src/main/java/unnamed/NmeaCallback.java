/*
 * Callback contract for success, failure, result, informational and server-error notifications.
 */
package unnamed;

public interface NmeaCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onError(String errCode,String errMsg);

    void onResult( String type ,String result, String message);

    void onInfo( int code,String message);

    /**
     * 服务端错误
     */
    void   onServerError(String errCode,String errMsg);

}
