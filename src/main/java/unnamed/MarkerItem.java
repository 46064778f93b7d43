package unnamed;

public class MarkerItem {
}
