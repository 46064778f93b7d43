/*
 * Defines the two roles of the record list screen: the presenter takes refresh and load-more
 * requests, and the view receives either the whole accumulated list or a warning text.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.List;

public interface IContractRecordContract {
    /**
     * The presenter in this package always passes its whole list here, not only the newly loaded
     * page.
     */
    interface IView<Data> extends CPMVPView {
        /**
         * 更新数据
         *
         * @param data  所有的数据
         * @param extra 额外数据
         */
        void updateData(@NonNull List<Data> data,
                        @Nullable Object extra);

        /**
         * 数据相关警告，例如数据获取失败
         *
         * @param showLoading 是否显示载入标志
         * @param information 要显示的警告文字
         * @param showToast   是否以Toast形式显示该警告
         */
        void showWarning(boolean showLoading,
                         @Nullable String information,
                         boolean showToast);
    }

    interface IPresenter<Data> extends IMVPPresent<IView<Data>> {
        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 刷新
         */
        void refresh();
    }
}
