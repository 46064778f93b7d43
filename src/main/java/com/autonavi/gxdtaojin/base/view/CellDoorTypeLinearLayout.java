/*
 * A compound LinearLayout that inflates a door-type item layout and fills it from two kinds of
 * data. One setter toggles four icon views from door-type flags on a CellDoorInfo. The other
 * appends a pass tip and a pass detail TextView, built from a PoiPropertyCheckResultInfo, to the
 * inner R.id.linear container. Both constructors store the context and inflate the children before
 * returning, so the setters depend on that inflation having run. The two added views are kept in
 * fields so that each call replaces the previous pair instead of stacking a new one below it.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.PoiPropertyCheckResultInfo;

/**
 * 门类型
 */
public class CellDoorTypeLinearLayout extends LinearLayout {
    
    /**
     * Used to build the TextViews added at runtime and to read the tip's base colour.
     */
    public Context mContext;

    public TextView infoView;
    public TextView humanView;
    public TextView carView;
    public TextView emergencyView;
    public TextView exclusiveView;

    /**
     * Null whenever no pass views are currently attached; otherwise they hold the views added by
     * the last call.
     */
    private TextView mPassTipView;
    private TextView mPassInfoView;
	
	public CellDoorTypeLinearLayout(Context context) {
		super(context);
		
		this.mContext = context;
		
		initViews();
	}
	
	public CellDoorTypeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.mContext = context;
		
		initViews();
	}

    public final void initViews() {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why the findViewById lookups below succeed.
        inflate(getContext(), R.layout.cell_door_type_item, this);

        // 门类型
        infoView = (TextView)findViewById(R.id.celldoor_info);
        // 人
        humanView = (TextView)findViewById(R.id.celldoor_human);
        // 车
        carView = (TextView)findViewById(R.id.celldoor_car);
        // 应急
        emergencyView = (TextView)findViewById(R.id.celldoor_emergency);
        // 专属
        exclusiveView = (TextView)findViewById(R.id.celldoor_exclusive);
    }

    /**
     * 根据poi信息 设置人 车 应急 专属图标
     * @param cellDoorInfo
     */
    public void setViewByData(CellDoorInfo cellDoorInfo) {
        // The info label is shown for every record, whatever its flags are.
        infoView.setVisibility(View.VISIBLE);

        // 门类型位标志：1 人，2 车，4 应急，8 专属
        if (!cellDoorInfo.getmDoorTypeState(1)) {
            // Each branch sets the visibility both ways, so a reused row reflects the new data
            // rather than keeping an icon that an earlier record turned on.
            humanView.setVisibility(View.GONE);
        } else {
            humanView.setVisibility(View.VISIBLE);
        }
        if (!cellDoorInfo.getmDoorTypeState(2)) {
            carView.setVisibility(View.GONE);
        } else {
            carView.setVisibility(View.VISIBLE);
        }
        if (!cellDoorInfo.getmDoorTypeState(4)) {
            emergencyView.setVisibility(View.GONE);
        } else {
            emergencyView.setVisibility(View.VISIBLE);
        }
        if (!cellDoorInfo.getmDoorTypeState(8)) {
            exclusiveView.setVisibility(View.GONE);
        } else {
            exclusiveView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 根据poi门通行等属性设置数据
     * @param poi
     */
    public void setViewByData(final PoiPropertyCheckResultInfo poi) {
        // Nothing is added when mPassInfo is null or empty. Each call first removes the TextViews
        // added by the previous call, then appends two new ones to R.id.linear.
        LinearLayout linear = (LinearLayout) findViewById(R.id.linear);
        if (mPassTipView != null) {
            linear.removeView(mPassTipView);
            mPassTipView = null;
        }
        if (mPassInfoView != null) {
            linear.removeView(mPassInfoView);
            mPassInfoView = null;
        }
        // isEmpty treats both null and "" as having no pass info.
        if (!TextUtils.isEmpty(poi.mPassInfo)) {

            // split drops trailing empty parts but keeps leading and interior ones, for example
            // "a;;b;" gives ["a", "", "b"]; the loop below skips the empty part.
            String[] passInfos = poi.mPassInfo.split(";");
            if (passInfos != null) {

                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

                TextView passtip = new TextView(mContext);
                passtip.setTextSize(15);
                passtip.setPadding(0, 10, 0, 16);
                passtip.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                // A flag of 1 selects the blue "valid" suffix; any other value, including 0,
                // selects the orange "invalid" suffix. Both share the dark-grey prefix.
                if (1 == poi.mPassFlag) {
                    passtip.setText(Html.fromHtml("<font color=" + "#333333" + ">"
                            + getResources().getString(R.string.verify_celldoor_tongxing_tip)
                            + "</font>" + "<font color=" + "#0091ff" + ">"
                            + getResources().getString(R.string.mygold_cell_door_valid)
                            + "</font>"));

                } else {
                    passtip.setText(Html.fromHtml("<font color=" + "#333333" + ">"
                            + getResources().getString(R.string.verify_celldoor_tongxing_tip)
                            + "</font>" + "<font color=" + "#fe8b07" + ">"
                            + getResources().getString(R.string.mygold_cell_door_invalid)
                            + "</font>"));
                }
                ((LinearLayout) findViewById(R.id.linear)).addView(passtip, layoutParams);
                mPassTipView = passtip;

                // Joins the non-empty parts with newlines, so "a;;b" becomes "a\nb\n" before the
                // trim below.
                StringBuilder sb = new StringBuilder();
                for (String info : passInfos) {
                    if (!TextUtils.isEmpty(info)) {
                        sb.append(info);
                        sb.append("\n");
                    }
                }
                String pass_info = "";
                // Removes the final newline. If every part was empty, pass_info stays "", and an
                // empty detail view is still added under the tip.
                if (sb.length() > 0) {
                    pass_info = sb.substring(0, sb.length() - 1);
                }

                TextView tv_pass_info = new TextView(mContext);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_pass_info.setText(pass_info);
                tv_pass_info.setTextSize(13);
                // Adds 12 extra pixels between lines, with a spacing multiplier of 1.
                tv_pass_info.setLineSpacing(12, 1f);

                ((LinearLayout) findViewById(R.id.linear)).addView(tv_pass_info, lp2);
                mPassInfoView = tv_pass_info;
            }
        }
    }

}
