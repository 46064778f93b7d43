package unnamed;

import java.util.List;

/**
 * The server's answer to a check: a detail with its message and, for shop questions, the tree of
 * questions, where each option of a choice may lead to a next question.
 */
public class CheckResponse {
    public Detail detail;
    public Node root;

    public static class Detail {
        public String message;
    }

    /** One question: "choose" offers options, "comment" takes a text. */
    public static class Node {
        public String type;
        public String title;
        public String hint;
        public boolean isMust;
        public List<Option> options;
    }

    public static class Option {
        public String text;
        /** The question this answer leads to, or null. */
        public Node next;
    }
}
