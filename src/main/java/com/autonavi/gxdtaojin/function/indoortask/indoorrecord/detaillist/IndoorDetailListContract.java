/*
 * Declares the two sides of the POI detail list. The view is told by the presenter to show
 * loading, a network error or a refresh. The presenter is queried by the view for task data and
 * per-floor rows of type T, and also declares edit and navigation actions. The presenter has two
 * updateFloorsInfo overloads, and a call with no arguments resolves to the no-argument one, not
 * the varargs one.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;

import java.util.ArrayList;

public class IndoorDetailListContract {
	
	/** 列表View接口类 */
	public interface DetailListView {
		
		/** 查询数据网络错误 */
		public void showNetworkError();
		
		/** 显示列表加载loading */
		public void showLoading();
		/** 刷新页面 */
		public void refreshView();
	}
	
	/**
	 *  列表 事件处理接口
	 *
	 */
	public interface DetailListPresenter<T> {
		
		/** 更新楼层信息 */
		public void updateFloorsInfo();

		/** 获取此任务的所有楼层 */
		public ArrayList<String> getFloors();
		
		/** 返回此任务的名称 */
		public String getTaskName();

		/** 返回此任务提交了多少条数据 */
		public int getTotalTaskNum();

		/**
		 * The count has no description here; IndoorDetailListPresent always returns 0.
		 */
		public int getAllNum();

		/** 返回此任务的信息 */
		public IndoorTaskInfo getTaskInfo();

		/** 当前界面是否可编辑 */
		public boolean isDataEditable();

		/** 是否可下拉刷新 */
		public boolean isPullRefresh();

		/** 是否显示仅无效checkbox */
		public boolean showJustInvalidCheckbox();

		/** 获取指定楼层的poi列表 */
		public T getData(String floor, boolean isJustInvalidPoi);

		/** 选择楼层批量修改 */
		public void changeFloorInBatch(String floorIndex, String newFloorIndex);

		/** 检查待批量修改的目标楼层是否符合修改要求 */
		public boolean canChangeFloorTo(String floorIndex);

		/** 批量全选修改 */
		public void chooseAllPhotos(String conditionName, boolean isChoose);

		/** 批量删除接口 */
		public void deleteInBatch(String floorIndex);

		/** 跳转到编辑界面 */
		public void goToEditPhotoView(String uuid, int photoIndex);

		/** 跳转到照片预览界面 */
		public void goToPhotoPreview(String reason, int photoIndex);

		/** 查询指定楼层的信息 */
		public void updateFloorsInfo(String... floorIndex);
	}
}
