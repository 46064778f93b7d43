/*
 * When added to a screen, installs a listener for the edit-task notice dialog, then asks the
 * notice manager to handle the notice with this attachment's context. Tapping the right button
 * routes to the edit-record fragment, and the left button does nothing.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;

import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.map.CPEditTaskNoticeManager;
import com.autonavi.gxdtaojin.function.record.editrecord.fragments.GTNewEditRecordFragment;

public class EditTaskNoticeAttachment extends AttachmentAdapter {
	@Override
	public void onAdd(Context c) {
		super.onAdd(c);
		final Context context = c;
		CPEditTaskNoticeManager.getInstance().setNoticeDialogListener(new CPEditTaskNoticeManager.OnTapEditNoticeDialogListener() {
			
			@Override
			public void onTapNoticeDialogRight() {
				HomeRootFragmentActivity.routeAF(context, GTNewEditRecordFragment.class.getName());
			}
			
			@Override
			public void onTapNoticeDialogLeftBtn() {
			}
		});
		CPEditTaskNoticeManager.getInstance().handleEditTaskNotice(mContext);
	}
}
