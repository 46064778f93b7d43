/*
 * Presents the paged list of indoor task records under review, fetched from the server only.
 * requireData loads the first page or reuses cached items, and requireMore asks for the next page.
 * Both send the request through RequestDataEngine, and IndoorRecordPreVerifyHandler routes the
 * reply to requestSuccess or requestFail. requestSuccess clears items only when the reply is for
 * the first page, so later pages are appended. Records can't be deleted from this list.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.IPresent;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.IPresent.OnDeleteFinishedListener;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.RecordListView;
import com.autonavi.gxdtaojin.model.ModelManagerBase.ReqInfoTaskBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager.IndoorRecListReqInfoTask;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

/*****
 *         室内任务录入轨迹中 记录审核中的Present实现 <br>
 */
public class IndoorRecordPreVerifyPresent implements IPresent<IndoorRecordPreVerifyData> {

	/**
	 * Third argument of the model input in every page request.
	 */
	public static final int POI_NUMBERS = 50;
	/** 审核中列表的model类型 */
	private static final int VERIFY_MODEL_TYPE = 8079;
	private static final int FIRST_PAGE = 1;
	/** present和界面交互接口 */
	private RecordListView view;
	/** 第几页 */
	private int pageIndex = FIRST_PAGE;
	/** 加载的历史审核数据 */
	private List<IndoorRecordPreVerifyData> items = new LinkedList<>();
	/** 请求model序列号，保证独一无二 */
	private int requestSeq = 1;
	/**
	 * Used only for the network connectivity checks.
	 */
	private Context context;
	private Handler handler;

	public IndoorRecordPreVerifyPresent(Context context) {
		this.context = context;
		this.handler = new IndoorRecordPreVerifyHandler(this);
	}

	@Override
	public void cancelRequire() {
	}

	@Override
	public boolean canDataDelete() {
		return false;
	}

	@Override
	public void deleteData(OnDeleteFinishedListener listener) {
	}

	@Override
	public List<IndoorRecordPreVerifyData> getData() {
		return new LinkedList<IndoorRecordPreVerifyData>(items) ;
	}

	public void requestFail(ReqInfoTaskBase taskBase) {
		// Any failure, network or parser, shows the network error view, and items stay as they
		// were.
		if (view != null)
			view.showNetworkError();
	}

	public void requestSuccess(ReqInfoTaskBase taskBase) {
		// requestPage sets pageIndex before the request goes out, so a first-page reply replaces
		// the list and a later page adds to it.
		if (pageIndex == FIRST_PAGE) {
			items.clear();
		}
		CPIndoorRecListModelManager model = (CPIndoorRecListModelManager)
				RequestDataEngine.getInstance().findByInfo(VERIFY_MODEL_TYPE);
		List<IndoorRecResultInfo> netData = model.mIndoorRecResultInfos;
		for (IndoorRecResultInfo info : netData) {
			items.add(new IndoorRecordPreVerifyData(
					info.getTaskType().equals("nomap"),
					info.getmName()
					, info.getmSubmitTime()
					, info.getmSubmitNum()
					, info.getmMoney(),
					info.getPicNum(),
					info.getMoney_x(),
					info.getMoney_y()
			));
		}
		if (view != null)
			view.refreshView();
	}

	@Override
	public void requireData(boolean isForce) {
		// With no network connection and a view set, the error is shown and no request is sent.
		if (!NetworkUtils.isConnect(context)) {
			if (view != null) {
				view.showNetworkError();
				return;
			}
		}

		// A forced call or an empty list triggers a first-page request; otherwise the cached items
		// are shown again without a request.
		if (isForce || items.size() == 0) {
			if (view != null)
				view.showLoading();
			requestPage(false);
		} else {
			if (view != null)
				view.refreshView();
		}
	}

	@Override
	public void requireMore() {
		if (!NetworkUtils.isConnect(context)) {
			if (view != null) {
				view.showNetworkError();
				return;
			}
		}
		if (view != null)
			view.showLoading();
		requestPage(true);
	}

	private void requestPage(boolean isMore) {
		CPIndoorRecListModelManager model =
				(CPIndoorRecListModelManager)RequestDataEngine.getInstance().findByInfo(VERIFY_MODEL_TYPE);
		if (isMore) {
			// A next-page request passes the model's current mId, while a first-page request
			// resets pageIndex and passes null instead.
			pageIndex++;
			model.mInput.put(1, model.mId, POI_NUMBERS, "");
		} else {
			pageIndex = FIRST_PAGE;
			model.mInput.put(1, null, POI_NUMBERS, "");
		}

		// The handler receives the reply; requestSeq is post-incremented so each request gets its
		// own sequence number.
		IndoorRecListReqInfoTask task = new IndoorRecListReqInfoTask(VERIFY_MODEL_TYPE, 1, 20, -1, handler, requestSeq++);
		RequestDataEngine.getInstance().RequestData(task);
	}

	@Override
	public void setView(RecordListView view) {
		this.view = view;
	}
	public static class IndoorRecordPreVerifyHandler extends Handler {
		private IndoorRecordPreVerifyPresent presenter;

		public IndoorRecordPreVerifyHandler(IndoorRecordPreVerifyPresent presenter) {
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages without a ReqInfoTaskBase are ignored.
			if (presenter == null
			|| msg.obj == null
					|| !(msg.obj instanceof ReqInfoTaskBase)) {
				return;
			}
			ReqInfoTaskBase task = (ReqInfoTaskBase) msg.obj;
			switch (msg.what) {
				case CPConst.PARSER_SUCCESS:
					presenter.requestSuccess(task);
					break;
				// Any message code other than parser success is treated as a failure.
				case CPConst.NETWORK_FAILURE:
				case CPConst.PARSER_FAILURE:
				default:
					presenter.requestFail(task);
					break;
			}
		}
	}
}
