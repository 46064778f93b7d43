package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;

/**
 * The submit page of the older indoor records screen: the indoor tasks kept on the device to be
 * sent; the title's right button says whether their selection mode is on.
 */
public class IndoorRecSubmitView extends IndoorRecBaseView {

    public IndoorRecSubmitView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCountText() {
        return R.string.indoor_record_submit_count;
    }

    public void setTitleRight(TextView title, boolean selectedMode) {
        title.setText(selectedMode ? R.string.indoor_record_select_cancel : R.string.indoor_record_select);
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void reload(int type) {
        updateData(IndoorTaskDataManager.getInstance().queryIndoorTaskCount(), false);
        RecordCountNotifier.getInstance().notifyCountChanged(0, count);
    }
}
