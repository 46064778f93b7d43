package unnamed;

public class LocationProvider {
}
