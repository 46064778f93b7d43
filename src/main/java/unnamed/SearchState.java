package unnamed;

/**
 * State the search screen keeps across its fragment instances.
 */
public class SearchState {

    /** True while a voice input result is being put into the search box. */
    public static boolean SPEECH_STATE = false;
}
