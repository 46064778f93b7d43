package unnamed;

import java.util.UUID;

/**
 * New unique ids for pictures, roads, tasks and requests: random UUIDs as 32 hex digits.
 */
public class IdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return generate();
    }

    public static String newId() {
        return generate();
    }

    public static String nextId() {
        return generate();
    }

    public static String getId() {
        return generate();
    }

    public static String getUUID() {
        return generate();
    }
}
