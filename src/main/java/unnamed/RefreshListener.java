package unnamed;

public class RefreshListener {
}
