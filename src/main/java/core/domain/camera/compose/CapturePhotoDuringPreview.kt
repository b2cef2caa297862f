/*
 * Runs one photo capture as a suspend function; the coroutine scope it receives is not used. It
 * picks the shutter-effect timing from the lens and flash mode, then awaits the controller's file
 * capture. Afterwards it writes the thumbnail bitmap and the lens flag into shared Compose state
 * and forwards the result. A thrown error releases the single-capture claim and calls the failure
 * callback, and the thumbnail lock is cleared in every case.
 */
package core.domain.camera.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import core.domain.camera.controller.CameraController
import core.domain.camera.enums.CameraLens
import core.domain.camera.enums.FlashMode
import core.domain.camera.result.ImageCaptureResult

import kotlinx.coroutines.CoroutineScope

/** Captures a photo while preview is running, triggering shutter UI and updating thumbnails. */
internal class CapturePhotoDuringPreview(
    private val controller: CameraController,
    private val onPhotoCaptureEngaged: () -> Unit,
    private val singleCaptureModeEnabled: Boolean,
    private val onImageCaptured: (ImageCaptureResult) -> Unit,
    private val onPhotoCaptureFailed: () -> Unit,
    private val currentCameraLens: MutableState<CameraLens>,
    private val showShutterFlash: MutableState<Boolean>,
    private val shutterEffectTrigger: MutableState<Int>,
    private val lastCapturedBitmap: MutableState<ImageBitmap?>,
    private val lastCapturedWithFrontLens: MutableState<Boolean>,
    private val hasClaimedSingleCapture: MutableState<Boolean>,
    private val awaitingThumbnailUnlockAfterCapture: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null flash mode is treated as OFF, which selects the immediate shutter effect.
            val mode = controller.flashMode ?: FlashMode.OFF
            // With a real flash the shutter effect plays after the capture, otherwise right away
            val shouldFlash = currentCameraLens.value != CameraLens.FRONT && mode != FlashMode.OFF
            if (!shouldFlash) {
                showShutterFlash.value = true
                // The counter is incremented, never set, so each capture produces a new value that
                // observers can react to.
                shutterEffectTrigger.value = shutterEffectTrigger.value + 1
            }
            when (val result = controller.takePictureToFile()) {
                is ImageCaptureResult.Success -> {
                    onPhotoCaptureEngaged()
                    lastCapturedBitmap.value = result.bitmap
                    // The lens is read after the capture returns, so the flag reflects the lens in
                    // use at that moment.
                    lastCapturedWithFrontLens.value = currentCameraLens.value == CameraLens.FRONT
                    onImageCaptured(result)
                }
                else -> {
                    onPhotoCaptureEngaged()
                    lastCapturedBitmap.value = null
                    lastCapturedWithFrontLens.value = false
                    // A non-success result frees the claim so another capture can be made. The
                    // result still goes to onImageCaptured.
                    if (singleCaptureModeEnabled) hasClaimedSingleCapture.value = false
                    onImageCaptured(result)
                }
            }
            if (shouldFlash) {
                showShutterFlash.value = true
                shutterEffectTrigger.value = shutterEffectTrigger.value + 1
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            if (singleCaptureModeEnabled) hasClaimedSingleCapture.value = false
            onPhotoCaptureFailed()
        } finally {
            // This runs after a success, an error result or a thrown error alike.
            awaitingThumbnailUnlockAfterCapture.value = false
        }
    }
}
