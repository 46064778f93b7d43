/*
 * A header view that inflates its own layout and restyles itself for one of three medal levels,
 * with an optional tip line. Each constructor runs initView, which inflates the layout and caches
 * the child views. setPrivilegeLevel and setTip then update only those cached children.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class CPPrivilegeTopLayout extends RelativeLayout {

    private View tipsLayout;
    private ImageView privilegeBackground;
    private ImageView privilegeIcon;
    private TextView privilegeTip;

    public CPPrivilegeTopLayout(Context context) {
        super(context);
        initView(context);
    }

    public CPPrivilegeTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPPrivilegeTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this view as the root attaches the layout's children to this RelativeLayout,
     * so the lookups that follow find them. In the layout editor preview, level 2 is applied so
     * the gold style shows without runtime data.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_privilege_top_layout, this);
        privilegeIcon = (ImageView) findViewById(R.id.privilege_icon);
        privilegeBackground = (ImageView) findViewById(R.id.privilege_background);
        privilegeTip = (TextView) findViewById(R.id.privilege_tip);
        tipsLayout = findViewById(R.id.tips_layout);

        if (isInEditMode()) {
            setPrivilegeLevel(2);
        }
    }

    /**
     * Levels 0, 1 and 2 each set three things together: the gradient background of the whole view,
     * the medal icon and the background image. Any other value leaves all three as they were; for
     * example, level 3 changes nothing.
     */
    public void setPrivilegeLevel(int level) {
        switch (level) {
            case 1: // 银牌
                setBackgroundResource(R.drawable.gradual_color_for_privilege_silver_medal);
                privilegeIcon.setImageResource(R.drawable.icon_for_privilege_silver_medal);
                privilegeBackground.setImageResource(R.drawable.background_for_privilege_silver_medal);
                break;
            case 2: // 金牌
                setBackgroundResource(R.drawable.gradual_color_for_privilege_gold_medal);
                privilegeIcon.setImageResource(R.drawable.icon_for_privilege_gold_medal);
                privilegeBackground.setImageResource(R.drawable.background_for_privilege_gold_medal);
                break;
            case 0: // 铜牌
                setBackgroundResource(R.drawable.gradual_color_for_privilege_bronze_medal);
                privilegeIcon.setImageResource(R.drawable.icon_for_privilege_bronze_medal);
                privilegeBackground.setImageResource(R.drawable.background_for_privilege_bronze_modal);
                break;

        }
    }

    /**
     * The text is always set, but the tips layout is hidden with GONE for null or empty text, so
     * an empty tip takes no space. Any non-empty text, even a single space, shows it.
     */
    public void setTip(String tip) {
        privilegeTip.setText(tip);
        tipsLayout.setVisibility( TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }
}
