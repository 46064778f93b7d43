/*
 * Empties the search history when the clear row is tapped. It updates the stored history, the
 * in-memory list and its adapter, and then the visibility of the history section.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The clear-history row of the search: forgets the searched keywords.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
    private final CPSearchActivity activity;

    public ClearHistoryClickListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored history is cleared first, so reopening search does not reload the old
        // keywords. The list is then emptied and the adapter notified, so the row redraws empty
        // before visibility is recomputed.
        SearchHistoryStore.clearHistory(v.getContext());
        CPSearchActivity.accessHistoryList(activity).clear();
        CPSearchActivity.accessHistoryAdapter(activity).notifyDataSetChanged();
        CPSearchActivity.accessUpdateHistoryVisibility(activity);
    }
}
