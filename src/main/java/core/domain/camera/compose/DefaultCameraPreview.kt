/*
 * Shows a live camera preview with capture controls and connects its state to a CameraController.
 * Preview taps go through the controller, which calls the listeners installed here to move a focus
 * ring or toggle the lens. The shutter and record buttons first pass claimCapture, then start a
 * photo coroutine or a recording on the controller. Recording outcomes come back on the
 * controller's event flow. The capture block and the event collector receive the remembered state
 * holders they share with the UI.
 */
package core.domain.camera.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import core.domain.camera.controller.CameraController
import core.domain.camera.enums.CameraLens
import core.domain.camera.result.ImageCaptureResult
import core.domain.camera.video.VideoCaptureResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The camera preview with a shutter and a record button, a shutter flash, the last photo as a
 * thumbnail and [overlay] on top. A tap asks for focus there; a double tap switches the lens.
 */
@Composable
fun DefaultCameraPreview(
    controller: CameraController,
    onImageCaptured: (ImageCaptureResult) -> Unit,
    modifier: Modifier = Modifier,
    singleCaptureModeEnabled: Boolean = false,
    onPhotoCaptureEngaged: () -> Unit = {},
    onPhotoCaptureFailed: () -> Unit = {},
    onThumbnailClick: (ImageBitmap) -> Unit = {},
    overlay: @Composable () -> Unit = ComposableSingletons.emptyContent,
    onRecordingStarted: (() -> Unit)? = null,
    onRecordingStopped: ((VideoCaptureResult) -> Unit)? = null
) {
    // Tied to this composition, so a capture still running is cancelled when the preview leaves
    // it.
    val scope = rememberCoroutineScope()
    // Starts from the controller's lens; only the double-tap listener below updates it afterwards.
    val currentCameraLens = remember { mutableStateOf(controller.cameraLens) }
    val showShutterFlash = remember { mutableStateOf(false) }
    // A counter rather than a flag: each new value restarts the flash effect, even for two
    // captures in a row.
    val shutterEffectTrigger = remember { mutableStateOf(0) }
    val lastCapturedBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val lastCapturedWithFrontLens = remember { mutableStateOf(false) }
    val hasClaimedSingleCapture = remember { mutableStateOf(false) }
    // While true, preview taps are suppressed and thumbnail clicks are ignored.
    val awaitingThumbnailUnlockAfterCapture = remember { mutableStateOf(false) }
    val focusPoint = remember { mutableStateOf<Offset?>(null) }
    val flashAlpha = remember { Animatable(0f) }

    // In single-capture mode only the first capture or recording may start; false once it has.
    fun claimCapture(): Boolean {
        // Outside single-capture mode every call succeeds. Inside it, the first call sets the flag
        // and later calls fail until one of the holders it is passed to clears it.
        if (singleCaptureModeEnabled && hasClaimedSingleCapture.value) return false
        if (singleCaptureModeEnabled) hasClaimedSingleCapture.value = true
        return true
    }

    // Keyed by the controller, so a new controller restarts collection; collect suspends until the
    // effect is cancelled.
    LaunchedEffect(controller) {
        controller.events.collect(
            RecordingEventCollector(
                onRecordingStarted, singleCaptureModeEnabled, onRecordingStopped,
                lastCapturedBitmap, lastCapturedWithFrontLens, hasClaimedSingleCapture
            )
        )
    }
    // On the first composition the flag is still false, so nothing flashes. Otherwise the layer
    // snaps to fully white and fades out over 300 ms.
    LaunchedEffect(shutterEffectTrigger.value) {
        if (showShutterFlash.value) {
            flashAlpha.snapTo(1f)
            flashAlpha.animateTo(0f, tween(300))
        }
    }
    // A new tap changes the key and cancels the pending delay, so the ring stays one second after
    // the latest tap. Setting null restarts the effect, which then does nothing.
    LaunchedEffect(focusPoint.value) {
        if (focusPoint.value != null) {
            delay(1000)
            focusPoint.value = null
        }
    }
    DisposableEffect(controller) {
        // The tap position is ignored, so every tap is swallowed while a capture is pending.
        controller.shouldSuppressTapToFocus = { awaitingThumbnailUnlockAfterCapture.value }
        controller.onPreviewTapListener = { focusPoint.value = it }
        // Reads the lens back after toggling, so the capture block, which gets this holder, sees
        // the new lens.
        controller.onPreviewDoubleTapListener = {
            controller.toggleCameraLens()
            currentCameraLens.value = controller.cameraLens
        }
        // Returned as the dispose result; it runs when the controller changes or the preview
        // leaves composition.
        PreviewListenersCleanup(controller)
    }

    Box(modifier) {
        CameraPreview(controller, Modifier.fillMaxSize())
        // Moves the 48 dp ring back by half its size to centre it on the tap. At density 1, a tap
        // at (100, 100) puts the ring's corner at (76, 76).
        focusPoint.value?.let { point ->
            Box(
                Modifier.offset { IntOffset(point.x.toInt() - 24.dp.roundToPx(), point.y.toInt() - 24.dp.roundToPx()) }
                    .size(48.dp).border(2.dp, Color.Yellow, CircleShape)
            )
        }
        // Box children draw in order, so the overlay lies over the preview and under the flash and
        // the buttons.
        overlay()
        // Always present but invisible at alpha 0. It has no click handler, so taps still reach
        // the preview.
        Box(Modifier.fillMaxSize().graphicsLayer { alpha = flashAlpha.value }.background(Color.White))
        Row(
            Modifier.align(Alignment.BottomCenter).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A scaleX of -1 mirrors front-lens photos horizontally; clicks are ignored while a
            // capture is pending.
            lastCapturedBitmap.value?.let { bitmap ->
                Image(
                    bitmap,
                    contentDescription = "Last capture",
                    modifier = Modifier.size(64.dp)
                        .graphicsLayer { scaleX = if (lastCapturedWithFrontLens.value) -1f else 1f }
                        .clickable { if (!awaitingThumbnailUnlockAfterCapture.value) onThumbnailClick(bitmap) }
                )
            }
            Button(onClick = {
                if (claimCapture()) {
                    // Set before launching, so taps and thumbnail clicks are blocked from the
                    // click itself, not only once the coroutine runs.
                    awaitingThumbnailUnlockAfterCapture.value = true
                    scope.launch(
                        block = CapturePhotoDuringPreview(
                            controller, onPhotoCaptureEngaged, singleCaptureModeEnabled, onImageCaptured,
                            onPhotoCaptureFailed, currentCameraLens, showShutterFlash, shutterEffectTrigger,
                            lastCapturedBitmap, lastCapturedWithFrontLens, hasClaimedSingleCapture,
                            awaitingThumbnailUnlockAfterCapture
                        )
                    )
                }
            }) { Text("Shutter") }
            // Stopping needs no claim, so a recording can always be ended. The label reads
            // isRecording, which is snapshot state, so the label flips when recording starts or
            // stops.
            Button(onClick = {
                if (controller.isRecording) {
                    controller.stopRecording()
                } else if (claimCapture()) {
                    controller.startRecording()
                }
            }) { Text(if (controller.isRecording) "Stop" else "Record") }
        }
    }
}

/** Runs the controller's preview while shown, draws its frames and hands taps on to it. */
@Composable
fun CameraPreview(controller: CameraController, modifier: Modifier = Modifier) {
    // runPreview loops until cancelled, so frames are grabbed only while this composable is shown.
    LaunchedEffect(controller) { controller.runPreview() }
    Box(
        modifier.background(Color.Black).pointerInput(controller) {
            // Because a double-tap handler is set, a single tap is reported only after the
            // double-tap timeout passes.
            detectTapGestures(
                onDoubleTap = { controller.handlePreviewDoubleTap() },
                onTap = { controller.handlePreviewTap(it) }
            )
        }
    ) {
        // previewFrame is snapshot state, so each new frame recomposes the image; the black
        // background shows until the first frame arrives.
        controller.previewFrame?.let { Image(it, contentDescription = "Camera preview", Modifier.fillMaxSize()) }
    }
}
