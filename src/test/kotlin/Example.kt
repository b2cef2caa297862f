/*
 * Builds a desktop window showing the text field, scroll-to-edge buttons, camera preview and QR
 * scanner together, all fed from one folder of images. A status line shows the last photo path,
 * recording path and scanned code. On error it shows the result's text instead.
 */
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import core.domain.camera.compose.DefaultCameraPreview
import core.domain.camera.controller.CameraController
import core.domain.camera.result.ImageCaptureResult
import core.domain.camera.scanner.QrScannerView
import core.domain.camera.video.VideoCaptureResult
import core.presentation.component.scrolltoedgebutton.ScrollTarget
import core.presentation.component.scrolltoedgebutton.ScrollToEdgeButton
import core.presentation.component.textfield.CustomTextField
import java.io.File
import stubs.FolderCamera

/** The example: the library's components in one window; args[0] is a folder of images. */
fun main(args: Array<String>) {
    // Stops with an IllegalStateException when no folder is given.
    val folder = File(args.firstOrNull() ?: error("Name a folder of PNG or JPEG images"))
    val photoController = CameraController(FolderCamera(folder)::grabFrame)
    // Each controller has its own FolderCamera, so the preview and the scanner grab frames
    // independently.
    val scannerController = CameraController(FolderCamera(folder)::grabFrame)
    application {
        Window(::exitApplication, rememberWindowState(size = DpSize(1200.dp, 700.dp)), title = "Components") {
            MaterialTheme {
                var text by remember { mutableStateOf("") }
                var photo by remember { mutableStateOf("none") }
                var recording by remember { mutableStateOf("none") }
                var qrCode by remember { mutableStateOf("none") }
                Column(Modifier.padding(16.dp)) {
                    Text("Photo: $photo | Recording: $recording | QR code: $qrCode")
                    // Shows "Required" while the field is empty and no error once text is typed.
                    CustomTextField(text, { text = it }, errorState = if (text.isEmpty()) "Required" else null)
                    Row {
                        val listState = rememberLazyListState()
                        // The list and both buttons share this Box, which pins each button to a
                        // corner. Each button shows only while the list is scrolled away from its
                        // edge.
                        Box(Modifier.width(200.dp).fillMaxHeight()) {
                            LazyColumn(state = listState) { items(100) { Text("Item $it", Modifier.padding(12.dp)) } }
                            ScrollToEdgeButton(listState, ScrollTarget.Top, Modifier.align(Alignment.TopEnd))
                            ScrollToEdgeButton(listState, ScrollTarget.Bottom, Modifier.align(Alignment.BottomEnd))
                        }
                        // With weight, the preview and the scanner split the row width left after
                        // the 200 dp list equally. An Error result is shown through its data-class
                        // string.
                        DefaultCameraPreview(
                            photoController,
                            onImageCaptured = {
                                photo = if (it is ImageCaptureResult.Success) it.filePath else "$it"
                            },
                            modifier = Modifier.weight(1f).fillMaxHeight().padding(horizontal = 8.dp),
                            onRecordingStopped = {
                                recording = if (it is VideoCaptureResult.Success) it.filePath else "$it"
                            }
                        )
                        QrScannerView(scannerController, { qrCode = it }, Modifier.weight(1f).fillMaxHeight())
                    }
                }
            }
        }
    }
}
