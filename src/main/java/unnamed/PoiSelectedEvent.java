package unnamed;

/**
 * The POI picked on the search page, posted on EventBus for the input that asked for it
 * (matched by requestId): its name and the whole item as JSON.
 */
public class PoiSelectedEvent {
    private final String requestId;
    private final String name;
    private final String value;

    public PoiSelectedEvent(String requestId, String name, String value) {
        this.requestId = requestId;
        this.name = name;
        this.value = value;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
