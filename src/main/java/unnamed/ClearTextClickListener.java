package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The clear button of the search box: empties the box.
 */
public class ClearTextClickListener implements View.OnClickListener {
    private final CPSearchActivity activity;

    public ClearTextClickListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPSearchActivity.accessSearchEditText(activity).setText("");
    }
}
