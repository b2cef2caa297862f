/*
 * Collects camera events and reacts only to recording start and stop, ignoring every other event.
 * On stop it clears the thumbnail state before calling the stop callback, so the callback sees
 * that cleared state. Both callbacks are optional and are skipped when null.
 */
package core.domain.camera.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import core.domain.camera.state.CameraKEvent
import core.domain.camera.video.VideoCaptureResult

import kotlinx.coroutines.flow.FlowCollector

/** Handles recording lifecycle events and keeps the preview's capture state in sync. */
internal class RecordingEventCollector(
    private val onRecordingStarted: (() -> Unit)?,
    private val singleCaptureModeEnabled: Boolean,
    private val onRecordingStopped: ((VideoCaptureResult) -> Unit)?,
    private val lastCapturedBitmap: MutableState<ImageBitmap?>,
    private val lastCapturedWithFrontLens: MutableState<Boolean>,
    private val hasClaimedSingleCapture: MutableState<Boolean>
) : FlowCollector<CameraKEvent> {
    override suspend fun emit(value: CameraKEvent) {
        when (value) {
            is CameraKEvent.RecordingStarted -> onRecordingStarted?.invoke()
            is CameraKEvent.RecordingStopped -> {
                // The photo thumbnail and its front-lens flag are reset on every stop, whether the
                // recording succeeded or failed.
                lastCapturedBitmap.value = null
                lastCapturedWithFrontLens.value = false

                // If single capture mode, release claim only if errored
                if (singleCaptureModeEnabled && value.result is VideoCaptureResult.Error) {
                    hasClaimedSingleCapture.value = false
                }

                // The full result, success or error, is passed on unchanged.
                onRecordingStopped?.invoke(value.result)
            }
            else -> {}
        }
    }
}
