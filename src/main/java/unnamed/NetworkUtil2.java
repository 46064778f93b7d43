package unnamed;

public class NetworkUtil2 {
}
