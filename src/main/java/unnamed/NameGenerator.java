/*
 * Builds ids of the form name.prefixN from a process-wide counter. A null name drops the name
 * part, and a null prefix drops the counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class NameGenerator {
    public static final int MAX_POSITIVE_INT = Integer.MAX_VALUE;
    public static AtomicInteger counter = new AtomicInteger(0);

    public static String generateId(String name, String prefix) {
        StringBuilder sb = new StringBuilder(16);
        if (name != null) {
            sb.append(name);
            sb.append('.');
        }
        if (prefix != null) {
            sb.append(prefix);
            // The mask keeps the number non-negative after the counter wraps. For example, the
            // first call with ("a", "b") gives "a.b1".
            sb.append(counter.incrementAndGet() & MAX_POSITIVE_INT);
        }
        return sb.toString();
    }
}
