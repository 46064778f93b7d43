package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * The notice bar of the home map: a tap closes it.
 */
public class MarqueeClickListener implements View.OnClickListener {
    private final CPMapFragment fragment;

    public MarqueeClickListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CPMapFragment.getMarqueeLayout(fragment).setVisibility(View.GONE);
    }
}
