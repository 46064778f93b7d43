package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * A page of the older indoor records screen: how many records it holds, in the text that its
 * subclass names. The page fragment builds it once, inits it and destroys it with itself.
 */
public abstract class IndoorRecBaseView {

    protected final Activity activity;
    private View view;
    private TextView countText;
    protected int count;

    public IndoorRecBaseView(Activity activity) {
        this.activity = activity;
    }

    protected abstract int getCountText();

    public void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.indoorrecord_page, null);
        countText = (TextView) view.findViewById(R.id.indoor_record_count);
        IndoorRecResourceManager.getInstance().add(this);
        show();
    }

    public View getView() {
        return view;
    }

    public void updateData(int num, boolean isdelay) {
        count = num;
        show();
    }

    protected void show() {
        if (countText != null) {
            countText.setText(activity.getString(getCountText(), count));
        }
    }

    public void destroy() {
        IndoorRecResourceManager.getInstance().remove(this);
        view = null;
        countText = null;
    }
}
