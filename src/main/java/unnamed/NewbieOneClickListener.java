package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * The first step of the gold map's newbie guide: its button goes, the second step's shows.
 */
public class NewbieOneClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public NewbieOneClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPMapActivity.accessNewbieButtonOne(activity).setVisibility(View.GONE);
        CPMapActivity.accessNewbieButtonTwo(activity).setVisibility(View.VISIBLE);
    }
}
