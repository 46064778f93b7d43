/*
 * A numeric code field that draws a row of square boxes in place of the usual EditText text. The
 * EditText still holds the text, and a length filter caps it at blankNum characters. A text
 * watcher reports after every change whether the length has reached blankNum, then redraws. onDraw
 * lays the boxes out from the current size and padding and centres each entered character in its
 * box. setBlankNum changes the box count and the cap together.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：画出 blankNum 个方格，每格一位数字，填满时回调。
 * The field stays an EditText, so the keyboard and pasting work as usual; only the drawing differs.
 */
public class PasswordView extends AppCompatEditText {

    public interface TextCompleteListener {
        /**
         * @param isComplete  whether every blank is filled
         * @param isShowError whether the view shows an error; the view never judges the code, so
         *                    this is false
         */
        void onTextComplete(boolean isComplete, boolean isShowError, String enteredText);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Box count and length cap; the filter, the watcher and onDraw all read it, so setBlankNum is
     * the way to change it.
     */
    private int blankNum = 6;
    private TextCompleteListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cursor and background are hidden because onDraw draws the boxes and digits itself.
        setCursorVisible(false);
        setBackground(null);
        // Input longer than the cap, such as a paste, is cut to the first blankNum characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(blankNum)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        boxPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Fires on every edit, not only on completion; deleting one digit from a full
                    // six-box field reports false with the five remaining digits.
                    listener.onTextComplete(s.length() == blankNum, false, s.toString());
                }
                // Redraws so the boxes show the new digits.
                invalidate();
            }
        });
    }

    /** 方格数，即验证码位数 */
    public void setBlankNum(int blankNum) {
        this.blankNum = blankNum;
        // The new filter replaces the old cap; onDraw only draws as many characters as there are
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(blankNum)});
        invalidate();
    }

    public void setTextCompleteListener(TextCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only these boxes and digits appear. The gap is a fifth of
        // an even share: width 600 with six boxes gives a gap of 20 and a size of min(height,
        // 500/6 ≈ 83.3); at height 60 the row is 460 wide, so left is 70 plus the left padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = width / blankNum / 5;
        float size = Math.min(height, (width - gap * (blankNum - 1)) / blankNum);
        float left = getPaddingLeft() + (width - size * blankNum - gap * (blankNum - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        CharSequence text = getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < blankNum; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRect(box, boxPaint);
            if (text != null && i < text.length()) {
                // Subtracting half of ascent plus descent moves the baseline so the glyph is
                // centred on the box centre instead of resting on it.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
