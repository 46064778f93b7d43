package unnamed;

public class TitleLeftClickListener {
}
