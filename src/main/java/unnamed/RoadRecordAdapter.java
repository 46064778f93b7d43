/*
 * Binds each row from a RoadAuditModel and reuses inflated rows through a ViewHolder kept in the
 * view's tag. getView picks the name prefix from the space type. It then shows either the
 * fixed-price layout or the mileage layout, which carries the metres done and the shooting and
 * report rates. Either way the income text comes from incomeText, which a subclass can override.
 * The discount is hidden and the audit text cleared on every bind, so a recycled row keeps nothing
 * from an earlier item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

import java.util.List;

/**
 * Rows of roads waiting for audit: name by space type, expected income (by mileage when the price
 * mode is 1), finish time and the door, edit, building and reward flags. A row opens nothing.
 */
public class RoadRecordAdapter extends ListAdapterBase<IRecordAuditModel> {

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    public static class ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public RelativeLayout priceLayout;
        public TextView priceText;
        public RelativeLayout mileLayout;
        public TextView mileText;
        public TextView finishRateText;
        public TextView realPriceText;
        public TextView discountText;
        public TextView auditInfoText;
        public ImageView doorFlag;
        public ImageView editFlag;
        public ImageView buildFlag;
        public ImageView rewardFlag;
    }

    public RoadRecordAdapter(Context context, List<IRecordAuditModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; its views are looked up once
        // and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.poiroad_record_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.expired_time_text);
            holder.priceLayout = (RelativeLayout) convertView.findViewById(R.id.rlPriceModel);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.mileLayout = (RelativeLayout) convertView.findViewById(R.id.rlPriceModel1);
            holder.mileText = (TextView) convertView.findViewById(R.id.tvMile);
            holder.finishRateText = (TextView) convertView.findViewById(R.id.tvFinishRate);
            holder.realPriceText = (TextView) convertView.findViewById(R.id.tvRealPrice);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount_reason);
            holder.auditInfoText = (TextView) convertView.findViewById(R.id.invalid_reason_roadresult);
            holder.doorFlag = (ImageView) convertView.findViewById(R.id.ivDoorFlag);
            holder.editFlag = (ImageView) convertView.findViewById(R.id.ivEditFlag);
            holder.buildFlag = (ImageView) convertView.findViewById(R.id.iv_record_build_flag);
            holder.rewardFlag = (ImageView) convertView.findViewById(R.id.iv_record_reward_flag);
            // The expiry warning is hidden once, at inflation, and never set again, so it stays
            // hidden on recycled rows too.
            convertView.findViewById(R.id.expired_warning).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every item must be a RoadAuditModel; any other IRecordAuditModel fails this cast.
        RoadAuditModel model = (RoadAuditModel) items.get(position);
        // The space type picks the prefix in-yard (院内) or roadside (街边), and anything else gets
        // road (道路); the road id follows the prefix.
        if (INNER_LABEL.equals(model.getSpaceType())) {
            holder.nameText.setText("院内" + model.getmRoadId());
        } else if (STREET_LABEL.equals(model.getSpaceType())) {
            holder.nameText.setText("街边" + model.getmRoadId());
        } else {
            holder.nameText.setText("道路" + model.getmRoadId());
        }
        holder.timeText.setText(context.getString(R.string.reward_record_submit_time) + model.getStrFinishTime());
        // A negative price shows as --, which makes the row read 预计--元.
        String price = model.getPrice() < 0 ? "--" : decimalFormat.format(model.getPrice());
        // Price mode 1 shows the mileage layout and hides the fixed price; any other value does
        // the reverse.
        boolean byMile = model.getPriceModel() == 1;
        holder.priceLayout.setVisibility(byMile ? View.GONE : View.VISIBLE);
        holder.mileLayout.setVisibility(byMile ? View.VISIBLE : View.GONE);
        if (byMile) {
            holder.mileText.setText(shortDecimalFormat.format(model.getDoneMiles()) + "米");
            // Rates are fractions shown as whole percents. A finishRate of 0.856 with a reportRate
            // of 0.1 gives (拍摄86%+上报10%); a report rate of zero or below drops the second part and
            // gives (拍摄86%).
            holder.finishRateText.setText("(拍摄" + String.format("%.0f%%", model.getFinishRate() * 100)
                    + (model.getReportRate() <= 0 ? "" : String.format("+上报%.0f%%", model.getReportRate() * 100)) + ")");
            holder.realPriceText.setText(incomeText(price, model));
        } else {
            holder.priceText.setText(incomeText(price, model));
        }
        holder.discountText.setVisibility(View.GONE);
        holder.auditInfoText.setText("");
        holder.doorFlag.setVisibility(model.isDoorFlag() ? View.VISIBLE : View.GONE);
        holder.editFlag.setVisibility(model.isEditFlag() ? View.VISIBLE : View.GONE);
        holder.buildFlag.setVisibility(model.isBuildFlag() ? View.VISIBLE : View.GONE);
        // The reward flag shows only for award road tasks.
        holder.rewardFlag.setVisibility(model.getTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * The income shown on a row; roads still in audit only have an expected amount.
     */
    public String incomeText(String price, RoadAuditModel model) {
        // The model is not read here; only the price string goes into the text.
        return "预计" + price + "元";
    }
}
