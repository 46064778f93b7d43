/*
 * ListView adapter showing one row per EventRoad: road name, income, length, report and valid
 * rates, and wallet payout status. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag, and positions double as item ids. The adapter keeps the caller's list reference,
 * so changes to that list appear the next time rows are bound.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {
    public List<EventRoad> items;

    public ReportDetailAdapter(List<EventRoad> items) {
        new ArrayList();
        this.items = items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        String moneyFlag;
        ViewHolder viewHolder;
        View view;
        // A recycled row already carries its holder in the tag. A new row is inflated with a null
        // parent and given one.
        if (convertView == null) {
            ViewHolder viewHolder2 = new ViewHolder();
            View inflate = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_detail_report_item, (ViewGroup) null);
            viewHolder2.roadName = (TextView) inflate.findViewById(R.id.tv_road_name);
            viewHolder2.income = (TextView) inflate.findViewById(R.id.tvIncome);
            viewHolder2.roadLength = (TextView) inflate.findViewById(R.id.tv_road_length);
            viewHolder2.reportRate = (TextView) inflate.findViewById(R.id.tv_report_rate);
            viewHolder2.moneyFlag = (TextView) inflate.findViewById(R.id.tvMoneyFlag);
            inflate.setTag(viewHolder2);
            viewHolder = viewHolder2;
            view = inflate;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        EventRoad eventRoad = this.items.get(position);
        viewHolder.roadName.setText("道路" + eventRoad.getRoadName());
        // Income shows only when it is non-negative and the valid rate is strictly positive.
        // Otherwise the field is blanked, which clears stale text on reused rows.
        if (!(eventRoad.getIncome() >= 0.0f && eventRoad.getValidRate() > 0.0f)) {
            viewHolder.income.setText("");
        } else {
            SpannableString spannableFinalIncome = new SpannableString(String.format("%.2f%s", Float.valueOf(eventRoad.getIncome()), "元"));
            ForegroundColorSpan span = new ForegroundColorSpan(CPApplication.mContext.getResources().getColor(R.color.suggest_item_find));
            // Colours every character but the last (the currency sign), so only the number is
            // tinted; 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For example, 12.5 becomes "12.50元" with
            // "12.50" coloured.
            spannableFinalIncome.setSpan(span, 0, spannableFinalIncome.length() - 1, 33);
            viewHolder.income.setText(spannableFinalIncome);
        }
        viewHolder.roadLength.setText(String.valueOf(eventRoad.getRoadLength()));
        StringBuilder sb = new StringBuilder();
        // A negative report rate leaves the text empty. Rates are fractions shown as whole
        // percentages; for example, 0.856 and 0.5 give "(上报86%，有效50%)".
        if (eventRoad.getReportRate() >= 0.0f) {
            sb.append("(上报");
            sb.append(String.format("%.0f%s", Float.valueOf(eventRoad.getReportRate() * 100.0f), "%"));
            if (eventRoad.getValidRate() >= 0.0f) {
                sb.append(String.format("%s%.0f%s", "，有效", Float.valueOf(eventRoad.getValidRate() * 100.0f), "%"));
            }
            sb.append(")");
        }
        viewHolder.reportRate.setText(sb.toString());
        // 0 maps to the not-arrived label, 1 to the arrived label, and any other value to an empty
        // label.
        int moneyFlagValue = eventRoad.getMoneyFlag();
        if (moneyFlagValue != 0) {
            moneyFlag = moneyFlagValue != 1 ? "" : "钱包已到账";
        } else {
            moneyFlag = "钱包未到账";
        }
        // The payout label needs positive income and a non-negative valid rate. This is a
        // different test from the income field, which allows zero income but needs a positive
        // rate.
        viewHolder.moneyFlag.setText(!(eventRoad.getIncome() <= 0.0f) && !(eventRoad.getValidRate() < 0.0f) ? moneyFlag : "");
        return view;
    }

    /**
     * Caches each row's text views so reused rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public TextView income;
        public TextView moneyFlag;
        public TextView reportRate;
        public TextView roadLength;
        public TextView roadName;

        public ViewHolder() {
        }
    }
}
