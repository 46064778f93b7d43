package unnamed;

/**
 * A member's report: the overview and the member's own row.
 */
public class MemberBundle {
    public final SummaryData.SummaryItem summary;
    public final CellData cell;

    public MemberBundle(SummaryData.SummaryItem summary, CellData cell) {
        this.summary = summary;
        this.cell = cell;
    }
}
