package unnamed;

import android.content.Context;
import android.widget.AdapterView;

import java.util.List;

/**
 * The keyword history rows of the search screen; a tap on a row, or on its search mark, is told
 * to an item click listener with the row's position.
 */
public class SearchHistoryAdapter extends HistoryAdapter {
    private final List<String> keywords;

    public SearchHistoryAdapter(Context context, List<String> keywords) {
        super(context, keywords);
        this.keywords = keywords;
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        setItemListener(new HistoryItemListener() {
            @Override
            public void onHistorySearch(String keyword) {
                listener.onItemClick(null, null, keywords.indexOf(keyword), 0);
            }

            @Override
            public void onHistoryClick(String keyword) {
                listener.onItemClick(null, null, keywords.indexOf(keyword), 0);
            }

            @Override
            public void onHistoryFill(String keyword) {
                listener.onItemClick(null, null, keywords.indexOf(keyword), 0);
            }
        });
    }
}
