package unnamed;

public class ZoomInClickListener {
}
