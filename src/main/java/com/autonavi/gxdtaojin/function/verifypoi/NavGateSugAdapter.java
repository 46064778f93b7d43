/*
 * Feeds a list of strings to a list widget, one row per string, and colours the first place where
 * the current query appears in each row. Rows are inflated once and then reused through a
 * ViewHolder stored as the view tag. setQueryString must be called before any row is drawn,
 * because getView reads the query for every row without a check.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

public class NavGateSugAdapter extends BaseAdapter {

    public static class ViewHolder {

        public TextView navGateView;
    }

    private Context context = null;

    private List<String> navGateList = null;

    /**
     * Text to highlight in each row. It is set through setQueryString and read by getView.
     */
    private String queryString;

    public NavGateSugAdapter(Context context, List<String> navGateList) {

        this.context = context;
        this.navGateList = navGateList;
    }

    @Override
    public int getCount() {

        return navGateList.size();
    }

    @Override
    public Object getItem(int position) {

        return navGateList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates only when the widget offers no recycled row. Otherwise it reuses the holder
        // kept in the tag, which avoids a findViewById call for each row.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.nav_gate_sug_list, null);

            holder.navGateView = (TextView) convertView.findViewById(R.id.nav_gate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String keyWord = navGateList.get(position);
        SpannableString sp = new SpannableString(keyWord);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(R.color.home_tab_text_select));
        // Only the first match is coloured. For the row "Gate 12" and the query "12", indexOf
        // gives 5 and the length is 2, so the span covers 5 to 7.
        int findtext_idx = keyWord.indexOf(queryString);
        int findtext_len = queryString.length();
        // A negative index means no match, so the row keeps its plain text.
        if (findtext_idx >= 0) {
            sp.setSpan(fgcspan, findtext_idx, findtext_idx + findtext_len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.navGateView.setText(sp);

        return convertView;
    }

    public void setQueryString(String string) {

        queryString = string;
    }
}
