/*
 * Binds each PoiItem of the given list to a row showing its name, its distance in whole metres and
 * its price, with the price hidden unless the display mode is SHOW; a tap on a row hands that
 * row's PoiItem to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

/**
 * The rows of the search result list (layout search_list_item_detail): the POI's name, its distance
 * and, in DisplayMode.SHOW, its price; a tap on a row goes to the item listener.
 */
public class SearchResultAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(PoiItem poi);
    }

    private final Context context;
    private final List<PoiItem> pois;
    private PoiConstants.DisplayMode displayMode = PoiConstants.DisplayMode.SHOW;
    private OnItemClickListener listener;

    public SearchResultAdapter(Context context, List<PoiItem> pois) {
        this.context = context;
        this.pois = pois;
    }

    /**
     * A new mode applies only to rows bound afterwards.
     */
    public void setDisplayMode(PoiConstants.DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the last POI's text and visibility, so every field below is set again
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item_detail, parent, false);
        }
        // The cast below truncates the distance, so 12.9 prints as 12m.
        final PoiItem poi = pois.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(poi.name);
        ((TextView) convertView.findViewById(R.id.poi_dis)).setText((int) poi.distance + "m");
        TextView price = (TextView) convertView.findViewById(R.id.poi_price);
        price.setText(poi.price + "元");
        price.setVisibility(displayMode == PoiConstants.DisplayMode.SHOW ? View.VISIBLE : View.GONE);
        // Replaced on each bind so a reused row reports its current POI; the listener is read at
        // tap time, so one set later still gets taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(poi);
                }
            }
        });
        return convertView;
    }
}
