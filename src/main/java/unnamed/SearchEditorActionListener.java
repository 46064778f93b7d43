/*
 * Runs the activity's keyword search with the trimmed box text when the keyboard's action key
 * fires, always reporting the action handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The keyboard's search key in the search box: searches for the typed keyword.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final CPSearchActivity activity;

    public SearchEditorActionListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event searches; of a key's down and up events only down does, so one press
        // searches once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        CPSearchActivity.accessSearchPoi(activity, false, v.getText().toString().trim(), null);
        return true;
    }
}
