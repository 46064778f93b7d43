/*
 * Contract for something that fills a given list with FeatureItems for a SourceKey, or returns
 * such a list. EMPTY is a do-nothing implementation: its populate leaves the list untouched, and
 * its fetch returns an immutable empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface FeatureSource {
    void populate(SourceKey view, List<FeatureItem> features);

    List<FeatureItem> fetch(SourceKey collector);

    FeatureSource EMPTY = new FeatureSource() {

        @Override
        public void populate(SourceKey view, List<FeatureItem> features) {
        }

        @Override
        public List<FeatureItem> fetch(SourceKey collector) {
            return Collections.emptyList();
        }
    };
}
