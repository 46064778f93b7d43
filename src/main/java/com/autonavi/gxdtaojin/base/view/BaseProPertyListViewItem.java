/*
 * Binds one PoiPropertyCheckResultInfo to a preview row: name, a valid or invalid mark, a
 * thumbnail that opens a full preview gallery, an amount and a reason. initLayout inflates the row
 * and saves the mark's original text colours; setViewByData reads the info and shows or hides each
 * child, looking the views up on each bind rather than caching them. A pass flag of 1 means valid
 * throughout: it picks the mark text and colour, forces the amount to show and drops the reason
 * prefix.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiPropertyCheckResultInfo;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;

import unnamed.ImageLoaderUtils;

public class BaseProPertyListViewItem extends RelativeLayout{
    /**
     * Static, so one value is shared by every instance.
     */
    public static String picShowFlag;
    /**
     * Saved at inflation so a row once painted invalid gets its original colours back when bound
     * again as valid.
     */
    private ColorStateList mDefaultMarkColors;

    public BaseProPertyListViewItem(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public BaseProPertyListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BaseProPertyListViewItem(Context context) {
        super(context);
        initLayout();
    }

    public final void initLayout() {
        inflate(getContext(), R.layout.property_detail_preview_item, this);
        mDefaultMarkColors = ((TextView) findViewById(R.id.tv_is_inavlid)).getTextColors();
    }

    public void setViewByData(final PoiPropertyCheckResultInfo info) {
        // Null info leaves the row exactly as it was.
        if (info == null) {
            return;
        }

        TextView pItemPname = (TextView) findViewById(R.id.tv_pname);
        TextView tvIsInvlid = (TextView) findViewById(R.id.tv_is_inavlid);

        if (info.mNeedLines) {
            // The background is only set when the flag is true; a false flag leaves the current
            // one.
            setBackgroundResource(R.drawable.refresh_background);
        }

        if (TextUtils.isEmpty(info.mName)) {
            pItemPname.setVisibility(GONE);
        } else {
            pItemPname.setText(info.mName);
            pItemPname.setVisibility(VISIBLE);
        }

        if (info.mPassFlag == 1) {
            tvIsInvlid.setText("(有效)");
            tvIsInvlid.setTextColor(mDefaultMarkColors);
        } else {
            tvIsInvlid.setText("(无效)");
            tvIsInvlid.setTextColor(CPApplication.mContext.getResources().getColor(R.color.gold_color_task_name));
        }

        ImageView iconImageView = (ImageView) findViewById(R.id.img_main);
        RelativeLayout iconLayout = (RelativeLayout) findViewById(R.id.layoutImg);

        // The thumbnail needs both the main URL and the URL array; if either is missing the whole
        // image block is hidden.
        if (TextUtils.isEmpty(info.mUrl) || info.mUrls2StrArray == null) {
            iconLayout.setVisibility(GONE);
        } else {
            iconLayout.setVisibility(VISIBLE);
            // Each array element becomes one preview URL, with a query parameter that differs from
            // the thumbnail's.
            final String[] previewUrls = new String[info.mUrls2StrArray.length];
            for (int i = 0; i < previewUrls.length; i++) {
                previewUrls[i] = "https://images.example/showpic/" + info.mUrls2StrArray[i] + "?type=pic";
            }

            // The thumbnail comes from the first array element, and a default drawable resource is
            // passed along with it.
            ImageLoaderUtils.loadWithSizeHint(getContext(), "https://images.example/showpic/" + info.mUrls2StrArray[0] + "?type=6", iconImageView, R.drawable.small_pic_default);
            iconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery opens at index 0, the same image as the thumbnail.
                    ImagePreviewPagerActivity.startWithUrisAt(getContext(), previewUrls, 0);
                    String currentTag = picShowFlag;
                }
            });
        }

        TextView pItemPrice = (TextView) findViewById(R.id.tv_price);
        // The amount shows if positive or if valid: money 0.0 with flag 1 shows "0.0元", while
        // money 0.0 with flag 0 hides it.
        if (info.mMoney > 0.0 || info.mPassFlag == 1) {
            pItemPrice.setText(info.mMoney + "元");
            pItemPrice.setVisibility(VISIBLE);
        } else {
            pItemPrice.setVisibility(GONE);
        }

        TextView pItemReason = (TextView) findViewById(R.id.tv_reason);
        pItemReason.setVisibility(TextUtils.isEmpty(info.mReason) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(info.mReason)) {
            // Invalid rows get a reason label prefix; valid rows show the reason as is.
            if (info.mPassFlag != 1) {
                pItemReason.setText("原因：" + info.mReason);
            } else {
                pItemReason.setText(info.mReason);
            }
        }
    }
}
