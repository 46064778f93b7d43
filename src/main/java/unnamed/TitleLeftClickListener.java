package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;
import com.autonavi.gxdtaojin.function.myprofile.CPMyPushActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;

/**
 * The left button of a title bar: on the gold map it opens the user's notices and clears their
 * red dot; on the older indoor records it goes back; elsewhere it closes the screen.
 */
public class TitleLeftClickListener implements View.OnClickListener {
    private final Runnable action;

    public TitleLeftClickListener(CPMapActivity activity) {
        action = () -> {
            CPMapActivity.accessTitleLeftRedTipImage(activity).setVisibility(View.GONE);
            CPMyPushActivity.start(CPMapActivity.accessContext(activity));
        };
    }

    public TitleLeftClickListener(CPIndoorRecFragment fragment) {
        action = fragment::onBackPressed;
    }

    public TitleLeftClickListener(CPSearchActivity activity) {
        action = activity::finish;
    }

    public TitleLeftClickListener(CPSearchReslutMapShowActivity activity) {
        action = activity::finish;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
