package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;

import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.TitleBarHelper;

/**
 * Base for a list screen: a title bar, a content layout picked by the subclass, an XListView and a
 * loading dialog. Request results reach the subclass through the handler below.
 */
public abstract class BaseScreen {
	public LinearLayout rootLayout;
	public View contentView;
	public Context context;
	public TitleBarHelper titleBar;
	public LayoutInflater layoutInflater;
	public MenuInflater menuInflater;
	public BaseAdapter adapter;
	public XListView listView;
	public ArrayList<GoldRecordPoiResultInfo> resultList = new ArrayList<>();
	public int pageNo = 1;
	public int offset = 0;
	/**
	 * Static, so a change made by one screen is seen by every screen.
	 */
	public static String pageType = "3";

	public static final String pageSize = "50";
	public ModelManagerBase.ReqInfoTaskBase request;
	public CPCommonDialog loadingDialog;
	public int requestId = 1;
	public enum ComplaintStatus {
		NO_COMPLAINT, HAS_COMPLAINT
	}

	public BaseScreen(Activity activity) {
		context = activity;
		titleBar = new TitleBarHelper(context);
		layoutInflater = LayoutInflater.from(context);
		menuInflater = activity.getMenuInflater();
		rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.screen, null);

		// 界面设置
		rootLayout.addView(titleBar.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		rootLayout.removeView(titleBar.getView());

		// 填充主体界面
		contentView = layoutInflater.inflate(getContentLayoutId(), null);
		addContentView(contentView);
		// The content layout must contain an XListView with id pull_down_view, or the next line
		// fails.
		listView = (XListView) contentView.findViewById(R.id.pull_down_view);
		listView.setPullLoadEnable(false);

		// 加载期间的dialog
		loadingDialog = new CPCommonDialog(activity, R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
		// The names the older screens (SubmitScreen) use for the same objects.
		mContext = context;
		mInflater = layoutInflater;
		mListView = listView;
		view = contentView;
	}

	/**
	 * These hooks do nothing unless a subclass overrides them.
	 */
	public void onClear() {

	}

	public void onRefresh2() {

	}

	/**
	 * 初始化数据
	 */
	public void onInitData() {

	}

	public void onItemClick(int position) {

	}

	public ViewGroup getRootLayout() {
		return rootLayout;
	}

	public TitleBarHelper getTitleBar() {
		return titleBar;
	}

	/**
	 * 主体界面的布局资源id
	 */
	public abstract int getContentLayoutId();

	public void addContentView(View view) {
		rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}


	/**
	 * 显示loading
	 */
	public void showLoading(String message) {
		if (loadingDialog == null) {
			return;
		}
		// A dialog that is already showing is closed first, so the new message and cancel listener
		// take over.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				onDialogCancel();
			}
		});
		loadingDialog.showLoadingDialog(message, null);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.showInQueue();
	}

	/**
	 * 关闭loading
	 */
	public void dismissLoading() {

		// Any exception from dismiss is printed and swallowed, so closing never propagates an
		// error.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopListLoading() {
		// The no-argument Handler is bound to the thread that built this screen, so the list calls
		// run there whatever thread calls this.
		handler.post(new Runnable() {

			@Override
			public void run() {
				listView.setFooterDividersEnabled(false);
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

	/**
	 * 关闭dialog时的事件
	 */
	public abstract void onDialogCancel();

	public int nextRequestId() {

		// Returns the current id, then increments it: the first call gives 1, the next gives 2.
		return requestId++;
	}

	public abstract void onResult(int nRequestType, Object requestResult);

	/**
	 * true 是本界面需要处理 false是不需要处理的消息
	 */
	public abstract boolean onMessage(int messageCode, Object message);

	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// For 104, -3 and 105, msg.obj must be a CheckCallbackSlot. Code -3 also closes the
			// loading dialog. The return value of onMessage is ignored here.
			if (msg.what == CPConst.NETWORK_FAILURE) {
				dispatchResult(msg.arg1, msg.obj);
			} else if (msg.what == -3) {
				dismissLoading();
				dispatchResult(msg.arg1, msg.obj);
			} else if (msg.what == CPConst.PARSER_SUCCESS) {
				onMessage(msg.arg1, msg.obj);
			} else if(msg.what == CPConst.PARSER_FAILURE){
				ModelManagerBase.ReqInfoTaskBase s = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
				if(s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_UNCHECKED_MODEL ||
						s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_VALIDTASK_MODEL ||
						s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL ||
						s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL){
					dispatchResult(msg.arg1, msg.obj);
				}
				if(s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
					HashMap<String, String> hashMap = new HashMap<>();
					hashMap.put("upload failure = ", "error code = " + msg.arg1);
					// For error 8002, arg1 picks the hook: -4002 reports failure with retry, -4003
					// goes to onRetryError, and any other value reports failure without retry.
					if(msg.arg1 == -4002){
						onUploadFailure(true, msg.obj, msg.arg1);
					}else if (msg.arg1 == -4003){
						onRetryError(msg.arg1, msg.obj);
					}else{
						onUploadFailure(false, msg.obj, msg.arg1);
					}
				}else if(s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL){
					onSpecialCode(msg.arg1, msg.obj);
				}
			}
		}
	};

	public void onUploadFailure(boolean showRetry,Object result,int database_id){

	}

	public void onRetryError(int error, Object object){

	}

	public void onSpecialCode(int nType, Object obj) {

	}

	public void dispatchResult(int nRequestType, Object requestResult) {
		ModelManagerBase.ReqInfoTaskBase s = (ModelManagerBase.ReqInfoTaskBase) requestResult;

		// Error code 8008 never reaches onResult; every other code does.
		if(s.getModelManagerType() != CPModelTypeDefine.AUTONAVI_GETCONFIG_MODEL){
			if(s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL ||
					s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL){
				onResult(nRequestType, requestResult);
			}else{
				onResult(nRequestType, requestResult);
			}
		}

		if(s.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("upload failure = ", "upload network failure = " + nRequestType);
		}

	}

	/*
	 * The form of this base that the older screens (SubmitScreen) are written for: their own
	 * names for the context, inflater, list and content view, their own adapter, the local
	 * records' shoot-type filter, and requests sent with mBaseHandler and getId() whose outcome
	 * comes back through updateSuccessData, networkFailed, delFailed and uploadFailed.
	 */
	public Context mContext;
	public LayoutInflater mInflater;
	public XListView mListView;
	public View view;
	public BaseAdapter mAdapter;

	/**
	 * Shoot types the local (not yet submitted) records are filtered by: "3" all, "4" verify
	 * (shoot types 1 and 2), "0" added. Static like pageType.
	 */
	public static String shootType = "3";

	/** Layout of the content; the older screens name it here. */
	public int getMainViewId() {
		return getContentLayoutId();
	}

	/** Runs once when the screen is first shown. */
	public void onShow() {
		onInitData();
	}

	/** Consumer id of a request; a fresh one each time, so two requests of a kind can run. */
	public int getId() {
		return nextRequestId();
	}

	/**
	 * 106: the reply parsed; 104 and -3: the request failed; 105: the server refused it, an
	 * unbind (8012) reports delFailed, a submit (8002) uploadFailed with the server's errno.
	 */
	public Handler mBaseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (!(msg.obj instanceof ModelManagerBase.ReqInfoTaskBase)) {
				return;
			}
			ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
			if (msg.what == CPConst.PARSER_SUCCESS) {
				updateSuccessData(msg.arg1, msg.obj);
			} else if (msg.what == CPConst.NETWORK_FAILURE || msg.what == -3) {
				networkFailed(msg.arg1, msg.obj);
			} else if (msg.what == CPConst.PARSER_FAILURE) {
				if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL) {
					delFailed(msg.arg1, msg.obj);
				} else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
					CPSubmitPOIModelManager submitManager = (CPSubmitPOIModelManager) RequestDataEngine
							.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
					uploadFailed(false, msg.obj, submitManager == null ? 0 : submitManager.mErrno);
				} else {
					uploadFailed(msg.arg1, msg.obj);
				}
			}
		}
	};

	public boolean updateSuccessData(int nType, Object returnObj) {
		return false;
	}

	public void networkFailed(int nType, Object returnObj) {
	}

	public void delFailed(int nType, Object returnObj) {
	}

	public void uploadFailed(int nType, Object returnObj) {
	}

	public void uploadFailed(boolean isSkip, Object returnObj, int errorNo) {
	}

	/** One record changed; the screen shows it again. */
	public void refreshOneData(int index) {
		adapter.notifyDataSetChanged();
	}

	/** Cancels the request in flight, if any. */
	public void cancelCurRequest() {
		if (request != null) {
			request.cancel();
		}
	}

	/** Lets go of what the screen holds when its page goes away. */
	public void clearCache() {
		onClear();
		dismissLoading();
	}

	/** The screen's view for a fragment, taken out of the page it was last shown in. */
	public View getScreenView() {
		if (rootLayout.getParent() != null) {
			((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
		}
		return rootLayout;
	}
}
