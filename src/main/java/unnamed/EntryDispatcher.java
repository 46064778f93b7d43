/*
 * Reports pairs of ranges with a sweep over sorted events. addPair turns each DoubleRange into an
 * insert event at its min and a delete event at its max. For each insert, dispatch then passes the
 * listener every insert found from that insert up to, but not including, its own delete.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntryDispatcher {
    public List entries = new ArrayList();
    public int processedCount;
    public boolean sorted;

    public void addPair(DoubleRange range) {
        SweepEvent insertEvent = new SweepEvent(range.getMin(), null, range);
        this.entries.add(insertEvent);
        // The delete event keeps its insert event so sortEntries can later store the delete's
        // sorted index on it.
        this.entries.add(new SweepEvent(range.getMax(), insertEvent, range));
    }

    public void dispatch(ChangeListener listener) {
        this.processedCount = 0;
        sortEntries();
        for (int i = 0; i < this.entries.size(); i++) {
            SweepEvent event = (SweepEvent) this.entries.get(i);
            if (event.isInsert()) {
                dispatchRange(i, event.getDeleteEventIndex(), event.getInterval(), listener);
            }
        }
    }

    public final void sortEntries() {
        if (this.sorted) {
            return;
        }
        Collections.sort(this.entries);
        // link each insert event to the index of its matching delete event
        for (int i = 0; i < this.entries.size(); i++) {
            SweepEvent event = (SweepEvent) this.entries.get(i);
            if (event.isDelete()) {
                // Indices are known only after sorting; dispatch uses this index as the exclusive
                // end of each scan.
                event.getInsertEvent().setDeleteEventIndex(i);
            }
        }
        this.sorted = true;
    }

    public final void dispatchRange(int i, int end, DoubleRange range, ChangeListener listener) {
        while (i < end) {
            SweepEvent event = (SweepEvent) this.entries.get(i);
            if (event.isInsert()) {
                listener.onChanged(range, event.getInterval());
                this.processedCount++;
            }
            i++;
        }
    }
}
