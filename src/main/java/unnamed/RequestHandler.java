package unnamed;

public interface RequestHandler {
    /**
     * Single-method handler that receives the request, its target and the protocol task.
     */
    void handle(Request3 request, Target2 target, ProtocolTask task);
}
