/*
 * Callback that receives an integer event code and its payload for an AuthRequest.
 */
package unnamed;

public interface EventListener {

    void onEvent(AuthRequest request, int event, EventPayload payload);
}
