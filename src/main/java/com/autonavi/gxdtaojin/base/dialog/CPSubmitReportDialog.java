/*
 * Summary dialog shown after a submit. updateMsg fills a success line and a failure line followed
 * by a breakdown of reasons, and the OK button only dismisses.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.autonavi.gxdtaojin.databinding.SubmitResultDialogBinding;

/**
 * 提交完成后的统计弹框：成功多少条，失败多少条及失败的原因分布。
 */
public class CPSubmitReportDialog extends Dialog {

	private final SubmitResultDialogBinding binding;

	public CPSubmitReportDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = SubmitResultDialogBinding.inflate(getLayoutInflater());
		binding.tvOkToDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(binding.getRoot());
	}

	/**
	 * errorCount is the total of failures; the other counts say why, and only non-zero ones are
	 * listed.
	 */
	public void updateMsg(int successCount, int errorCount, int skipCount, int rejectCount,
						  int otherFailCount, int duplicateCount) {
		binding.tvSuccess.setText("成功提交" + successCount + "条");
		// Reasons follow in the fixed order skip, rejected, duplicate, other, one per line. For
		// example, errorCount 5 with skip 2 and other 3 gives 失败5条, 跳过2条 and 其他原因3条 on three
		// lines. The reason counts are not checked against errorCount.
		StringBuilder fail = new StringBuilder("失败" + errorCount + "条");
		appendReason(fail, "跳过", skipCount);
		appendReason(fail, "被拒绝", rejectCount);
		appendReason(fail, "重复", duplicateCount);
		appendReason(fail, "其他原因", otherFailCount);
		binding.tvFail.setText(fail);
	}

	private static void appendReason(StringBuilder text, String reason, int count) {
		// Zero and negative counts are both left out.
		if (count > 0) {
			text.append("\n").append(reason).append(count).append("条");
		}
	}
}
