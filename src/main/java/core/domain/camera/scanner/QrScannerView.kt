/*
 * Runs a camera preview and forwards the text of each QR code the controller reports to a
 * callback, ignoring the controller's other events.
 */
package core.domain.camera.scanner

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import core.domain.camera.compose.CameraPreview
import core.domain.camera.controller.CameraController
import core.domain.camera.state.CameraKEvent

/** The camera preview with [overlay] on top; hands the text of each QR code seen to [onQrCodeScanned]. */
@Composable
fun QrScannerView(
    controller: CameraController,
    onQrCodeScanned: (String) -> Unit,
    modifier: Modifier = Modifier,
    overlay: @Composable () -> Unit = ComposableSingletons.defaultOverlay
) {
    // Lets the collector, started once per controller, always call the latest callback without
    // restarting.
    val currentOnQrCodeScanned by rememberUpdatedState(onQrCodeScanned)
    LaunchedEffect(controller) {
        // The cast relies on QrScannerFilter passing only QRCodeScanned events; any other event
        // would throw a ClassCastException.
        QrScannerFilter(controller.events)
            .collect { currentOnQrCodeScanned((it as CameraKEvent.QRCodeScanned).qrCode) }
    }
    Box(modifier) {
        CameraPreview(controller, Modifier.fillMaxSize())
        // Drawn after the preview, so it lies on top.
        overlay()
    }
}

/** A square viewfinder frame in the middle. */
@Composable
fun DefaultScannerOverlay() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A 200 dp square outline, centred by its parent's alignment.
        Box(Modifier.size(200.dp).border(3.dp, Color.White))
    }
}
