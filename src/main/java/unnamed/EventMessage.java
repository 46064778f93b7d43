package unnamed;

/**
 * An event posted on the app's event bus: a type that names it and an optional payload.
 */
public class EventMessage<T> {
    private final String type;
    private final T data;

    public EventMessage(String type) {
        this(type, null);
    }

    public EventMessage(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return type;
    }

    public T getData() {
        return data;
    }

    public T getPayload() {
        return data;
    }
}
