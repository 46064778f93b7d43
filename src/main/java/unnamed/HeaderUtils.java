/*
 * Returns the last value of a named header from a map of multi-valued headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class HeaderUtils {
    public static String getLastHeaderValue(Map<String, List<String>> map, String headerName) {
        List<String> list;
        if (map == null || (list = map.get(headerName)) == null) {
            return null;
        }
        // The list must not be empty: size() - 1 is then -1 and get throws.
        return list.get(list.size() - 1);
    }
}
