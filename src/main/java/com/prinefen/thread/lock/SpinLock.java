/*
 * A busy-waiting lock that records its owning thread in an atomic reference: lock spins until it
 * can swap null for the current thread, and the static helpers skip a null lock.
 */
package com.prinefen.thread.lock;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

public class SpinLock {
    private AtomicReference<Thread> owner =new AtomicReference<Thread>();

    public static void safeLock(@Nullable SpinLock spinLock){
        if(null != spinLock){
            spinLock.lock();
        }
    }

    public static void safeUnlock(@Nullable SpinLock spinLock){
        if(null != spinLock){
            spinLock.unlock();
        }
    }

    public void lock(){
        Thread currentThread = Thread.currentThread();
        while(!owner.compareAndSet(null, currentThread)){

        }
    }
    public void unlock (){
        Thread currentThread = Thread.currentThread();
        // Only the owning thread clears the reference; a call from any other thread leaves the
        // lock held.
        owner.compareAndSet(currentThread, null);
    }
}
