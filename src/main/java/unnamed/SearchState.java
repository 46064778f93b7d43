package unnamed;

/**
 * State the search screen keeps across its fragment instances.
 */
public class SearchState {

    /** True while a voice input result is being put into the search box. */
    public static boolean SPEECH_STATE = false;

    /** True when the search result map is to close instead of showing a restored state. */
    public static boolean pendingRestore = false;

    /** Set while a shot from the search result lists completes, so that the lists close after the camera. */
    public static boolean isActive = false;
}
