/*
 * Reports the results of network requests that are posted to messageHandler. A NETWORK_FAILURE
 * message shows a failure toast through showRequestError. A PARSER_SUCCESS message goes to
 * handleCustomMessage and then to updateSuccessData, which subclasses override. Any other message
 * is dropped. taskHandler is the same Handler object under a second name.
 */
package com.autonavi.gxdtaojin.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;

import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.ToastUtils;

public class BaseFragmentActivity extends FragmentActivity{
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after finish() are ignored, so a closing screen never shows a
			// toast or updates its views.
			if (isFinishing()) {
				return;
			}

			switch (msg.what) {
			case CPConst.NETWORK_FAILURE:
				showRequestError(msg.arg1, msg.obj);
				break;
			case CPConst.PARSER_SUCCESS:
				handleCustomMessage(msg.arg1, msg.obj);
				break;
			default:
				break;
			}
		};

	};
	public Handler taskHandler = messageHandler;
	
	public boolean handleCustomMessage(int nType, Object obj) {
		return updateSuccessData(nType, obj);
	}

	public boolean updateSuccessData(int nType, Object obj) {
		// Returns false until a subclass overrides it to handle parsed results.
		return false;
	}
	
	public void showRequestError(int nType, Object obj) {
		// obj must be a ModelManagerBase.ReqInfoTaskBase. Any other type throws
		// ClassCastException, and null fails on the next line.
		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) obj;
		// 8008 is not reported to the user
		if (task.getModelManagerType() != CPModelTypeDefine.AUTONAVI_GETCONFIG_MODEL) {
			// The toast is shown for every model type except the config model.
			ToastUtils.show(getResources().getText(R.string.poi_request_failed).toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
