/*
 * Keeps the home tab's "my" red dot in line with the stored push count, refreshing on each fire
 * and on each config update. It registers with the config observer in onAdd and unregisters in
 * onRemove.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;

import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;

/**
 * 首页tab红点
 *  
 *
 */
public class TabRedTipsAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {

	@Override
	public void onAdd(Context c) {
		super.onAdd(c);
		ConfigDataObserver.getInstance().registorObserver(this);
	}

	@Override
	public void onFire() {
		super.onFire();
		updateRedDot();
	}

	@Override
	public void onRemove(Context c) {
		super.onRemove(c);
		ConfigDataObserver.getInstance().unRegistorObserver(this);
	}

	@Override
	public void notifyConfigUpdate(boolean bValue) {
		updateRedDot();
	}

	private void updateRedDot() {
		// Any non-zero count shows the dot; zero hides it.
		if (PushInfo.getPushNum(mContext) == 0) {
			CPHomeTabFragment.showMyRedDot(false);
		} else {
			CPHomeTabFragment.showMyRedDot(true);
		}
	}
}
