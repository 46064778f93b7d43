/*
 * Delivers each value to at most one observer, once: setValue arms a flag and the first wrapped
 * observer to run clears it.
 */
package com.autonavi.floor.android.extention;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性事件：每次发送的值只通知一次，界面重建后不会再收到旧事件（如提示、跳转）。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * True from setValue until an observer consumes the value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // The caller's observer is wrapped, so it runs only when the flag flips from true to
        // false; a second observer sees the same change with the flag already cleared and is
        // skipped.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only the first observer to see a value consumes it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Armed before super.setValue notifies active observers, so the flag is already set when
        // they check it.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Sends an event without a value, e.g. for SingleLiveEvent&lt;Void&gt;.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
