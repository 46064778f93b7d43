package unnamed;

public class PoiItem {
}
