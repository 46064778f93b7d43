package unnamed;

import android.content.Context;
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
import com.autonavi.gxdtaojin.data.SuggesteEditNameInfo;

import java.util.List;

/**
 * Rows of the name suggestions of a task photo: the suggested name with the typed keyword marked,
 * and the address under it when the server gave one. A tap hands the row's item to the listener.
 */
public class TaskSuggestAdapter extends BaseAdapter {

    public interface OnSuggestClickListener {
        void onSuggestClick(SuggesteEditNameInfo item);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final List<SuggesteEditNameInfo> items;
    private String keyword;
    private OnSuggestClickListener listener;

    /**
     * The list is kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    public TaskSuggestAdapter(Context context, List<SuggesteEditNameInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnSuggestClickListener(OnSuggestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        final SuggesteEditNameInfo item = items.get(position);
        String name = item.mSuggestName == null ? "" : item.mSuggestName;
        SpannableString text = new SpannableString(name);
        // The keyword is matched ignoring case and marked on the name as shown.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.toLowerCase().indexOf(keyword.toLowerCase());
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.categary_selected_color)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(text);

        // The typed text, added as the last row, has no address.
        TextView addressView = (TextView) convertView.findViewById(R.id.poi_address);
        if (item.isInputParam || TextUtils.isEmpty(item.mSuggestAddr)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(item.mSuggestAddr);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuggestClick(item);
                }
            }
        });
        return convertView;
    }
}
