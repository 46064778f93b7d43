/*
 * Event payload holding two entries: the schema under "sa" and the data under "dt". The
 * constructor rejects a null or empty schema, while null data just leaves "dt" out. toString
 * serializes the map with PayloadUtils, and getByteSize measures that string anew on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SchemaEvent implements Payload {

    public final String simpleName = SchemaEvent.class.getSimpleName();
    public final HashMap<String, Object> payload;

    public SchemaEvent(String schema, Object data) {
        payload = new HashMap<>();
        addSchema(schema);
        addData(data);
    }

    /**
     * Adds the data to the payload unless it is null.
     *
     * @return this object for method chaining.
     */
    public SchemaEvent addData(Object data) {
        if (data == null) {
            return this;
        }
        payload.put("dt", data);
        return this;
    }

    public SchemaEvent addSchema(String schema) {
        ArgumentChecks.checkNotNull(schema, "schema cannot be null");
        ArgumentChecks.checkArgument(!schema.isEmpty(), "schema cannot be empty.");
        payload.put("sa", schema);
        return this;
    }

    @Override
    public String toString(){
        return PayloadUtils.toJson(payload).toString();
    }

    @Override
    public Map<String, Object> getMap() {
        // Returns the live map, so changes made through it alter later toString and getByteSize
        // results.
        return payload;
    }

    @Override
    public long getByteSize() {
        return PayloadUtils.byteLength(toString());
    }

    @Deprecated
    @Override
    public void add(String key, String value) {
        // Deprecated no-op: the key and value are ignored and only a log line is written.
        TrackerLog.log(simpleName, "Payload: add(String, String) method called - Doing nothing.");
    }
}
