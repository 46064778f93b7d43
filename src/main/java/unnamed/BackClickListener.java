package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A back button: a click does what the system back key does in the activity (or the fragment's
 * activity).
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Fragment fragment;

    public BackClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BackClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity target = activity != null ? activity : fragment.getActivity();
        if (target != null) {
            target.onBackPressed();
        }
    }
}
