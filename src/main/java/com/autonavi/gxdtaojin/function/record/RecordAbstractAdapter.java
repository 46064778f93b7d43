/*
 * Base list adapter for record lists, holding a context, the backing list, and date and number
 * formats that subclasses use to render rows.
 */
package com.autonavi.gxdtaojin.function.record;

import android.content.Context;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 道路记录适配器基类
 */

public abstract class RecordAbstractAdapter<T> extends BaseAdapter {

    public static final String SPACE_TYPE_INNER = "inner";
    public static final String SPACE_TYPE_STREET = "street";

    public Context mContext;
    public List<T> mList;

    public SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public SimpleDateFormat mDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日HH时");

    // 最多保留一位和两位小数
    public DecimalFormat mDecimalFormat = new DecimalFormat("0.#");
    /**
     * For example 3.14 prints as 3.14 here and as 3.1 with mDecimalFormat, and 2.0 prints as 2
     * with both.
     */
    public DecimalFormat mDecimalFormat2 = new DecimalFormat("0.##");

    public RecordAbstractAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list or a position at or past the end gives null instead of throwing.
        if (null != mList && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
