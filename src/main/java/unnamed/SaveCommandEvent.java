package unnamed;

/**
 * A command for the task form page in front (e.g. "onBackPressed"), sent on EventBus.
 */
public class SaveCommandEvent {
    private final String command;

    public SaveCommandEvent(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
