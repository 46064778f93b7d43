/*
 * Base list adapter that leaves the data, the row holders and the list behaviour flags to
 * subclasses. getView creates a holder for each fresh row and stores it in the row's tag; on reuse
 * it reads the holder back and only rebinds the item. Because it is Parcelable, the adapter
 * travels in the list fragment's arguments, and that fragment records itself as owner.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;

import java.util.List;

public abstract class AbstractListAdapter<Data, ViewHolder extends AbstractViewHolder<Data>> extends BaseAdapter implements Parcelable {
    private PlugBaseFragment mOwner;

    public AbstractListAdapter() {
    }

    @Override
    public int getCount() {
        // getData is queried on every call, so it must return the current list and never null.
        return getData().size();
    }

    @Override
    public Data getItem(int position) {
        return getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes whenever items shift.
        return position;
    }

    public PlugBaseFragment getOwner() {
        return mOwner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractViewHolder<Data> viewHolder = null;
        View viewFactoryView = null;

        // A new row gets its holder as tag; a recycled row is cast back without a check, so it
        // must have been created by this method.
        if (convertView == null) {
            viewHolder = createViewHolder(parent);
            viewFactoryView = viewHolder.getParentView();
            viewFactoryView.setTag(viewHolder);
        } else {
            viewHolder = (AbstractViewHolder<Data>) convertView.getTag();
            viewFactoryView = convertView;
        }

        // 实际更新数据
        viewHolder.updateInfo(getItem(position));

        return viewFactoryView;
    }

    /**
     * Called by the list fragment so that subclasses can reach it through getOwner.
     */
    public void setOwner(PlugBaseFragment owner) {
        mOwner = owner;
    }

    /**
     * 创建一个新的ViewHolder，该方法将在内部被调用
     *
     * @param parent 父节点，仅传参数
     * @return 返回布局器的基类
     */
    @NonNull
    public abstract ViewHolder createViewHolder(ViewGroup parent);

    /**
     * 获取要显示的数据列表
     *
     * @return 返回数据列表
     */
    @NonNull
    public abstract List<Data> getData();

    /**
     * 无数据时要提示的文本
     *
     * @return 返回无数据时要提示的文本
     */
    @NonNull
    public abstract String noDataText();

    /**
     * 是否支持下拉刷新
     *
     * @return 如果支持下拉刷新则返回true
     */
    public abstract boolean supportPullRefresh();

    /**
     * 是否支持上拉加载更多
     *
     * @return 如果支持上拉加载更多则返回true
     */
    public abstract boolean supportPushLoadMore();

    /**
     * 列表的title，如果不想改变title,则请返回null
     *
     * @return 返回一个文字作为标题，null表示不改变title
     */
    @Nullable
    public abstract String title();

    /**
     * 更新数据列表
     *
     * @param data      需要显示的数据列表
     * @param extraData 额外的一些数据
     */
    public abstract void updateData(@NonNull List<Data> data, @Nullable Object extraData);
}
