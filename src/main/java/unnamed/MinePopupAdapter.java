/*
 * Backs a list of MineInfo with the platform's one-line row layout. The list passed in is kept,
 * not copied, so changes to it show after notifyDataSetChanged. Row clicks are not caught here:
 * the popup's owner calls onItemClick with the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of the latest-mines popup: one line with each mine's name.
 */
public class MinePopupAdapter extends BaseAdapter {
    /** Told which row was picked. */
    public interface OnItemListener {
        void onItem(int position);
    }

    private final Context context;
    private final ArrayList<MineInfo> list;
    private OnItemListener listener;

    public MinePopupAdapter(Context context, ArrayList<MineInfo> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set; the position is not checked against the list size.
     */
    public void onItemClick(int position) {
        if (listener != null) {
            listener.onItem(position);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no view is handed back for reuse; the cast holds because
        // simple_list_item_1 is a single TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).name);
        return convertView;
    }
}
