package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;

/**
 * Lifting a finger from the search text of the result map goes back to the search with its text.
 */
public class SearchTextTouchListener implements View.OnTouchListener {
    private final CPSearchReslutMapShowActivity activity;

    public SearchTextTouchListener(CPSearchReslutMapShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.finish();
        }
        return true;
    }
}
