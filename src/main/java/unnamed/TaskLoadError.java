package unnamed;

/**
 * Why a map load failed: the code of the failure message (104 network failure, 105 a reply that
 * could not be read, or a code of the model) and a text for the user.
 */
public class TaskLoadError {
    public final int code;
    public final String message;

    public TaskLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
