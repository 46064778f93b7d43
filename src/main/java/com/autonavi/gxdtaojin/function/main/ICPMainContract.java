package com.autonavi.gxdtaojin.function.main;

import android.os.Bundle;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.push.GTPushInfo;

/**
 * Contract between the main screen and its presenter.
 */
public interface ICPMainContract {

	/**
	 * Callbacks the presenter drives on the main screen: the discover tab mark, tab switching and
	 * the push tip.
	 */
	interface View extends CPMVPView {

		/**
		 * 更新发现tab的状态
		 * @param isShowNewRedMark 是否显示新消息标识
		 */
		void updateDiscoverStatus(boolean isShowNewRedMark);

		/**
		 * 切换标签页到指定name的页面
		 * @param name 标签页名
		 */
		void changeTabByName(String name);

		/**
		 * 显示push提示
		 * @param pushInfo 消息内容
		 */
		void showPushView(GTPushInfo pushInfo);

		/**
		 * 隐藏提示
		 */
		void hidePushView();

		/**
		 * 处理跳转
		 * @param pushInfo 数据
		 */
		void handlePushJump(GTPushInfo pushInfo);

		/**
		 * 显示push消息的小红点提示
		 * @param redTipsCount 消息数
		 */
		void showPushRedTips(int redTipsCount);
	}

	/**
	 * The handleOn* methods forward the screen's lifecycle steps and saved state to the presenter.
	 */
	interface Presenter extends IMVPPresent<ICPMainContract.View> {

		/**
		 * 请求是否有新任务走线消息
		 */
		void requestPathRouthInfo();

		/**
		 * 保存顶部提示是否消失
		 * @param isDelete 是否删除
		 */
		void saveTopTipsTag(boolean isDelete);

		/**
		 * 处理pushView点击
		 */
		void handlePushOnUserClick();

		/**
		 * 初始化
		 */
		void handleOnCreate();

		/**
		 * 处理回来
		 */
		void handleOnResult(Bundle savedInstanceState);

		/**
		 * 处理onResume
		 */
		void handleOnResume(Bundle savedInstanceState);
	}
}
