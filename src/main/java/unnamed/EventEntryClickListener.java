/*
 * Click handler that keeps a fragment and a URL fixed at construction and, on each click, starts
 * the H5 page activity for that URL using the fragment's context.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The event entry of the old main map: opens the event's page.
 */
public class EventEntryClickListener implements View.OnClickListener {
    private final CPMainMapFragment fragment;
    private final String url;

    public EventEntryClickListener(CPMainMapFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the click do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CPPageH5ShowActivity.startWithUrl(CPMainMapFragment.getContext(fragment), url);
    }
}
