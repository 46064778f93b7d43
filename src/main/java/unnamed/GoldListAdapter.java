/*
 * Shows a list of GoldInfo2 entries in the platform's two-line list row. The first line is the
 * POI's name and the second its address plus its top price; a tap on a row hands that entry to the
 * callback set with setCallback. The list given to the constructor is kept by reference, so
 * changes to it show once the adapter is told the data changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.util.ArrayList;

/**
 * The rows of the gold list: each POI's name, address and price; a tap goes to the callback.
 */
public class GoldListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GoldInfo2> pois;
    private AppConfig.DisplayMode displayMode;
    private GoldListAdapterCallback callback;

    public GoldListAdapter(Context context, ArrayList<GoldInfo2> pois) {
        this.context = context;
        this.pois = pois;
    }

    public void setDisplayMode(AppConfig.DisplayMode mode) {
        displayMode = mode;
    }

    public void setCallback(GoldListAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each view's texts and click listener are set again below for the
        // current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final GoldInfo2 poi = pois.get(position);
        // When getNameFromShootedInfo(0) gives null, the POI id is shown instead.
        String name = poi.getNameFromShootedInfo(0);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name == null ? poi.mPoiId : name);
        // A price shows only when it is positive: mMax_price 30 adds two spaces, 30 and a unit
        // suffix after the address, while 0 or less adds nothing. A null address becomes an empty
        // string.
        String price = poi.mMax_price > 0 ? "  " + poi.mMax_price + "元" : "";
        ((TextView) convertView.findViewById(android.R.id.text2)).setText((poi.mAddr == null ? "" : poi.mAddr) + price);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setCallback has been called does nothing.
                if (callback != null) {
                    callback.onItemClick(poi);
                }
            }
        });
        return convertView;
    }
}
