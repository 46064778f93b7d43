/*
 * Lazily created singleton holding state for a new-user task dialog: a flag persisted in
 * CPSharedPreferences, an in-memory flag, and the current TaskDialog. checkNewShowReward posts to
 * the unreceived-reward URL and reports the outcome through FirstTaskCallback. onDestory dismisses
 * and forgets the dialog.
 */
package com.autonavi.gxdtaojin.toolbox.manager;

import android.app.Dialog;
import android.content.Context;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.taskdialogs.TaskDialog;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.alsavio.basic.utils.KxToast;

import java.util.List;

import org.json.JSONObject;

public class NewFirstTaskManager{
	
	private static final String KEY_ALREADY_SHOW = "alreadyshow_fristnewtask";
	
	private static NewFirstTaskManager instance = null;
	private int[] TASK_ARRAY_IDS = {R.array.first_time_task, R.array.advanced_task, R.array.accession_task};
	private boolean alreadyShow = false;
	private TaskDialog dialog = null;
	
	private List<CPMyTaskItemInfo> tasks = null;
	
	private NewFirstTaskManager(){
	}

	
	/*
	 * 是否已经显示过新手任务
	 */
	private static boolean isAlreadyShown(Context context) {
		CPSharedPreferences pref = new CPSharedPreferences(context);
		// Defaults to false when nothing has been saved.
		return pref.getBooleanValue(KEY_ALREADY_SHOW, false);

	}

	private void checkNewShowReward(final FirstTaskCallback callback) {
		
		AnyRequest request = new AnyRequest();
		request.setRequestType(AnyRequest.Method.POST);
		request.setUrl(Urls.finishNewshowUnreceivedReward);

		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

			@Override
			public void onSuccess(AnyResponse results) {

				try {
					// The data is parsed via toString, and a missing "ret" yields optInt 0, which
					// is reported as success.
					JSONObject json = new JSONObject(results.getData().toString());
					int ret = json.optInt("ret");
					if (callback != null) {
						if (ret == 0) {
							callback.onResult(true);
						} else {
							callback.onResult(false);
						}
					}
				} catch (Exception e) {
					// A malformed body reports false rather than leaving the caller without a
					// result.
					if (callback != null) {
						callback.onResult(false);
					}
				}

			}

			@Override
			public void onFailure(Throwable t) {
				// The callback is not invoked here, so a network failure yields only the toast and
				// no result.
				KxToast.show("网络连接失败，请稍后再试");
			}

		});
	}


	private static void saveAlreadyShown(Context context, boolean shown) {	
		CPSharedPreferences pref = new CPSharedPreferences(context);
		pref.putBooleanValue(KEY_ALREADY_SHOW, shown);
	}

	/**
	 * 单例
	 */
	public static NewFirstTaskManager getInstance() {
		if (instance == null) {
			instance = new NewFirstTaskManager();
		}

		return instance;	
	}
	
	public boolean isShowing() {
		// False both when no dialog exists and when it has been dismissed.
		return dialog != null && dialog.isShowing();
	}

	public void onDestory() {
		
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes isShowing return false afterwards.
			dialog = null;
		}
	}
	
	public void setAlreadyShow(boolean already) {
		alreadyShow = already;
	}
	
	public interface FirstTaskCallback{
		public void onResult(boolean succeed);
	}

	

}
