package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The suggestion rows of the search screen, told to a SuggestItemListener.
 */
public class SearchSuggestAdapter extends SuggestAdapter {

    public SearchSuggestAdapter(Context context, List<PoiItem> pois) {
        super(context, pois);
    }

    public void setOnItemClickListener(SuggestItemListener listener) {
        setItemListener(listener);
    }
}
