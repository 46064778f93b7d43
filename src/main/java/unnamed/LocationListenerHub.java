package unnamed;

public class LocationListenerHub {
}
