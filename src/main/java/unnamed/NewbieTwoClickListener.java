package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * The last step of the gold map's newbie guide: the guide closes and is not shown again.
 */
public class NewbieTwoClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public NewbieTwoClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPMapActivity.accessNewbieGuideView(activity).setVisibility(View.GONE);
        CPApplication.mShowNewbieGuidMain = true;
        CPMapActivity.accessSetGuideShown(activity, true);
    }
}
