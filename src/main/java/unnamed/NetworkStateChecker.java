package unnamed;

public class NetworkStateChecker {
}
