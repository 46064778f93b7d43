/*
 * Opens the activity notice list when clicked, from either the gold map activity or the map
 * fragment. Each constructor stores how to reach that host's context, and a click starts the list
 * screen with it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;

import com.autonavi.gxdtaojin.CPOperationListActivity;

import java.util.function.Supplier;

/**
 * The banner of the gold map: opens the activity notices.
 */
public class TaskNumClickListener implements View.OnClickListener {
    /**
     * Read again at each click rather than fixed at construction, so the click uses the host's
     * context of that moment.
     */
    private final Supplier<Context> context;

    public TaskNumClickListener(CPMapActivity activity) {
        context = () -> CPMapActivity.accessContext(activity);
    }

    public TaskNumClickListener(CPMapFragment fragment) {
        context = () -> CPMapFragment.getContext(fragment);
    }

    @Override
    public void onClick(View v) {
        CPOperationListActivity.start(context.get());
    }
}
