package unnamed;

public class OnItemClickListener {
}
