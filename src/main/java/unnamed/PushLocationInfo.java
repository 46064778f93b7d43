package unnamed;

public class PushLocationInfo {
}
