/*
 * Shows the area footer's explanatory text by rendering its HTML content, with images resolved
 * through an HtmlImageGetter built on the application context.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.FooterBundle;
import unnamed.HtmlImageGetter;

/**
 * 区域探索界面底部说明文本 ViewHolder
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    public TextView contentText;

    public Context context;
    public FooterBundle footerInfo;

    public FooterHolder(@NonNull View itemView) {
        super(itemView);
        contentText = itemView.findViewById(R.id.content_tv);
    }

    public void bind(Context context, AreaExploreChoseInfo info) {
        this.context = context;
        // The context is stored even when info or its footer is null, and in that case the text
        // view keeps its old text.
        if (info == null || info.footerBundle == null) {
            return;
        }

        // Html.fromHtml gets no tag handler here, so tags it does not support are ignored.
        footerInfo = info.footerBundle;
        //显示文本
        contentText.setText(Html.fromHtml(footerInfo.content, null, new HtmlImageGetter(CPApplication.mContext, null)));
    }
}
