/*
 * The constructor copies each POI's name into a plain one-line ListView inside the dialog. A tap
 * closes the dialog, then reports the tapped position to the listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * The list of nearby POIs the home map offers; a picked row goes to the listener.
 */
public class CategoryListDialog extends AlertDialog {
    /** Told of the picked row. */
    public interface Listener {
        /**
         * position indexes the list given to the constructor.
         */
        void onItemPicked(int position);
    }

    private Listener listener;

    public CategoryListDialog(Context context, ArrayList<NearbyPoi> list) {
        super(context);
        setTitle("附近的任务");
        // Names are copied once, so later changes to the list do not show in the dialog.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        android.widget.ListView listView = new android.widget.ListView(context);
        listView.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener runs; with no listener set, a tap only closes
            // it.
            dismiss();
            if (listener != null) {
                listener.onItemPicked(position);
            }
        });
        setView(listView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
