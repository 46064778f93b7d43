/*
 * Header cell of the table that shows one column title. The text comes from the view's tag when
 * initData runs, or later from setText, and it sits over a fixed background colour.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.GGCView;

public class TableTitleCell extends GGCView{

    public TextView contentView;

    //============================= Construct Functions ===========================================

    public TableTitleCell(Context context) {
        super(context);
    }

    public TableTitleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableTitleCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //============================= Life Cycle Handlers ===========================================

    @Override
    public int getLayoutId() {
        return R.layout.item_view_exclusive_report_table_title;
    }

    @Override
    public void onAfterInit() {
        contentView = findViewById(R.id.contentTextView);
    }

    @Override
    public void initListeners() {
        // Applies the same background colour to every instance.
        setBackgroundColor(Color.parseColor("#FFF5E1"));
    }

    @Override
    public void initData() {
        // Only a String tag is used; a null tag or a tag of any other type leaves the text
        // unchanged.
        Object tag = getTag();
        if(tag instanceof String)
            contentView.setText((String)tag);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    //============================= Public API ====================================================

    public void setText(CharSequence content){
        // Overrides any text set from the tag. contentView must already be bound by onAfterInit.
        contentView.setText(content);
    }

}
