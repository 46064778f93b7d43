package unnamed;

public class ZoomOutClickListener {
}
