/*
 * Dispatches clicks on the "me" page's rows by view id. The grade and income rows hand off to the
 * fragment's request methods, which fetch data before any page opens. Every other matched row
 * opens its page straight from the clicked view's context. A view whose id matches no row is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.autonavi.gxdtaojin.CPMyFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.feedback.CPFeedBackDetailsActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPAboutActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyProfileTaskActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyPushActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyRankActivity;
import com.autonavi.gxdtaojin.function.settings.SettingActivity;

/**
 * The rows of the "me" page: grade and income first ask the server, then open their pages; the
 * other rows open their pages at once.
 */
public class MyProfileClickListener implements View.OnClickListener {
    private final CPMyFragment fragment;

    public MyProfileClickListener(CPMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        int id = v.getId();
        // The grade row calls requestNearbyTask rather than a grade-named method, so the fragment
        // decides what is loaded and opened.
        if (id == R.id.mLayoutGrade) {
            fragment.requestNearbyTask();
        } else if (id == R.id.mLayoutIncome) {
            fragment.requestIncomeData();
        } else if (id == R.id.myprofile_rank) {
            context.startActivity(new Intent(context, CPMyRankActivity.class));
        } else if (id == R.id.mLayoutTask) {
            CPMyProfileTaskActivity.start(context);
        } else if (id == R.id.myprofile_about) {
            CPAboutActivity.startAboutActivity(context);
        } else if (id == R.id.mLayoutFeedback) {
            CPFeedBackDetailsActivity.start(context);
        } else if (id == R.id.myprofile_push) {
            CPMyPushActivity.start(context);
        } else if (id == R.id.myprofile_setting) {
            // Settings is the one row started with the fragment's host activity instead of the
            // view's context.
            SettingActivity.start(fragment.getActivity());
        } else if (id == R.id.myprofile_offline_map) {
            context.startActivity(new Intent(context, OfflineMapActivity.class));
        }
    }
}
