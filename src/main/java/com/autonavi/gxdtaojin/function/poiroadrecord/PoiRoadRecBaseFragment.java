/*
 * Base fragment that wraps a subclass layout in a shared root, holds the pull-to-refresh list and
 * a loading dialog, and turns handler messages into success or failure callbacks. Requests made by
 * subclasses report back to the handler, with the request id in arg1 and the payload in obj.
 * initViews must run before showLoading or stopRefresh, because it creates the dialog and finds
 * the list.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.base.view.XListView;

import unnamed.ConfirmDialog;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * poi界面父
 */
public abstract class PoiRoadRecBaseFragment extends Fragment {

	protected LinearLayout rootLayout;
	protected View contentView;
	protected XListView listView;
	protected BaseAdapter adapter;
	protected LayoutInflater layoutInflater;
	protected Context context;
	protected ModelManagerBase.ReqInfoTaskBase currentRequest;
	protected MenuInflater menuInflater;
	 /**
	  * Paging state used by subclasses: pageIndex 1 means the first page, totalCount is the
	  * expected number of records, and PAGE_SIZE is the count asked for per page.
	  */
	 protected int pageIndex = 1;
	protected int totalCount = 0;
	protected static final int PAGE_SIZE = 50;
	/**
	 * Returns the counter and then increments it, so the ids run 1, 2, 3 and so on.
	 */
	protected int nextRequestId() {
		return requestCounter++;
	}
	// 所有请求都用这里递增取得id
	private int requestCounter = 1;


	/**
	 * 消息处理：106 为成功，105、104、-3 为失败
	 */
	protected Handler handler = new Handler() {
		// Built with the no-argument constructor, so the handler is tied to the Looper of the
		// thread that creates the fragment. Only the -3 case dismisses the loading dialog here;
		// the other failures leave that to onRequestError.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == CPConst.PARSER_SUCCESS) {
				onRequestSuccess(msg.arg1, msg.obj);
			} else if (msg.what == CPConst.PARSER_FAILURE) {
				dispatchFailure(msg.arg1, msg.obj);
			} else if (msg.what == CPConst.NETWORK_FAILURE) {
				dispatchFailure(msg.arg1, msg.obj);
			} else if (msg.what == -3) {
				dismissLoading();
				dispatchFailure(msg.arg1, msg.obj);
			}
		}
	};


	private ConfirmDialog loadingDialog;



	public void showLoading(String message) {
		// Does nothing until initViews has created the dialog. A dialog already on screen is
		// dismissed and shown again with the new message. Cancelling it cancels the current
		// request, while a touch outside does not cancel it.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			loadingDialog.setMessage(message, (ConfirmDialog.ConfirmDialogCallback) null);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog
			.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cancelRequest();
				}
			});
			loadingDialog.showLoading();
		}
	}

	public void dismissLoading() {
		try {
			if (null != loadingDialog) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求失败分发
	 */
	protected void dispatchFailure(int request, Object messageData) {
		onRequestError(request, messageData);

	}

	/**
	 * 取消请求
	 */
	protected abstract void cancelRequest();

	/**
	 * 生成请求项
	 */
	protected abstract ModelManagerBase.ReqInfoTaskBase createRequest(int requestId);

	/**
	 * 请求成功后的回调
	 */
	protected abstract boolean onRequestSuccess(int request, Object data);

	/**
	 * 请求失败后的回调
	 */
	protected abstract void onRequestError(int request, Object data);


	protected void initViews() {
		context = getActivity();
		layoutInflater = LayoutInflater.from(context);
		menuInflater = getActivity().getMenuInflater();
		// The screen layout acts as the shared frame, and the subclass layout from getLayoutId is
		// added into it below.
		rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.screen,
				null);
		contentView = layoutInflater.inflate(this.getLayoutId(), null);
		this.addContentView(contentView);
		listView = (XListView) this.contentView.findViewById(R.id.pull_down_view);
		// Load-more starts off; onRequestSuccess turns it on only while more records remain.
		listView.setPullLoadEnable(false);

		loadingDialog = new ConfirmDialog(context, R.style.custom_chry_dlg,
				ViewGroup.LayoutParams.WRAP_CONTENT, 70);
	}

	public void addContentView(View view) {
		rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public ViewGroup getRootLayout() {
		return rootLayout;
	}

	protected abstract int getLayoutId();
	public void releaseResources() {

    }

	public void stopRefresh(){
		// Posted to the handler so that the list calls run on its Looper after the current
		// message. Pull-load stays enabled or disabled as it was.
		handler.post(new Runnable() {

			@Override
			public void run() {
				listView.setFooterDividersEnabled(false);
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

}
