/*
 * Checks that QrScannerView passes decoded QR text to its callback and that recording events never
 * reach it.
 */
import androidx.compose.ui.test.junit4.createComposeRule
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import core.domain.camera.controller.CameraController
import core.domain.camera.scanner.QrScannerView
import java.awt.image.BufferedImage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class QrScannerViewTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun scannedCodesReachTheCallbackAndNothingElseDoes() {
        val matrix = QRCodeWriter().encode("made by the test", BarcodeFormat.QR_CODE, 200, 200)
        val code = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // Sets modules black and the rest white, indexing the matrix by column then row.
        for (x in 0 until 200) for (y in 0 until 200) code.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // Every pixel starts at zero, so this frame is all black and holds no code.
        val blank = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // A local var captured by the controller's lambda, so reassigning it changes what the next
        // grab returns.
        var frame = code
        var grabs = 0
        val controller = CameraController { grabs++; frame }
        val scanned = mutableListOf<String>()
        rule.setContent { QrScannerView(controller, { scanned += it }) }

        rule.waitUntil(5000) { scanned.isNotEmpty() }
        assertEquals("made by the test", scanned.first())

        // Two grabs after the switch, every frame with the code has been handled.
        frame = blank
        val grabsAtSwitch = grabs
        rule.waitUntil(5000) { grabs >= grabsAtSwitch + 2 }
        rule.runOnIdle {
            scanned.clear()
            // Start and stop emit recording events on the same flow that carries scanned codes.
            controller.startRecording()
            controller.stopRecording()
        }
        val grabsAtClear = grabs
        rule.waitUntil(5000) { grabs >= grabsAtClear + 3 }
        // After three more blank grabs the list is still empty, so neither recording events nor
        // stale codes arrived.
        rule.runOnIdle { assertEquals(emptyList<String>(), scanned) }
    }
}
