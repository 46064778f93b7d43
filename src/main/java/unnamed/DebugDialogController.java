package unnamed;

/**
 * Holds the debug dialog action of the task container's debug screen; the screen pauses it while
 * the dialog is up or the screen is in the background and resumes it afterwards.
 */
public class DebugDialogController {

    private final Runnable showAction;
    private boolean paused;

    public DebugDialogController(Runnable showAction) {
        this.showAction = showAction;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
