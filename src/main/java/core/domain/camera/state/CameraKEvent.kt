package core.domain.camera.state

import core.domain.camera.video.VideoCaptureResult

/** Events that a camera controller emits while its preview runs. */
sealed class CameraKEvent {
    data object RecordingStarted : CameraKEvent()

    /**
     * Emitted on every stopRecording call, even when nothing was recording.
     */
    data class RecordingStopped(val result: VideoCaptureResult) : CameraKEvent()

    /** A QR code holding [qrCode] was seen in a preview frame. */
    data class QRCodeScanned(val qrCode: String) : CameraKEvent()
}
