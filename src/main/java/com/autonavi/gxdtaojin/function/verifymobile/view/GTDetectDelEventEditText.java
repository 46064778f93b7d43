/*
 * A delete press reaches DelEventListener from whichever of two sources claims keyState first: key
 * events through this view's own OnKeyListener, or the DelKeyInputConnection it hands to the
 * keyboard. Each new input connection resets keyState to 0. The key-event path then claims it as 1
 * and the connection path as 2. Once one path has claimed it, the other returns false without
 * calling the listener.
 */
package com.autonavi.gxdtaojin.function.verifymobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.DelKeyInputConnection;

/**
 * 删除事件监听
 *
 */
public class GTDetectDelEventEditText extends AppCompatEditText implements View.OnKeyListener, DelKeyInputConnection.DelKeyListener {
    /**
     * Null means neither path ever consumes a delete; both return false.
     */
    public DelEventListener delListener;
    /**
     * 按键情况，0是正常情况，1是一般键盘，2是删除键盘
     */
    public int keyState;


    public GTDetectDelEventEditText(Context context) {
        super(context);
        initKeyListener();
    }

    public GTDetectDelEventEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKeyListener();
    }

    public GTDetectDelEventEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKeyListener();
    }

    /**
     * Called as the connection's DelKeyListener. It bails out when the key-event path already
     * claimed keyState, so the listener is not called from both paths.
     */
    @Override
    public boolean onDelKey() {
        if (keyState == 1) {
            return false;
        }
        keyState = 2;
        return delListener != null && delListener.onDelete(this);
    }


    public final void initKeyListener() {
        setOnKeyListener(this);
    }

    /**
     * The super call is kept for what it writes into outAttrs, but its returned connection is
     * dropped. Resetting keyState to 0 lets either path claim the new session.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        super.onCreateInputConnection(outAttrs);
        DelKeyInputConnection ic = new DelKeyInputConnection(this);
        outAttrs.initialSelStart = getSelectionStart();
        outAttrs.initialSelEnd = getSelectionEnd();
        outAttrs.initialCapsMode = ic.getCursorCapsMode(getInputType());
        ic.setDelKeyListener(this);
        keyState = 0;
        return ic;
    }

    /**
     * Any key, not only delete, claims keyState as 1. The listener runs only for a delete key's
     * ACTION_DOWN, so the matching ACTION_UP is not reported a second time.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyState == 2) {
            return false;
        }
        keyState = 1;
        return delListener != null && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && delListener.onDelete(this);
    }

    public void setDelListener(DelEventListener listener) {
        this.delListener = listener;
    }

    public interface DelEventListener {
        boolean onDelete(GTDetectDelEventEditText v);
    }
}
