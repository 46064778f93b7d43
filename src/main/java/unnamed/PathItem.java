package unnamed;

/**
 * One row of the debug SLAM path list: a date directory (no title, only a header) or one run
 * folder under it, which can be checked.
 */
public class PathItem {

    public final String path;
    public final String title;
    public boolean checked;

    public PathItem(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public boolean isSelectable() {
        return title != null && !title.isEmpty();
    }
}
