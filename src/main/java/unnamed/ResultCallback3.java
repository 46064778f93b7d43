/*
 * Single-method interface, so a lambda can serve as the ResultData handler.
 */
package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback3 {
    void onResult(ResultData data);
}
