package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * Touching the suggestion list puts the keyboard away; the touch goes on to the list.
 */
public class SuggestTouchListener implements View.OnTouchListener {
    private final CPSearchActivity activity;

    public SuggestTouchListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FormatUtils.hideKeyboard(CPSearchActivity.accessSearchEditText(activity), v.getContext());
        return false;
    }
}
