/*
 * Inline extensions on ReentrantLock that run a block while holding the lock and always release it
 * in a finally block, even when the block throws. The Call variants return the block's value, and
 * the Run variants return nothing.
 */
@file:JvmName("ReentrantLockExtensionKt")

package com.autonavi.floor.android.modules.concurrent.extension

import java.util.concurrent.locks.ReentrantLock

/**
 * 加锁执行 [callable]
 */
internal inline fun <Result> ReentrantLock.lockCall(callable: () -> Result): Result? {
  // lock() is called before try, so if acquiring throws, unlock() is never run on a lock that is
  // not held.
  lock()
  try {
    return callable()
  } finally {
    unlock()
  }
}

/**
 * 加锁执行 [runnable]
 */
internal inline fun ReentrantLock.lockRun(runnable: () -> Unit) {
  lock()
  try {
    runnable()
  } finally {
    unlock()
  }
}

/**
 * 加锁执行 [callable]
 *
 * 锁的释放放在 finally 中，出现异常时也会释放锁
 */
internal inline fun <Result> ReentrantLock.safeLockCall(callable: () -> Result): Result? {
  lock()
  // The result is stored inside try and returned only after unlock, so the lock is already
  // released when the caller gets the value.
  val result: Result
  try {
    result = callable()
  } finally {
    unlock()
  }
  return result
}

/**
 * 加锁执行 [runnable]
 *
 * 锁的释放放在 finally 中，出现异常时也会释放锁
 */
internal inline fun ReentrantLock.safeLockRun(runnable: () -> Unit) {
  lock()
  try {
    runnable()
  } finally {
    unlock()
  }
}
