/*
 * Shows a single character inside a framed box inflated from a layout, accepting only the digits 0
 * to 9, minus and plus.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.util.Locale;

/**
 * 众包特权页headerView中的其中一个数字框框小图标的view
 */

public class CPPrivilegeNumView extends LinearLayout {

    /**
     * <p>
     *     显示范围：0~9、-、+。<br/>
     *     <strong>不显示定义以外的字符。</strong>
     * </p>
     */
    private TextView numView;

    public CPPrivilegeNumView(Context context)
    {
        super(context);
        initView(context);
    }

    public CPPrivilegeNumView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CPPrivilegeNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        inflate(context, R.layout.view_privilege_num, this);
        numView = findViewById(R.id.num_view);
    }

    public void setNum(char num)
    {
        // Rejects every char except '0' through '9', '-' and '+'; for example, '5' and '+' are
        // shown, while 'a' throws IllegalArgumentException.
        if((num < '0' || num > '9') && num != '-' && num != '+')
        {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "你先展示的数字：%s，不是0~9，或者-、+。", num));
        }
        // Converts the char to a one-character string for the TextView.
        numView.setText(String.valueOf(num));
    }
}
