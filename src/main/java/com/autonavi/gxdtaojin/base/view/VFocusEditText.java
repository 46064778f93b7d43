/*
 * An edit field that, on a finger lift, takes focus, moves the cursor to the end and opens the
 * soft keyboard. It works with a shared IEditCallback that records whether an edit is active and
 * which field it is. clearEditFocus reverses this, and the static requestEditFocus lets other code
 * focus a field in the same way.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;

public class VFocusEditText extends AppCompatEditText {

    private VVerifyEditLayout.IEditCallback editCallback;

    public VFocusEditText(Context context) {
        super(context);
        initTouchListener();
    }

    public VFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs only on ACTION_UP, and is skipped while the callback reports an edit
                // already active, so the field is not focused again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (editCallback == null || !editCallback.isEditTouchDown()) {
                        requestEditFocus(VFocusEditText.this);
                        if (editCallback != null) {
                            editCallback.setEditTouchDown(true, VFocusEditText.this);
                        }
                    }
                }
                // Returning false lets the normal EditText touch handling run as well.
                return false;
            }
        });
    }

    private void focusAndShowKeyboard() {
        // Cursor moved to the end of the current text.
        setSelection(length());
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
        setCursorVisible(true);
        OtherUtil.openSoftByView(this, getContext());
        if (editCallback != null) {
            editCallback.setEditTouchDown(true, this);
        }
    }

    public void clearEditFocus() {
        // Does nothing if the field has no focus, so the callback is told false only when this
        // field actually had focus.
        if (hasFocus()) {
            clearFocus();
            setCursorVisible(false);
            OtherUtil.closeSoft(VFocusEditText.this, getContext());
            if (editCallback != null) {
                editCallback.setEditTouchDown(false, this);
            }
        }
    }

    public void setEditCallback(VVerifyEditLayout.IEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    public static void requestEditFocus(VFocusEditText editText) {
        editText.focusAndShowKeyboard();
    }
}
