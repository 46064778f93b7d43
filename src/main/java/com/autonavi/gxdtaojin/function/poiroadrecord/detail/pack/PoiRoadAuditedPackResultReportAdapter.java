/*
 * Backs a flat list of road report rows, one per model in the list given to the constructor.
 * getView inflates a row once, caches its text views in a holder kept as the view tag, then fills
 * road id, income, length, report percentages and wallet state from the model at that position.
 * Both the income and wallet texts depend on money and the valid report rate, with different
 * thresholds.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.text.Spannable;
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

/**
 * 包详情 道路反馈 适配器
 */
public class PoiRoadAuditedPackResultReportAdapter extends BaseAdapter{

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list directly.
     */
    private List<PoiRoadAuditedPackResultDetailReportItemModel> items = new ArrayList<PoiRoadAuditedPackResultDetailReportItemModel>();
    
    public PoiRoadAuditedPackResultReportAdapter(List<PoiRoadAuditedPackResultDetailReportItemModel> items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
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
        ReportViewHolder holder;
        if(null == convertView){
            holder = new ReportViewHolder();
            convertView = LayoutInflater.from(CPApplication.mContext).inflate(
                    R.layout.poiroad_record_audited_result_detail_report_item, null);
            holder.roadName = (TextView)convertView.findViewById(R.id.tv_road_name);
            holder.income = (TextView)convertView.findViewById(R.id.tvIncome);
            holder.roadLength = (TextView)convertView.findViewById(R.id.tv_road_length);
            holder.reportRate = (TextView)convertView.findViewById(R.id.tv_report_rate);
            holder.moneyFlag =  (TextView)convertView.findViewById(R.id.tvMoneyFlag);
            convertView.setTag(holder);
        }else{
            holder = (ReportViewHolder)convertView.getTag();
        }
        
        PoiRoadAuditedPackResultDetailReportItemModel data = items.get(position);
        // The road id is shown after a fixed label.
        holder.roadName.setText("道路" + data.getRoadId());
        // Income shows only when money is not negative and the valid rate is above zero. Otherwise
        // the text is cleared so a recycled row shows nothing.
        if(data.getMoney() >= 0 && data.getReportRateValid() > 0){
            // Two decimals plus a one-character unit, so 12.5 gives 12.50 followed by the unit.
            // The colour span stops one character short, so only the number is coloured.
            SpannableString tempText = new SpannableString(String.format("%.2f%s", data.getMoney(),"元"));
            int c = CPApplication.mContext.getResources().getColor(R.color.suggest_item_find);            
            tempText.setSpan(new ForegroundColorSpan(c), 0, tempText.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.income.setText(tempText);
        }else{
            holder.income.setText("");
        }
        
        holder.roadLength.setText(String.valueOf(data.getLength()));
        StringBuilder stringBuilder=new StringBuilder();
        // A negative report rate leaves this text empty. Otherwise the rates are fractions printed
        // as whole percents: 0.456 becomes 46, and a valid rate of 0.3 adds 30. A negative valid
        // rate drops that second part.
        if(data.getReportRate() >= 0){
            stringBuilder.append("(上报");
            stringBuilder.append(String.format("%s%s", String.format("%.0f", data.getReportRate() * 100),"%"));
            if(data.getReportRateValid() >= 0){
                stringBuilder.append(String.format("%s%s%s","，有效", String.format("%.0f", data.getReportRateValid() * 100), "%"));
            }
            stringBuilder.append(")");
        }
        holder.reportRate.setText(stringBuilder.toString());
        
        //钱包状态
        //0 => '钱包未到账',
        //1 => '钱包已到账',
        int moneyFlag = data.getMoneyFlag();
        String moneyText = "";
        if(0 == moneyFlag){
            moneyText = "钱包未到账";
        }else if(1 == moneyFlag){
            moneyText = "钱包已到账";
        }else{
            moneyText = "";
        }

        // Wallet text is blank when money is zero or less, or when the valid rate is negative. A
        // valid rate of exactly 0 keeps this label, while the check above clears the income text.
        holder.moneyFlag.setText(((data.getMoney() <= 0 || (data.getReportRateValid() < 0)) ? "" : moneyText));
        return convertView;
    }

    /**
     * Row views, found once at inflation and kept as the row's tag.
     */
    public class ReportViewHolder{
        public TextView roadName;
        public TextView income;
        public TextView roadLength;
        public TextView reportRate;
        public TextView moneyFlag;
    }
}
