/*
 * Declares the view and presenter roles for the task dialog, plus the two callbacks a caller can
 * attach. The view only has to hide itself. The presenter answers OK and back presses, stores the
 * callbacks and supplies the list layout's image, title and rows.
 */
package com.autonavi.gxdtaojin.function.taskdialogs;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;

import java.util.List;

public class TaskDialogContract {

    public interface IView {

        /**
         * 隐藏这个dialog
         */
        void disappear();
    }

    public interface IPresent {

        /**
         * 点击了返回键
         */
        void clickBackPressed();

        /**
         * 点击了ok
         */
        void clickOk();

        /**
         * 设置点击ok的监听
         */
        void setOkClickListener(OKBtnClickListener listener);

        /**
         * 返回多个任务dialog标题的id
         */
        int titleId();

        /**
         * 返回多个任务dialog图片的id
         */
        int imageId();

        /**
         * 设置按了返回键之后的监听
         */
        void setOnBackPressListener(OnBackPressListener onBackPressListener);

        /**
         * 多个数据源的数据
         */
        List<CPMyTaskItemInfo> data();
    }

    /**
     * This callback is set on the presenter through TaskDialog.setOKBtnClickListener.
     */
    public interface OKBtnClickListener {

        /**
         * 点击了OK回调
         */
        void onClick();

    }

    public interface OnBackPressListener {

        /**
         * 点击了返回键
         */
        void onBackPress();

    }

}
