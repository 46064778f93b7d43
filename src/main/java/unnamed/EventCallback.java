package unnamed;

/**
 * This has a single method so it can be written as a lambda. It receives the view the event
 * concerns.
 */
@FunctionalInterface
public interface EventCallback<V extends BaseView> {
    void onEvent(V mapView);
}
