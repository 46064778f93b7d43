/*
 * Binds one application record into a list row, showing the city, the cluster label, a localized
 * status and the formatted application date.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.list.AbstractViewHolder;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CPContractApplyHistoryViewHolder extends AbstractViewHolder<CPContractApplyHistoryInfo> {
	
	@BindView(R.id.cluster_task_info_city)
	public TextView mCityView;
	
	@BindView(R.id.cluster_task_info_id)
	public TextView mIdView;
	
	@BindView(R.id.contract_task_status)
	public TextView mStatusView;
	
	@BindView(R.id.contract_task_apply_time)
	public TextView mApplyTimeView;
	
	/**
	 * Each holder has its own formatter. The pattern prints year, month and day, each followed by
	 * its Chinese unit character.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
	
	public CPContractApplyHistoryViewHolder(View itemView) {
		super(itemView);
		// Fills the @BindView fields from the inflated row; they stay null until this call runs.
		ButterKnife.bind(this, itemView);
	}
	
	@Override
	public void updateInfo(@NonNull CPContractApplyHistoryInfo info) {
		
		mCityView.setText(info.cityName);
		mIdView.setText(info.showClusterId);
		
		String text;
		switch (info.status) {
			case CPContractApplyHistoryInfo.APPLY_STATUS_CANCELLED : {
				text = getParentView().getContext().getString(R.string.contract_apply_status_cancelled_text);
				break;
			}
			case CPContractApplyHistoryInfo.APPLY_STATUS_CHOSEN : {
				text = getParentView().getContext().getString(R.string.contract_apply_status_chosen_text);
				break;
			}
			case CPContractApplyHistoryInfo.APPLY_STATUS_NO_CHOSEN : {
				text = getParentView().getContext().getString(R.string.contract_apply_status_no_chosen_text);
				break;
			}
			case CPContractApplyHistoryInfo.APPLY_STATUS_SELECTING : {
				text = getParentView().getContext().getString(R.string.contract_apply_status_selecting_text);
				break;
			}
			// Any status outside the four known codes, such as 2, leaves the status text blank.
			default : {
				text = "";
				break;
			}
		}
		mStatusView.setText(text);
		// gmtCreate is converted to a long by StringUtil.valueOfLong and passed to the formatter,
		// which treats a number as milliseconds since the epoch. The formatted date fills the
		// placeholder of the apply-time string resource.
		mApplyTimeView.setText(
				getParentView().getContext().getString(R.string.contract_apply_time_text,
						dateFormat.format(StringUtil.valueOfLong(info.gmtCreate))));
	}
}
