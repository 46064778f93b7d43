/*
 * Wraps an optional Camera2 capture callback so that each capture event is passed on to it and
 * also written to the log. Each override calls the superclass method first, then forwards the same
 * arguments to the wrapped callback if one was given, and logs last. A null callback therefore
 * still produces log output, while an exception from the wrapped callback skips that event's log
 * line.
 */
package com.autonavi.collection.camera.core

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.view.Surface

import com.autonavi.collection.camera.support.utils.log

/**
 * baseCallback may be null; every forward uses a safe call, so a null callback leaves only the
 * logging.
 */
class CaptureCallbackWrapper(private val baseCallback : CaptureCallback?) : CaptureCallback() {

    /**
     * Read-only access to the wrapped callback, so callers can get it back from the wrapper; null
     * when none was given.
     */
    val base : CaptureCallback?
    get() = baseCallback

    override fun onCaptureBufferLost(
        session: CameraCaptureSession,
        request: CaptureRequest,
        target: Surface,
        frameNumber: Long
    ) {
        super.onCaptureBufferLost(session, request, target, frameNumber)
        // onCaptureBufferLost was added to CaptureCallback in API 24, so the forward is limited to
        // that level; below it only the log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            baseCallback?.onCaptureBufferLost(session, request, target, frameNumber)
        }
        log("CameraCaptureSession.CaptureCallback # onCaptureBufferLost,frameNumber=${frameNumber}")
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        super.onCaptureCompleted(session, request, result)
        baseCallback?.onCaptureCompleted(session, request, result)
        log("CameraCaptureSession.CaptureCallback # onCaptureCompleted")
    }

    override fun onCaptureFailed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        failure: CaptureFailure
    ) {
        super.onCaptureFailed(session, request, failure)
        baseCallback?.onCaptureFailed(session, request, failure)
        // failure.reason is an integer CaptureFailure constant, such as REASON_ERROR or
        // REASON_FLUSHED, appended to the message as a number.
        log("CameraCaptureSession.CaptureCallback # onCaptureFailed，reason:" + failure.reason)
    }

    override fun onCaptureProgressed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        partialResult: CaptureResult
    ) {
        super.onCaptureProgressed(session, request, partialResult)
        baseCallback?.onCaptureProgressed(session, request, partialResult)
        log("CameraCaptureSession.CaptureCallback # onCaptureProgressed")
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        super.onCaptureSequenceAborted(session, sequenceId)
        baseCallback?.onCaptureSequenceAborted(session, sequenceId)
        log("CameraCaptureSession.CaptureCallback # onCaptureSequenceAborted !!")
    }

    override fun onCaptureSequenceCompleted(
        session: CameraCaptureSession,
        sequenceId: Int,
        frameNumber: Long
    ) {
        // The log reports the last frame number of the finished sequence together with its id.
        super.onCaptureSequenceCompleted(session, sequenceId, frameNumber)
        baseCallback?.onCaptureSequenceCompleted(session, sequenceId, frameNumber)
        log("CameraCaptureSession.CaptureCallback # onCaptureSequenceCompleted，sequenceId=${sequenceId}, frameNumber=${frameNumber}")
    }

    override fun onCaptureStarted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        timestamp: Long,
        frameNumber: Long
    ) {
        super.onCaptureStarted(session, request, timestamp, frameNumber)
        baseCallback?.onCaptureStarted(session, request, timestamp, frameNumber)
        log("CameraCaptureSession.CaptureCallback # onCaptureStarted, frameNumber=${frameNumber}")
    }
}
