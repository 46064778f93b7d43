package unnamed;

import java.util.List;

/**
 * A captain's report: the overview and one row per team member.
 */
public class ReportBundle {
    public final SummaryData.SummaryItem summary;
    public final List<CellData> cells;

    public ReportBundle(SummaryData.SummaryItem summary, List<CellData> cells) {
        this.summary = summary;
        this.cells = cells;
    }
}
