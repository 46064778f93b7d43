package unnamed;

public class LocationData {
}
