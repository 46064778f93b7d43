/*
 * Static helpers that each call one ValueTypes nested-class constructor with the given strings and
 * return the new object; resetCache just calls ValueCache.reset.
 */
package unnamed;

public class ValueFactory {
    public static ValueTypes.TripleValue createTripleValue(String productId, String uniqueId, String location) {
        return new ValueTypes.TripleValue(productId, uniqueId, location);
    }

    public static ValueTypes.SingleValue createSingleValue(String productId) {
        return new ValueTypes.SingleValue(productId);
    }

    public static void resetCache() {
        ValueCache.reset();
    }

    public static ValueTypes.FieldValue createFieldValue(String content) {
        return new ValueTypes.FieldValue(content);
    }

    public static ValueTypes.EntryValue createEntryValue(String productId) {
        return new ValueTypes.EntryValue(productId);
    }

}
