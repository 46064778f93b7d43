/*
 * Callback for data received for one page, given by page id and package name: either two maps, or
 * two sets plus an isMust flag.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface TaskDataListener {

    void onMapsReceived(String pageId, String packageName, Map<String, String> spMap, Map<String, Double> spNoFileMap);

    void onSetsReceived(String pageId, String packageName, Set<String> spSet, Set<String> spNoFileSet, boolean isMust);
}
