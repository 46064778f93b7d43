package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A command for the task form page in front (e.g. "onBackPressed", "navigation"), with its
 * parameters, sent on EventBus.
 */
public class SaveCommandEvent {
    private final String command;
    private final Map<String, Object> params;

    public SaveCommandEvent(String command) {
        this(command, new HashMap<>());
    }

    public SaveCommandEvent(String command, Map<String, Object> params) {
        this.command = command;
        this.params = params;
    }

    public String getCommand() {
        return command;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
