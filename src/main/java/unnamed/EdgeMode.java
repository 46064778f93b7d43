/*
 * Named edge modes shared as constants, each holding a lowercase string value. The constructor and
 * field are public, so callers can also create further instances or change a value.
 */
package unnamed;

public class EdgeMode {
    public static final EdgeMode NONE = new EdgeMode("none");
    public static final EdgeMode ALL = new EdgeMode("all");
    public static final EdgeMode TOP = new EdgeMode("top");
    public static final EdgeMode BOTTOM = new EdgeMode("bottom");
    public static final EdgeMode LEFT = new EdgeMode("left");
    public static final EdgeMode RIGHT = new EdgeMode("right");

    public String value;

    public EdgeMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
