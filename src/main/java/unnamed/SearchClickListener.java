package unnamed;

public class SearchClickListener {
}
