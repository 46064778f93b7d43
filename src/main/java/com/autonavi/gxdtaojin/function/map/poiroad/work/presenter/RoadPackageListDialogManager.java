/*
 * Shows the tasks of a road package as a clickable list in a dialog and reports the task the user
 * picks. The call order matters: create() inflates the layout and binds the views, and it must run
 * before setTitle, setTaskData or show. show builds the dialog once, reuses it on later calls and
 * then sizes the window for the current orientation. Picking an item passes that task's id to the
 * listener and then closes the dialog, as the close button also does.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.CommonDialog;
import unnamed.DisplayUtils;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;
import unnamed.ScreenUtils;
import unnamed.StringNumberUtils;

public class RoadPackageListDialogManager {

	public View contentView;
	public OnRoadTaskSelectedListener listener;
	public Context context;
	/**
	 * Filled by the generated binding when create() runs; it stays null until then.
	 */
	@BindView(R.id.rv_road_package_content) GTRoadpackRecyclerView mViewListContent;
	@BindView(R.id.tv_road_package_name) TextView mViewTitle;
	/**
	 * Built lazily by the first show() and reused afterwards, so updateWindowLayout needs show()
	 * to have run at least once.
	 */
	public CommonDialog dialog;

	public interface OnRoadTaskSelectedListener {
		void onRoadTaskSelected(String roadTaskID);
	}

	public RoadPackageListDialogManager(Context context){
		this.context = context;
	}

	/**
	 * Wired through the binding's debounced click listener to the close button only.
	 */
	@OnClick(R.id.btn_road_package_close)
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_road_package_close){
			dismissDialog();
		}
	}

	/**
	 * The listener is told first and the dialog is dismissed afterwards. With no listener set, a
	 * click only closes the dialog.
	 */
	private void onRoadItemClicked(AbstractRoadpackRecyclerItemView itemView, GTRoadpackRecyclerBaseItemBundle info) {
		if (listener != null) {
			listener.onRoadTaskSelected(info.roadTaskID);
		}
		dismissDialog();
	}

	public void create() {

		inflateContent();
	}

	public void dismiss() {
		dismissDialog();
	}

	/**
	 * Safe to call before the dialog exists or after it has already been closed, because both
	 * cases are checked.
	 */
	public void dismissDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public final void inflateContent() {
		contentView = LayoutInflater.from(context).inflate(R.layout.fragment_working_road_pack_list, null);
		// Binding sets mViewListContent and mViewTitle and hooks up the close button; a required
		// view missing from the layout makes this throw.
		ButterKnife.bind(this, contentView);
	}

	/**
	 * Any orientation other than landscape, including an undefined one, counts as portrait.
	 */
	public final boolean isPortrait(){
		Configuration cfg = context.getResources().getConfiguration();
		return cfg.orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public void updateWindowLayout() {
		Window win = dialog.getWindow();
		if (win == null){
			return;
		}

		// Portrait fills the whole screen. Landscape uses half the display width and the full
		// height less 30dp on each side. For example, on a 1920x1080 display where 30dp is 90px,
		// the window is 960 by 900.
		if (isPortrait()) {
			win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			win.setBackgroundDrawableResource(R.drawable.listview_item_bg);
		} else {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager == null) {
				return;
			}
			int width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.5f);
			int height = windowManager.getDefaultDisplay().getHeight() - DisplayUtils.dipToPxTyped(context, 30) * 2;
			win.setLayout(width, height);
            win.setBackgroundDrawableResource(R.drawable.dialog_bg);
		}
	}

	/**
	 * A null map leaves the list as it was. The rows follow the map's iteration order, one row per
	 * entry.
	 */
	public void setTaskData(Map<String, PoiRoadTaskInfo> taskMap) {

		if (taskMap == null) {
			return;
		}

		Iterator<Entry<String, PoiRoadTaskInfo>> iter = taskMap.entrySet().iterator();

		List<GTRoadpackRecyclerBaseItemBundle> datas = new ArrayList<>();

		while (iter.hasNext()) {
			PoiRoadTaskInfo taskInfo = iter.next().getValue();

			String taskID = taskInfo.getmTaskId();
			String roadID = taskInfo.getmRoadId();
			// Price and distance strings that cannot be parsed become 0 instead of throwing.
			double taskPrice = StringNumberUtils.parseDoubleOrZero(taskInfo.getmTotalPrice());
			int metersOfWalk = StringNumberUtils.parseIntOrZero(taskInfo.getmPassMiles());
			boolean isAwardTask = taskInfo.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD ? true : false;
			boolean isVerified = taskInfo.isCheckedPass();

			GTRoadpackRecyclerBaseItemBundle info = new GTRoadpackRecyclerBaseItemBundle(taskID, roadID, taskPrice, metersOfWalk, isAwardTask, isVerified);
			datas.add(info);
		}

		mViewListContent.setBundles(2, datas);
		// The click listener is set again on every call; each call replaces the previous one.
		mViewListContent.setOnItemClickListener((itemView, roadInfo) -> onRoadItemClicked(itemView, roadInfo));
	}

	public void setOnRoadTaskSelectedListener(OnRoadTaskSelectedListener l) {
		listener = l;
	}

	/**
	 * Throws if create() has not run, because the title view is only bound there.
	 */
	public void setTitleRes(int id) {
		if (mViewTitle == null) {
			throw new RuntimeException("must invoke 'create' method before setTitle");
		}
		mViewTitle.setText(id);
	}

	public void setTitle(String s) {
		if (mViewTitle == null) {
			throw new RuntimeException("must invoke 'create' method before setTitle");
		}
		mViewTitle.setText(s);
	}

	public void show() {
		if (contentView == null) {
			throw new RuntimeException("must invoke 'create' method before show");
		}

		if (dialog == null) {
			unnamed.CommonDialog.Builder builder = new unnamed.CommonDialog.Builder(context);
			// The width ratio leaves 3dp on each side. For example, on a 1080px screen where 3dp
			// is 9px, the ratio is 1062/1080, about 0.983.
			float screenWidth = ScreenUtils.getScreenWidth(context) - DisplayUtils.dipToPxTyped(context, 3) * 2;
			builder.setDefaultBg(false).setContentView(contentView).setWidthRatio(screenWidth / ScreenUtils.getScreenWidth(context));
			dialog = builder.create();
			// Touching outside does not close the list; only the close button or picking a row
			// does.
			dialog.setCanceledOnTouchOutside(false);
		}

		dialog.show();
		// Runs after show() so the size set by orientation is applied to the window last.
		updateWindowLayout();
	}

}
