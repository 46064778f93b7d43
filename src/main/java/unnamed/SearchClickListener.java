package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The search button: searches for the keyword in the box.
 */
public class SearchClickListener implements View.OnClickListener {
    private final CPSearchActivity activity;

    public SearchClickListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPSearchActivity.accessSearchPoi(activity, false, CPSearchActivity.accessSearchEditText(activity).getText().toString().trim(), null);
    }
}
