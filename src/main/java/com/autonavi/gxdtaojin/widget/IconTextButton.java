/*
 * A LinearLayout that pairs an optional icon with a text label, placing the icon left of, above,
 * right of or below the text with a configurable gap. The constructor reads XML attributes first
 * to build the children and settings. layoutChildren then adds the children in the chosen order
 * and orientation, and setIconVisible finally shows or hides the icon, zeroing the gap when it is
 * hidden. Setters for position and spacing only store values; refresh removes and re-adds the
 * children to apply them.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

public class IconTextButton extends LinearLayout {
    // 0: 图标在左, 1: 图标在上, 2: 图标在右, 3: 图标在下
    public int iconPosition = 1;
    /**
     * Applied only when the icon sits to the right of the text.
     */
    public float iconTopMargin = 0;
    public int spacing = 0;
    public boolean iconVisible = true;

    public ImageView iconView = null;
    public TextView textView = null;
    /**
     * Used to create children and to read display density; it must be set before loadAttributes,
     * which converts dp and sp through it.
     */
    public final Context context;

    /**
     * Adds no children; textView must be created, for example through configureText, before
     * refresh or layoutChildren, which read its layout params.
     */
    public IconTextButton(Context context) {
        super(context);
        this.context = context;
    }

    public IconTextButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters. The context field is set first for the unit conversions, then attributes
     * build the children and settings, layoutChildren adds them, and setIconVisible adjusts the
     * gap margin that layoutChildren set.
     */
    public IconTextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(context, attrs);
        layoutChildren();
        setIconVisible(iconVisible);
    }

    /**
     * 刷新显示
     */
    public void refresh() {
        // Needed after setIconPosition or setSpacing, which only store values; all children are
        // removed and re-added in the current order.
        removeAllViews();
        layoutChildren();
    }

    public final void layoutChildren() {
        setGravity(Gravity.CENTER);

        LayoutParams ptextView = (LayoutParams) textView.getLayoutParams();
        // The icon is absent when no icon resource was given; the addView override ignores a null
        // child.
        LayoutParams piconView = iconView == null ? null : (LayoutParams) iconView.getLayoutParams();

        switch (iconPosition) {
            case 0:
                setOrientation(HORIZONTAL);
                addView(iconView);
                // The margin on the second child creates the gap; for example, spacing 12 with
                // position 0 puts 12 px between the icon and the text.
                ptextView.leftMargin = spacing;
                addView(textView);
                break;
            case 1:
                setOrientation(VERTICAL);
                addView(iconView);
                ptextView.topMargin = spacing;
                addView(textView);
                break;
            case 2:
                setOrientation(HORIZONTAL);
                addView(textView);
                piconView.leftMargin = spacing;
                piconView.topMargin = (int) iconTopMargin;
                addView(iconView);
                break;
            case 3:
                setOrientation(VERTICAL);
                addView(textView);
                piconView.topMargin = spacing;
                addView(iconView);
                break;
            default:
                // Any position outside 0 to 3 stops layout with this exception.
                throw new RuntimeException("icon position error");
        }
    }

    @Override
    public void addView(View child) {
        // Lets layoutChildren pass a missing icon without checking for it.
        if (child == null) {
            return;
        }
        super.addView(child);
    }

    public final int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 1.75 gives 17.5 + 0.5 = 18.0, so 18.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 解析参数
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray tarray = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton);

        // Icon size defaults to 24 dp and is rounded to whole pixels; a missing iconSrc yields 0,
        // so no icon view is made.
        setIconImage(tarray.getResourceId(R.styleable.IconTextButton_iconSrc, 0),
                (int) (tarray.getDimension(R.styleable.IconTextButton_iconSize, dpToPx(24)) + 0.5f));
        // The text size is already in pixels, defaulting to 14 sp converted, and configureText
        // applies it in pixel units so it is not scaled twice.
        configureText(tarray.getString(R.styleable.IconTextButton_android_text),
                tarray.getDimension(R.styleable.IconTextButton_android_textSize, spToPx(14)),
                tarray.getColor(R.styleable.IconTextButton_android_textColor, Color.BLACK));


        // The cast truncates, so a spacing of 7.8 px becomes 7.
        spacing = (int) tarray.getDimension(R.styleable.IconTextButton_spacing, 0);
        iconPosition = tarray.getInt(R.styleable.IconTextButton_iconPosition, 1);
        iconVisible = tarray.getBoolean(R.styleable.IconTextButton_iconVisible, true);

        iconTopMargin = tarray.getDimension(R.styleable.IconTextButton_iconTopMargin, 0);

        tarray.recycle();
    }

    /**
     * 设置文字
     *
     * @param text text
     */
    public void setTextView(@Nullable String text) {
        // Unlike configureText, keeps the existing layout params and their margins.
        if (textView == null) {
            textView = new TextView(context);
        }
        textView.setText(text);
    }


    /**
     * 配置文字参数
     *
     * @param text     文字内容
     * @param textSize 字体大小
     * @param color    字体颜色
     */
    public void configureText(@Nullable String text, float textSize, int color) {
        if (textView == null) {
            textView = new TextView(context);
        }
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(color);
        // Fresh wrap-content params replace any margins layoutChildren set, so call refresh
        // afterwards to restore the gap.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * 设置icon参数
     *
     * @param resId 图标
     * @param size  大小
     */
    public void setIconImage(@DrawableRes int resId, int size) {
        // Resource 0 means no icon and is ignored, leaving any current icon unchanged.
        if (resId == 0) {
            return;
        }

        if (iconView == null) {
            iconView = new ImageView(context);
        }
        iconView.setImageResource(resId);
        // Square params of the given pixel size replace the earlier ones along with their margins.
        LayoutParams LayoutParams = new LayoutParams(size, size);
        iconView.setLayoutParams(LayoutParams);
    }

    /**
     * 设置icon
     *
     * @param resId 图标
     */
    public void setIcon(@DrawableRes int resId) {
        if (resId == 0) {
            return;
        }

        if (iconView == null) {
            iconView = new ImageView(context);
        }
        // Changes only the image; size and margins stay as they were.
        iconView.setImageResource(resId);
    }

    /**
     * 设置icon位置
     *
     * @param position 位置
     */
    public void setIconPosition(int position) {
        // Stored only; refresh applies it.
        this.iconPosition = position;
    }

    /**
     * 设置控件间距
     *
     * @param dspacing 间距
     */
    public void setSpacing(int dspacing) {
        // Stored only, in pixels; refresh applies it.
        this.spacing = dspacing;
    }

    /**
     * 设置icon是否可见
     *
     * @param visible 是否可见
     */
    public void setIconVisible(boolean visible) {
        if (iconView == null) {
            return;
        }
        // A hidden icon uses GONE and a zero gap so no blank space remains; showing it restores
        // the gap to spacing on the same side layoutChildren used.
        int margin = 0;
        if (visible) {
            iconView.setVisibility(VISIBLE);
            margin = spacing;
        } else {
            iconView.setVisibility(GONE);
        }

        LayoutParams textLP = (LayoutParams) textView.getLayoutParams();
        LayoutParams iconLP = (LayoutParams) iconView.getLayoutParams();

        switch (iconPosition) {
            case 0:
                textLP.leftMargin = margin;
                break;
            case 1:
                textLP.topMargin = margin;
                break;
            case 2:
                iconLP.leftMargin = margin;
                break;
            case 3:
                iconLP.topMargin = margin;
                break;
            // Unknown positions leave the margins alone here rather than throwing.
            default:
                break;
        }
        iconVisible = visible;
    }

    public int spToPx(int sp) {
        // scaledDensity includes the user's font scale: 14 sp at a scaled density of 3.0 gives 42
        // + 0.5, truncated to 42.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
