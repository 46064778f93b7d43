package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The voice button of the search: opens the voice input.
 */
public class VoiceClickListener implements View.OnClickListener {
    private final CPSearchActivity activity;

    public VoiceClickListener(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPSearchActivity.accessShowVoiceInput(activity);
    }
}
