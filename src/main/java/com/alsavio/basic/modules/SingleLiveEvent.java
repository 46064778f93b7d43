/*
 * A MutableLiveData for one-shot events: setValue raises a pending flag, and each observer passed
 * to observe is wrapped so it forwards a change only if it can clear that flag. Each set value is
 * therefore delivered at most once across observers registered through observe, and it is not
 * replayed to observers that subscribe after that delivery.
 */
package com.alsavio.basic.modules;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SingleLiveEvent 只能响应一次消息， 屏蔽之前所有的消息
 */

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final static String TAG = "SingleLiveEvent";


    /**
     * One flag is shared by all wrapped observers, so when two are active only the first one
     * notified for a value receives it.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);
    @MainThread
    public void clearValue(){
        // Goes through the overridden setValue, so it raises pending and the next notified
        // observer receives null.
        setValue(null);
    }


    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // 只有在 setValue 标记了 pending 时才回调一次
                if (pending.compareAndSet(true, false)) {
                    // Example: setValue("a") with no observer sets pending; the first observer to
                    // subscribe gets "a" when it becomes active, and one subscribing after that
                    // gets nothing.
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // 此处与原有LiveData逻辑不一样：SingleLiveEvent的value有两个值，是否更新了value & 当前的数据值；所以在父类setValue之前要标记pending
        // value 更新，亮灯，置pending = true
        pending.set(true);
        // postValue ends in setValue on the main thread, so posted values also raise pending.
        super.setValue(t);
    }
}
