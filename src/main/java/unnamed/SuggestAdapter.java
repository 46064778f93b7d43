/*
 * List adapter over a POI list the caller owns. getView inflates or reuses a row, colours the
 * first match of the current keyword red in the name, and binds a click that hands that row's POI
 * to the listener. setKeyword and setItemListener only store values, so a new keyword shows once
 * the list redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

/**
 * Rows of the search suggestions: the POI name with the typed keyword marked; a tap hands the POI
 * to the listener.
 */
public class SuggestAdapter extends BaseAdapter {

    public interface SuggestItemListener {
        void onSuggestClick(PoiItem poi);
    }

    private final LayoutInflater inflater;
    private final List<PoiItem> pois;
    private String keyword;
    private SuggestItemListener itemListener;

    public SuggestAdapter(Context context, List<PoiItem> pois) {
        this.inflater = LayoutInflater.from(context);
        this.pois = pois;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItemListener(SuggestItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return pois == null ? 0 : pois.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_list_suggest_item, parent, false);
        }
        final PoiItem poi = pois.get(position);
        // A null name shows as blank and is never highlighted.
        String name = poi.name == null ? "" : poi.name;
        SpannableString text = new SpannableString(name);
        // The match is case-sensitive and only the first one is marked: for the name "Cafe Cafe"
        // and the keyword "Cafe", start is 0 and the span covers 0 to 4.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(text);
        // A reused row gets a new handler for its new POI. The listener is read at click time, so
        // one set after binding still gets the clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onSuggestClick(poi);
                }
            }
        });
        return convertView;
    }
}
