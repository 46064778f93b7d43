/*
 * Wraps a camera2 CaptureCallback so that every capture event is logged and still reaches an
 * optional delegate. Each override runs the same three steps in order: the base implementation,
 * then the delegate when one is set, then a debug line through CameraLog. The delegate runs before
 * the log, so a delegate that throws skips that event's log line. A null delegate leaves the
 * wrapper acting only as a logger.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

/**
 * 包装 CaptureCallback：每个回调先转给 [delegate]，再打印日志
 */
class CaptureCallbackWrapper(
    val delegate: CaptureCallback?
) : CaptureCallback() {

    override fun onCaptureBufferLost(
        session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long
    ) {
        super.onCaptureBufferLost(session, request, target, frameNumber)
        delegate?.onCaptureBufferLost(session, request, target, frameNumber)
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureBufferLost,frameNumber=$frameNumber")
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult
    ) {
        super.onCaptureCompleted(session, request, result)
        delegate?.onCaptureCompleted(session, request, result)
        // For a repeating request this fires once per frame, so this line is written at frame
        // rate. Only the event name is logged, not the result's contents.
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureCompleted")
    }

    override fun onCaptureFailed(
        session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure
    ) {
        super.onCaptureFailed(session, request, failure)
        delegate?.onCaptureFailed(session, request, failure)
        // failure.reason is the camera2 failure code, logged as a raw integer.
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureFailed，reason:${failure.reason}")
    }

    override fun onCaptureProgressed(
        session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult
    ) {
        super.onCaptureProgressed(session, request, partialResult)
        delegate?.onCaptureProgressed(session, request, partialResult)
        // Partial results can arrive several times for one frame before onCaptureCompleted, so
        // this line may repeat for the same frame.
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureProgressed")
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        super.onCaptureSequenceAborted(session, sequenceId)
        delegate?.onCaptureSequenceAborted(session, sequenceId)
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureSequenceAborted !!")
    }

    override fun onCaptureSequenceCompleted(
        session: CameraCaptureSession, sequenceId: Int, frameNumber: Long
    ) {
        super.onCaptureSequenceCompleted(session, sequenceId, frameNumber)
        delegate?.onCaptureSequenceCompleted(session, sequenceId, frameNumber)
        // sequenceId matches the id returned when the request or repeating request was submitted,
        // and frameNumber is the last frame of that sequence. Logging both ties a finished
        // sequence back to its submission.
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureSequenceCompleted，sequenceId=$sequenceId, frameNumber=$frameNumber")
    }

    override fun onCaptureStarted(
        session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long
    ) {
        super.onCaptureStarted(session, request, timestamp, frameNumber)
        delegate?.onCaptureStarted(session, request, timestamp, frameNumber)
        CameraLog.d("CameraCaptureSession.CaptureCallback # onCaptureStarted, frameNumber=$frameNumber")
    }
}
