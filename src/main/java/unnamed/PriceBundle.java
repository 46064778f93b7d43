package unnamed;

/**
 * One step of the new-area reward strip: the reward text shown for it and the distance in metres
 * the step is valid for.
 */
public class PriceBundle {
    public String price;
    public int distance;
}
