package lorvario.task.region.submit.util;

/**
 * Submit states of a region pack, as the submit process reports them to its listeners.
 */
public class StatusUtil {

    /** Marks an int that holds a pack's submit state. */
    public @interface CommunitySubmitStatus {
    }
}
