package unnamed;

public class MarqueeClickListener {
}
