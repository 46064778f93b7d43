package unnamed;

public class PreferenceHelper {
}
