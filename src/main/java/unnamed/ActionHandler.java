/*
 * Callback contract for request and target pairs, covering action, indexed, start, stop, pause,
 * resume and completion events.
 */
package unnamed;

public interface ActionHandler {

    void onAction(Request3 r, Target2 t, Payload p);

    void onIndexed(Request3 r, Target2 t, int i);

    void onStart(Request3 r, Target2 t);

    void onStop(Request3 r, Target2 t);

    void onPause(Request3 r, Target2 t);

    void onResume(Request3 r, Target2 t);

    void onComplete(Request3 r, Target2 t, ActionCallback cb);
}
