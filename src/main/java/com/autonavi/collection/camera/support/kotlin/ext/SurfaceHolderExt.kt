/*
 * Adapts SurfaceHolder.Callback to single-event lambdas. Each helper registers a new callback
 * object that forwards one event and ignores the other two. A null holder drops the event. Callers
 * get no handle back, so these callbacks cannot be removed through these helpers.
 */
package com.autonavi.collection.camera.support.kotlin.ext

import android.view.SurfaceHolder

/**
 * Each call adds another callback, so calling twice makes the lambda run twice per change.
 */
fun SurfaceHolder.addOnChangedCallback(callback: (SurfaceHolder, Int, Int, Int) -> Unit) =
    addCallback(object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            holder?.let {
                callback(it, format, width, height)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder?) {}

        override fun surfaceCreated(holder: SurfaceHolder?) {}

    })

fun SurfaceHolder.addOnCreatedCallback(callback: (SurfaceHolder) -> Unit) =
    addCallback(object : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder?) {
            holder?.let {
                callback(it)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

        }

        override fun surfaceDestroyed(holder: SurfaceHolder?) {

        }

    })

fun SurfaceHolder.addOnDestroyedCallback(callback: (SurfaceHolder) -> Unit) =
    addCallback(object : SurfaceHolder.Callback {
        override fun surfaceDestroyed(holder: SurfaceHolder?) {
            holder?.let {
                callback(it)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

        }

        override fun surfaceCreated(holder: SurfaceHolder?) {

        }

    })
