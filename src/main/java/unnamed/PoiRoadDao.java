package unnamed;

public class PoiRoadDao {
}
