/*
 * Binds each RoadpackAuditModel of the shared list to a row of the auditing layout through view
 * binding, reusing convertView and the binding kept in its tag. The name, income, task count and
 * finish time use the audited page's strings. The cluster reward rate is shown only for a cluster
 * pack.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.auditing;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.databinding.RoadpackRecordItemAuditingBinding;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;

import java.util.List;

/**
 * Rows of road packages waiting for audit: name, income, task count, finish time and, for a
 * cluster pack, the cluster reward rate. No result yet, so a row opens nothing.
 */
public class RoadpackAuditingAdapter extends RecordAbstractAdapter<RoadpackAuditModel> {

    public RoadpackAuditingAdapter(Context context, List<RoadpackAuditModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoadpackRecordItemAuditingBinding binding;
        // A new row keeps its binding in the view's tag, so a recycled row needs no inflation and
        // no findViewById.
        if (convertView == null) {
            binding = RoadpackRecordItemAuditingBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RoadpackRecordItemAuditingBinding) convertView.getTag();
        }
        RoadpackAuditModel model = mList.get(position);
        binding.tvRecordName.setText(mContext.getString(R.string.roadpack_record_audited_name, model.getPackageName()));
        // The income string is parsed as HTML, so markup in the resource can format the price.
        binding.tvRecordIncome.setText(Html.fromHtml(mContext.getString(R.string.roadpack_record_audited_income,
                model.getTotalPrice())));
        binding.tvRecordNumber.setText(mContext.getString(R.string.roadpack_record_audited_task_num, model.getTaskNumber()));
        // Expired time is in seconds and is multiplied by 1000L to get milliseconds as a long, so
        // it cannot overflow an int. For example, 3,000,000 s becomes 3,000,000,000 ms, which is
        // past the int range.
        binding.tvRecordTime.setText(mContext.getString(R.string.roadpack_record_audited_finish_time,
                mDateFormat.format(model.getExpiredTime() * 1000L)));
        // INVISIBLE rather than GONE keeps the row's layout the same for cluster and non-cluster
        // packs. The text is set in both cases.
        binding.tvClusterAwardRate.setVisibility(!TextUtils.isEmpty(model.getShowClusterId()) ? View.VISIBLE : View.INVISIBLE);
        binding.tvClusterAwardRate.setText(mContext.getString(R.string.poi_road_package_cluster_award_rate,
                model.getRewardRate()));
        return convertView;
    }
}
