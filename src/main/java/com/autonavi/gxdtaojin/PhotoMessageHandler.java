/*
 * Runs messages for the photograph page on the main thread; a message with what 1 cancels the
 * page's toast.
 */
package com.autonavi.gxdtaojin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 拍照页自己的消息：1 为提示显示 500 毫秒后收回该提示。页面以弱引用持有，未处理的消息不会留住已关闭的页面。
 */
public class PhotoMessageHandler extends Handler {

    private final WeakReference<CPPhotographActivity> pageRef;

    public PhotoMessageHandler(CPPhotographActivity page) {
        super(Looper.getMainLooper());
        this.pageRef = new WeakReference<CPPhotographActivity>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        CPPhotographActivity page = pageRef.get();
        // Once the page has been finished and collected, the reference is empty and the message is
        // dropped.
        if (page == null) {
            return;
        }
        // Any other what value is ignored.
        if (msg.what == 1) {
            page.cancelToast();
        }
    }
}
