/*
 * Binds audited road-pack records to list rows: name, income, task count, finish time, a colored
 * quality badge, an optional cluster reward label and an optional quality note. getView recycles
 * rows through ViewHolder and rebinds every field for the current model. The badge comes from
 * qualityLevel when it is rated (non-zero), otherwise from the older auditType and discount pair.
 * Tapping a row logs an analytics event for its quality level and opens the pack result screen.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTRoundRectangleTextView;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack.CPPoiRoadAuditedPackResultPresent;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RoadpackAuditedAdapter extends RecordAbstractAdapter<RoadpackAuditModel> {

    public RoadpackAuditedAdapter(Context context, List<RoadpackAuditModel> list) {
        super(context, list);
    }

    /**
     * The cluster flag passed to the result screen is true only when showClusterId is non-empty.
     */
    private void onItemClick(final RoadpackAuditModel model, View view) {
        showQualityResultEvent(model.getQualityLevel());
        CPPoiRoadAuditedPackResultPresent.show(mContext, false, model.getPackageId(), model.getPackageName(),
                    model.getTaskNumber(), !TextUtils.isEmpty(model.getShowClusterId()), true, "");
    }

    /**
     * Levels 1 to 4 each send one analytics event; 0 and any other value send nothing.
     */
    private void showQualityResultEvent(int qualityLevel) {
        switch (qualityLevel) {
            case 1: {
                MobclickAgent.onEvent(mContext, "TJ64_ROADPACKAGERECORD_AUDITRESULT_OKPACKAGE");
                break;
            }
            case 2: {
                MobclickAgent.onEvent(mContext, "TJ64_ROADPACKAGERECORD_AUDITRESULT_DISCOUNTPACKAGE");
                break;
            }
            case 3: {
                MobclickAgent.onEvent(mContext, "TJ64_ROADPACKAGERECORD_AUDITRESULT_NGPACKAGE");
                break;
            }
            case 4: {
                MobclickAgent.onEvent(mContext, "TJ64_ROADPACKAGERECORD_AUDITRESULT_EXCELLENTPACKAGE");
                break;
            }
        }
    }

    /**
     * Maps a rated level to its label and a matching text and border color. Levels outside 1 to 4
     * leave the view's text and colors unchanged.
     */
    private void setQualityBadge(GTRoundRectangleTextView textView, int qualityLevel) {
        switch (qualityLevel) {
            case 1: {
                textView.setText("质量合格");
                textView.setTextColor(Color.parseColor("#4BB647"));
                textView.setStrokeColor(Color.parseColor("#4BB647"));
                break;
            }
            case 2: {
                textView.setText("质量打折");
                textView.setTextColor(Color.parseColor("#FF710D"));
                textView.setStrokeColor(Color.parseColor("#FF710D"));
                break;
            }
            case 3: {
                textView.setText("质量不合格");
                textView.setTextColor(Color.parseColor("#DC1B00"));
                textView.setStrokeColor(Color.parseColor("#DC1B00"));
                break;
            }
            case 4: {
                textView.setText("质量奖励");
                textView.setTextColor(Color.parseColor("#8063E5"));
                textView.setStrokeColor(Color.parseColor("#8063E5"));
                break;
            }
        }
    }

    /**
     * Used only when qualityLevel is 0. auditType 0 means fail. For auditType 1 the discount
     * decides the badge: 1.2 gives reward, 1.0 gives pass, 0.8 or NaN gives discounted, because
     * every NaN comparison is false. Other auditType values leave the view unchanged.
     */
    private void setAuditedTypeBadge(GTRoundRectangleTextView textView, int auditType, float discount) {
        switch (auditType) {
            case 0: {// 不合格
                textView.setText("质量不合格");
                textView.setTextColor(Color.parseColor("#DC1B00"));
                textView.setStrokeColor(Color.parseColor("#DC1B00"));
                break;
            }
            case 1: {// 合格
                if (discount > 1) {
                    textView.setText("质量奖励");
                    textView.setTextColor(Color.parseColor("#8063E5"));
                    textView.setStrokeColor(Color.parseColor("#8063E5"));
                } else if (discount == 1) {
                    textView.setText("质量合格");
                    textView.setTextColor(Color.parseColor("#4BB647"));
                    textView.setStrokeColor(Color.parseColor("#4BB647"));
                } else {
                    textView.setText("质量打折");
                    textView.setTextColor(Color.parseColor("#FF710D"));
                    textView.setStrokeColor(Color.parseColor("#FF710D"));
                }
                break;
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row inflates the layout and caches its views in a ViewHolder; a recycled row
        // reuses the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.roadpack_record_item_audited, null);

            holder.tvRecordName = (TextView) convertView.findViewById(R.id.tv_record_name);
            holder.tvRecordIncome = (TextView) convertView.findViewById(R.id.tv_record_income);
            holder.tvRecordNumber = (TextView) convertView.findViewById(R.id.tv_record_number);
            holder.tvRecordTime = (TextView) convertView.findViewById(R.id.tv_record_time);
            holder.tvRecordAuditedType = (GTRoundRectangleTextView) convertView.findViewById(R.id.tv_record_audited_type);
            holder.tvClusterAwardRate = (TextView) convertView.findViewById(R.id.tv_cluster_award_rate);
            holder.tvQualityDesc = (TextView) convertView.findViewById(R.id.tv_quality_desc);
            holder.layoutQualityDesc = (RelativeLayout) convertView.findViewById(R.id.layout_quality_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        View finalConvertView = convertView;
        final RoadpackAuditModel model = mList.get(position);
        holder.tvRecordName.setText(mContext.getString(R.string.roadpack_record_audited_name, model.getPackageName()));
        holder.tvRecordIncome.setText(Html.fromHtml(mContext.getString(R.string.roadpack_record_audited_income, model
                .getTotalPrice())));
        holder.tvRecordNumber.setText(mContext.getString(R.string.roadpack_record_audited_task_num, model.getTaskNumber
                ()));
        holder.tvRecordTime.setText(mContext.getString(R.string.roadpack_record_audited_finish_time,
                mDateFormat.format(model.getExpiredTime() * 1000L)));
        // Level 0 means not rated, so the legacy audit fields pick the badge.
        if (model.getQualityLevel() == 0) {
            setAuditedTypeBadge(holder.tvRecordAuditedType, model.getAuditedType(), model.getDiscount());
        } else {
            setQualityBadge(holder.tvRecordAuditedType, model.getQualityLevel());
        }
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the pack joined
        // a cluster.
        holder.tvClusterAwardRate.setVisibility(!TextUtils.isEmpty(model.getShowClusterId()) ? View.VISIBLE : View
                .INVISIBLE);

        // The rate text is set even when the label is hidden.
        holder.tvClusterAwardRate.setText(mContext.getString(R.string.poi_road_package_cluster_award_rate, model
                .getRewardRate()));

        updateQualityDescTextView(holder.layoutQualityDesc, holder.tvQualityDesc, model);
        // The listener is reset on every bind so that a recycled row opens the model it now shows.
        finalConvertView.setOnClickListener(v -> RoadpackAuditedAdapter.this.onItemClick(model, v));
        return convertView;
    }


    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView tvRecordName;
        public TextView tvRecordIncome;
        public TextView tvRecordNumber;
        public TextView tvRecordTime;
        public TextView tvClusterAwardRate;
        public TextView tvQualityDesc;
        public RelativeLayout layoutQualityDesc;
        public GTRoundRectangleTextView tvRecordAuditedType;
    }


    /**
     * Levels 2 and 3 show discountContent, rendered as HTML, only if it is non-blank after
     * trimming; otherwise the block is hidden. Levels 0, 1 and 4 always hide it. Any other value
     * leaves its visibility unchanged.
     */
    public void updateQualityDescTextView(RelativeLayout layout, TextView qualityDesc, RoadpackAuditModel model) {
        switch (model.getQualityLevel()) {
            case 0:
            case 1:
            case 4:
                // 未评级、合格或奖励时隐藏
                layout.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                if (model.getDiscountContent() != null && model.getDiscountContent().trim().length() > 0) {
                    layout.setVisibility(View.VISIBLE);
                    qualityDesc.setText(Html.fromHtml(model.getDiscountContent()));
                } else {
                    layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
