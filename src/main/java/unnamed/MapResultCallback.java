/*
 * Callback contract that hands its implementer a string-to-string map of result values.
 */
package unnamed;

import java.util.Map;

public interface MapResultCallback {

    /**
     * 返回结果
     */
    void onResult(Map<String, String> extra);
}
