/*
 * Static front that forwards session and event tracking to one replaceable delegate; while no
 * delegate is set, both tracking methods return without doing anything.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class AnalyticsFacade {
    public static volatile AnalyticsDelegate delegate;

    public static final void setDelegate(AnalyticsDelegate delegate) {
        AnalyticsFacade.delegate = delegate;
    }

    public static void trackSession(
            String name,
            String mode,
            Set<String> lowCardinalityTags,
            Set<String> highCardinalityTags,
            boolean bypassFirewall) {
        // The volatile field is read once into a local so that a setDelegate call landing between
        // the null check and the call cannot cause a null dereference.
        AnalyticsDelegate current = delegate;
        if (current == null) return;
        current.trackSession(name, mode, lowCardinalityTags, highCardinalityTags, bypassFirewall);
    }

    public static void trackEvent(
            String name,
            String mode,
            Map<String, Double> lowCardinalityTags,
            Map<String, String> highCardinalityTags) {
        AnalyticsDelegate current = delegate;
        if (current == null) return;
        current.trackEvent(name, mode, lowCardinalityTags, highCardinalityTags);
    }
}
