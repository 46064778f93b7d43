package unnamed;

public class SharedPrefHelper {
}
