package unnamed;

/**
 * The button backgrounds for one device orientation of the legacy camera screen.
 */
public class RotateButtonIds {
    public final int captureSelector;
    public final int flashOffSelector;
    public final int flashOnSelector;
    public final int useSelector;

    public RotateButtonIds(int captureSelector, int flashOffSelector, int flashOnSelector, int useSelector) {
        this.captureSelector = captureSelector;
        this.flashOffSelector = flashOffSelector;
        this.flashOnSelector = flashOnSelector;
        this.useSelector = useSelector;
    }
}
