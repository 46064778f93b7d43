/*
 * Binds a list of search keywords to search_history_item rows and reports taps, with the row's
 * keyword, to one HistoryItemListener. A tap on the row goes to onHistoryClick, one on
 * search_checked_img_view to onHistorySearch, and one on search_img_view to onHistoryFill. The
 * listener is read at tap time, so one set after the rows were drawn still hears their taps; with
 * none set, taps do nothing.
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
 * Rows of the search history: a tap on the row or on its search mark searches the keyword, the
 * arrow puts it into the search box.
 */
public class HistoryAdapter extends BaseAdapter {

    public interface HistoryItemListener {
        void onHistorySearch(String keyword);

        void onHistoryClick(String keyword);

        void onHistoryFill(String keyword);
    }

    private final LayoutInflater inflater;
    private final List<String> keywords;
    /**
     * May stay null; every click path checks it before calling.
     */
    private HistoryItemListener itemListener;

    public HistoryAdapter(Context context, List<String> keywords) {
        this.inflater = LayoutInflater.from(context);
        this.keywords = keywords;
    }

    public void setItemListener(HistoryItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getCount() {
        // A null keyword list shows as an empty list instead of failing here.
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds listeners for the keyword it showed before. So all three
        // listeners are set again on every bind, each holding the keyword of this position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, parent, false);
        }
        final String keyword = keywords.get(position);
        ((TextView) convertView.findViewById(R.id.history_name_tv)).setText(keyword);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onHistoryClick(keyword);
                }
            }
        });
        convertView.findViewById(R.id.search_checked_img_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onHistorySearch(keyword);
                }
            }
        });
        convertView.findViewById(R.id.search_img_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onHistoryFill(keyword);
                }
            }
        });
        return convertView;
    }
}
