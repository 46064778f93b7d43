/*
 * Overlay that shows a shooting hint, one highlighted guide line and an OK button. The guide lines
 * are eight views named by row and column. parseAttributes reads the indicateLinePosition and
 * indicateText XML attributes and applies them. setConfirmClick wires the OK button so that a tap
 * hides this view and then forwards the click.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;

import unnamed.ResourceIds3;

public class ShootIndicateView extends GGCView {

    public ShootIndicateView(Context context) {
        super(context);
    }

    public ShootIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShootIndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setIndicateText dereferences this, so it must be found before attributes are applied.
     */
    public TextView indicateText;

    @Override
    public int getLayoutId() {
        return ResourceIds3.layout.view_indicate_shoot;
    }

    @Override
    public void onBeforeInit() {
        indicateText = findViewById(ResourceIds3.id.tv_indicate_text);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
        // Both values are read before recycle, which must come after the last read; a missing
        // position defaults to 0, which matches no case, and a missing text gives null, which
        // TextView shows as empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds3.styleable.ShootIndicateView);
        int layoutPosition = typedArray.getInt(ResourceIds3.styleable.ShootIndicateView_indicateLinePosition, 0);
        String indicateText = typedArray.getString(ResourceIds3.styleable.ShootIndicateView_indicateText);
        typedArray.recycle();

        setLinePosition(layoutPosition);
        setIndicateText(indicateText);
    }

    /**
     * Each case shows the view whose suffix repeats the value's last two digits: 910 shows
     * line_guide_1_0 and 922 shows line_guide_2_2. There is no case for 911, and any other value
     * shows nothing.
     */
    private void setLinePosition(int position) {
        // All eight lookups run on every call, whichever case matches.
        View line00 = findViewById(ResourceIds3.id.line_guide_0_0);
        View line01 = findViewById(ResourceIds3.id.line_guide_0_1);
        View line02 = findViewById(ResourceIds3.id.line_guide_0_2);
        View line10 = findViewById(ResourceIds3.id.line_guide_1_0);
        View line12 = findViewById(ResourceIds3.id.line_guide_1_2);
        View line20 = findViewById(ResourceIds3.id.line_guide_2_0);
        View line21 = findViewById(ResourceIds3.id.line_guide_2_1);
        View line22 = findViewById(ResourceIds3.id.line_guide_2_2);
        // Lines are only made visible here, never hidden, so calling again keeps the earlier line
        // shown.
        switch (position) {
            case 900:
                line00.setVisibility(VISIBLE);
                break;
            case 901:
                line01.setVisibility(VISIBLE);
                break;
            case 902:
                line02.setVisibility(VISIBLE);
                break;
            case 910:
                line10.setVisibility(VISIBLE);
                break;
            case 912:
                line12.setVisibility(VISIBLE);
                break;
            case 920:
                line20.setVisibility(VISIBLE);
                break;
            case 921:
                line21.setVisibility(VISIBLE);
                break;
            case 922:
                line22.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Each call replaces the button's previous handler; with a null listener a tap still hides the
     * view.
     */
    public void setConfirmClick(@Nullable View.OnClickListener listener) {
        View confirmButton = findViewById(ResourceIds3.id.btn_ok);
        confirmButton.setOnClickListener(v -> dismissAndNotify(listener, v));
    }

    private void setIndicateText(String text) {
        indicateText.setText(text);
    }


    /**
     * Hiding comes first, so the listener sees this view already GONE.
     */
    private void dismissAndNotify(View.OnClickListener listener, View v) {
        setVisibility(GONE);
        if (listener != null) {
            listener.onClick(v);
        }
    }

}
