package unnamed;

public class RefreshClickListener {
}
