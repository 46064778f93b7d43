/*
 * Base row holder that keeps a row's root view and leaves filling it with an item to subclasses;
 * the list adapter tags that root with its holder.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AbstractViewHolder<Data> {
    private View parentView; // 父节点

    public AbstractViewHolder(@NonNull View parentView) {
        this.parentView = parentView;
    }

    /**
     * 获取相关布局的基本父类
     * 这时候一般该方法一般被内部执行，外界不需要知道
     *
     * @return 返回Item布局的根节点
     */
    public View getParentView() {
        return parentView;
    }

    /**
     * 各view显示相关数据
     *
     * @param data 显示的相关数据
     */
    public abstract void updateInfo(Data data);
}
