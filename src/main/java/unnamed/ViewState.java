/*
 * Holds a label and a count tied to the NmeaLearner it was created for.
 */
package unnamed;

public class ViewState {
    public final NmeaLearner source;
    public String label;
    public int count;

    public ViewState(NmeaLearner source) {
        this.source = source;
    }
}
