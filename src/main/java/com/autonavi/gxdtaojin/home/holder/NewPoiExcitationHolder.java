/*
 * Binds the new-POI reward card on the home list from a HomeCardInfo row: header texts, weekly
 * income and rate, styling chosen by the bundle's safe flag, and a nested horizontal list of
 * reward items. Each bind builds a fresh NewPoiExcitationAdapter and hands it the bundle's items.
 * The adapter gets a click listener that reads the tapped item back from the stored bundle to
 * decide which screen to open. The rule button and taps on illegal items open fixed web pages.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.discovernew.DiscoverNewListActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.home.adapter.NewPoiExcitationAdapter;
import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import unnamed.HomeCardInfo;
import unnamed.HtmlImageGetter;

public class NewPoiExcitationHolder extends RecyclerView.ViewHolder {
    public TextView titleTv;
    public TextView noticeTipsTv;
    public TextView goRuleBtn;
    public TextView weekIncomeTv;
    public TextView magnificationTv;
    public TextView magnificationRankTv;
    public TextView rvNoticeTv;

    public ImageView contentArrowIv;

    public LinearLayout contentLl;

    public HorizontalRecyclerView recyclerView;

    public NewPoiExcitationBundle bundle;

    public NewPoiExcitationHolder(@NonNull View itemView) {
        super(itemView);

        titleTv = itemView.findViewById(R.id.title_tv);
        noticeTipsTv = itemView.findViewById(R.id.notice_tips_tv);
        goRuleBtn = itemView.findViewById(R.id.go_rule_btn);
        weekIncomeTv = itemView.findViewById(R.id.week_income_tv);
        magnificationTv = itemView.findViewById(R.id.magnification_tv);
        magnificationRankTv = itemView.findViewById(R.id.magnification_rank_tv);
        rvNoticeTv = itemView.findViewById(R.id.rv_notice_tv);
        contentLl = itemView.findViewById(R.id.content_ll);
        contentArrowIv = itemView.findViewById(R.id.content_arrow_iv);
        recyclerView = itemView.findViewById(R.id.recycler_view);

        // The layout manager is set once here because the holder is reused, while the adapter is
        // replaced on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,
                false));
    }

    public void bind(Context context, HomeCardInfo rows) {
        // A missing bundle or an empty item list returns before any view is touched, so a recycled
        // holder keeps showing the previous card's content.
        if (rows.newPoiExcitation == null || rows.newPoiExcitation
                .items == null || rows.newPoiExcitation.items.isEmpty()) {
            return;
        }
        // Kept in a field because the item click listener later reads items from it, not from the
        // bind argument.
        bundle = rows.newPoiExcitation;
        titleTv.setText(bundle.title);
        noticeTipsTv.setText(bundle.noticeTips);
        weekIncomeTv.setText(Html.fromHtml(bundle.weekIncome, null, new HtmlImageGetter(context, null)));
        magnificationTv.setText(bundle.getMagnification());
        // The flag switches four views together: notice text, background, arrow icon and rank
        // text. The other branch uses fixed texts instead of the bundle's fields.
        if (bundle.safe) {
            rvNoticeTv.setText(Html.fromHtml(bundle.listNotice, null, new HtmlImageGetter(context, null)));
            contentLl.setBackgroundResource(R.drawable.shape_ff6600_ffcb00_lr_40px);
            contentArrowIv.setImageResource(R.drawable.ic_home_excitation_arrow_up_yellow);
            magnificationRankTv.setText(Html.fromHtml(bundle.magnificationRank, null, new HtmlImageGetter(context, null)));
        } else {
            rvNoticeTv.setText("发现安全风险，单价倍率将被降低！请尽快消除风险!");
            contentLl.setBackgroundResource(R.drawable.shape_ff4b4b_40px);
            contentArrowIv.setImageResource(R.drawable.ic_home_excitation_arrow_up_red);
            magnificationRankTv.setText("暂停排名");
        }

        goRuleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(CPApplication.mContext, "https://cache.vendor.example/activity/lowcode/h5/NT1Wo4uU/index.html");
            }
        });
        NewPoiExcitationAdapter excitationAdapter = new NewPoiExcitationAdapter(itemView.getContext(), new NewPoiExcitationAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Legal type 0 items and uncompleted type 1 items open the discover list;
                // completed type 1 items and other legal types do nothing; illegal items open a
                // web page.
                if (bundle.items.get(position).legal) {
                    if (bundle.items.get(position).type == 0) {
                        DiscoverNewListActivity.launch(context, "rest");
                    } else {
                        if (bundle.items.get(position).type == 1) {
                            if (!bundle.items.get(position).completed) {
                                DiscoverNewListActivity.launch(context, "rest");
                            }
                        }
                    }
                } else {
                    WebViewActivity.launch(context, "https://cache.vendor.example/activity/lowcode/h5/L3wQal2K/index.html");
                }
            }
        });
        recyclerView.setAdapter(excitationAdapter);
        // setItems copies the list, so the listener's bundle.items and the adapter's rows are
        // separate lists in the same order, and a tapped position indexes both.
        excitationAdapter.setItems(bundle.items);
    }
}
