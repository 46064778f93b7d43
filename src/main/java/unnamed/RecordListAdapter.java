/*
 * Rows for audited road records. getView reuses the parent's row, then writes the pass verdict
 * before the audit text and attaches a tap that opens that road's audit result. incomeText adds
 * the discount reason and factor after the price.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.CPPoiRoadAuditedRoadResultPresent;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

import java.util.List;

/**
 * Rows of audited roads: the waiting rows plus the paid amount with its discount, the audit note,
 * and a tap that opens the road's audit result.
 */
public class RecordListAdapter extends RoadRecordAdapter {

    public RecordListAdapter(Context context, List<IRecordAuditModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent inflates or reuses the row and stores a ViewHolder as its tag; the cast on
        // the next line relies on that.
        convertView = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final RoadAuditModel model = (RoadAuditModel) items.get(position);
        // A pass flag of 1 gives the prefix "合格 ", 0 gives "不合格 ", and any other value gives none.
        // For example, flag 0 with audit info "x" shows "不合格 x".
        holder.auditInfoText.setText((model.getmPassFlag() == 1 ? "合格 " : model.getmPassFlag() == 0 ? "不合格 " : "") + model.getmAuditInfo());
        // Set on every bind, which replaces the listener left on a recycled row from its previous
        // position. The last argument is true when the space type equals INNER_LABEL.
        convertView.setOnClickListener(v -> CPPoiRoadAuditedRoadResultPresent.show(context, model.getmRoadId(),
                model.getmTaskId(), INNER_LABEL.equals(model.getSpaceType())));
        return convertView;
    }

    /**
     * Price 10 with reason "超时" and discount "0.8" gives "10元(超时0.8X)".
     */
    @Override
    public String incomeText(String price, RoadAuditModel model) {
        String reason = model.getmDiscountReason() == null ? "" : model.getmDiscountReason();
        String discount = TextUtils.isEmpty(model.getmDiscount()) ? "" : model.getmDiscount() + "X";
        // The parentheses appear when either part is present: reason "超时" with no discount gives
        // "10元(超时)", and neither part gives "10元".
        return price + "元" + (reason.isEmpty() && discount.isEmpty() ? "" : "(" + reason + discount + ")");
    }
}
