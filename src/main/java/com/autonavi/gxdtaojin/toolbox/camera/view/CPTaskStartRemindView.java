/*
 * Speech-bubble hint: a white rounded rectangle with a downward arrow centred at its bottom,
 * painted behind the inflated text content. initView fills the text from an HTML string resource
 * and makes a tap on the view hide it. onDraw builds the bubble shape on the first draw from the
 * measured size and reuses it on later draws.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;

public class CPTaskStartRemindView extends ConstraintLayout {

    @BindView(R.id.camera_start_remind_content)
    TextView mContentView;

    public RectF bounds = null;
    public Paint paint = new Paint();
    public Path arrowPath = new Path();

    public int arrowLeftX = -1;
    public int arrowRightX = -1;

    public CPTaskStartRemindView(Context context) {
        super(context);

        initView(context);
    }

    public CPTaskStartRemindView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CPTaskStartRemindView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void hideSelf(View view) {
        setVisibility(GONE);
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.camera_start_remind_popup_window, this);
        ButterKnife.bind(this, view);
        mContentView.setText(Html.fromHtml(context.getString(R.string.camera_start_remind_text)));

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);

        // ConstraintLayout skips onDraw by default, so without this call the bubble would never be
        // painted.
        setWillNotDraw(false);

        // A tap anywhere on the bubble sets it GONE; this class has no method that shows it again.
        setOnClickListener(v -> hideSelf(v));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Built from the first measured size, keeping the bottom 15 px free for the arrow, and
        // reused on every later draw.
        if (bounds == null) {
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - 15);
        }

        canvas.drawRoundRect(bounds, 18, 18, paint);

        // arrowRightX stays -1 until the path is built, so the path is made only once. Example: a
        // 300 px wide view gives midX 150 and an arrow base from 126 to 174, with its tip 15 px
        // below the rectangle.
        if (arrowRightX == -1) {
            arrowPath.reset();

            int midX = getMeasuredWidth() / 2;
            arrowLeftX = midX - 24;
            arrowRightX = midX + 24;

            arrowPath.moveTo(arrowLeftX, bounds.bottom);
            arrowPath.lineTo(midX, bounds.bottom + 15);
            arrowPath.lineTo(arrowRightX, bounds.bottom);
            arrowPath.lineTo(arrowLeftX, bounds.bottom);
        }

        // Children are drawn after onDraw, so the text content appears on top of the bubble.
        canvas.drawPath(arrowPath, paint);
        super.onDraw(canvas);
    }
}
