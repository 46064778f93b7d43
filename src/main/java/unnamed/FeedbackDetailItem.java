package unnamed;

/**
 * A problem type of the feedback page: its label, the code sent with the feedback, and whether the
 * user picked it.
 */
public class FeedbackDetailItem {
    public String name;
    public String code;
    public boolean selected;

    public FeedbackDetailItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
