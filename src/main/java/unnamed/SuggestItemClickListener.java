package unnamed;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * A picked suggestion: its name goes into the box and is searched for.
 */
public class SuggestItemClickListener implements SuggestAdapter.SuggestItemListener {
    private final CPSearchActivity activity;

    public SuggestItemClickListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestClick(PoiItem poi) {
        CPSearchActivity.accessSearchEditText(activity).setText(poi.name);
        CPSearchActivity.accessSearchPoi(activity, true, poi.name, null);
    }
}
