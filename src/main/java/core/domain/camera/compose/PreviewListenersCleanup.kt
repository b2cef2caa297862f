/*
 * Acts as the disposal result that detaches the controller's tap, double-tap and tap-to-focus
 * suppression hooks when the effect leaves composition.
 */
package core.domain.camera.compose

import androidx.compose.runtime.DisposableEffectResult

import core.domain.camera.controller.CameraController

class PreviewListenersCleanup(
    private val controller: CameraController
) : DisposableEffectResult {
    override fun dispose() {
        controller.shouldSuppressTapToFocus = null
        controller.onPreviewTapListener = null
        controller.onPreviewDoubleTapListener = null
    }
}
