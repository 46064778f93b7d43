/*
 * Extends the JSON built by BaseRecord.toJson with the event id, type, time and content.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord extends BaseRecord {
    public String eventId;
    public String eventContent;
    public int eventType;
    public long eventTime;

    public static EventRecord create() {
        return new EventRecord();
    }

    @Override
    public String describe() {
        return super.describe();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject o = super.toJson();
            if (o == null) {
                return null;
            }
            o.put("eventId", this.eventId);
            o.put("eventType", this.eventType);
            o.put("eventTime", this.eventTime);
            String content = this.eventContent;
            // A null content is written as an empty string, so the eventContent key is always
            // present.
            if (content == null) {
                content = "";
            }
            o.put("eventContent", content);
            return o;
        } catch (JSONException e) {
            AppLog2.logError(e);
            return null;
        }
    }
}
