/*
 * Contract between record list pages and their presenters: View2 is what a presenter may call on
 * the page, and Presenter adds resume and pause hooks that RecordAbstractFragment forwards from
 * its own lifecycle.
 */
package com.autonavi.gxdtaojin.function.record;

import android.widget.ListAdapter;

import java.util.Set;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
public interface RecordContract {

    /**
     * 记录相关界面
     */
    interface View2 extends CPMVPView {
        /**
         * 提示消息
         */
        void showTips(String tips);

        /**
         * 刷新完毕
         */
        void refreshComplete();

        /**
         * 设置适配器数据，可以重写
         */
        void setAdapter(ListAdapter adapter);


        void setSelectAllState(boolean hasSelectAll, boolean inverse);
        void setSelectedIds(Set<String> ids);
        void setDeletedIds(Set<String> ids);

    }

    interface Presenter extends IMVPPresent<View2> {
        /**
         * 显示时
         */
        void onResume();

        /**
         * 结束时
         */
        void onPause();
    }

}
