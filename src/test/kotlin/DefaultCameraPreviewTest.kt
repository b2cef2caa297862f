/*
 * Drives DefaultCameraPreview with a controller whose frames come from a settable field, and
 * records every callback in calls, in order. Captures and recording events complete off the UI
 * thread, so each step waits for a given number of calls.
 */
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import core.domain.camera.compose.DefaultCameraPreview
import core.domain.camera.controller.CameraController
import core.domain.camera.enums.CameraLens
import core.domain.camera.result.ImageCaptureResult
import core.domain.camera.video.VideoCaptureResult
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class DefaultCameraPreviewTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A 32 by 24 image filled red, used as the camera frame.
     */
    private val red = BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB).apply {
        createGraphics().apply { color = Color.RED; fillRect(0, 0, 32, 24) }.dispose()
    }
    /**
     * Setting it to null makes every grab return no frame, so captures fail.
     */
    private var frame: BufferedImage? = red
    private var grabs = 0
    /**
     * Counts grabs, so tests can wait for the preview loop to advance.
     */
    private val controller = CameraController { grabs++; frame }
    private val calls = mutableListOf<Any>()
    /**
     * Setting it to false removes the preview from composition and runs its dispose cleanup.
     */
    private val shown = mutableStateOf(true)

    private fun show(singleCaptureModeEnabled: Boolean = false) = rule.setContent {
        if (shown.value) DefaultCameraPreview(
            controller, { calls += it }, Modifier.testTag("camera"), singleCaptureModeEnabled,
            onPhotoCaptureEngaged = { calls += "engaged" },
            onRecordingStarted = { calls += "started" },
            onRecordingStopped = { calls += it }
        )
    }

    private fun click(label: String, callsAfter: Int) {
        rule.onNodeWithText(label).performClick()
        rule.waitUntil(5000) { calls.size == callsAfter }
    }

    @Test
    fun shutterCapturesTheFrameAndShowsItAsThumbnail() {
        show()
        // A successful shutter adds "engaged" and then the result, giving two calls.
        click("Shutter", 2)
        assertEquals("engaged", calls[0])
        // Reads the centre pixel of the saved JPEG; lossy compression is why the red check uses
        // ranges.
        val pixel = Color(ImageIO.read(File((calls[1] as ImageCaptureResult.Success).filePath)).getRGB(16, 12))
        assertTrue(pixel.red > 200 && pixel.green < 60 && pixel.blue < 60)
        rule.onNodeWithContentDescription("Last capture").assertExists()

        frame = null
        click("Shutter", 4)
        assertTrue(calls[3] is ImageCaptureResult.Error)
        rule.onNodeWithContentDescription("Last capture").assertDoesNotExist()
    }

    @Test
    fun recordingWritesTheFramesAndStopWithoutRecordingFails() {
        show()
        click("Record", 1)
        val grabsAtStart = grabs
        // Three more grabs give the preview loop time to append frames to the recording.
        rule.waitUntil(5000) { grabs >= grabsAtStart + 3 }
        click("Stop", 2)
        val video = File((calls[1] as VideoCaptureResult.Success).filePath).readBytes()
        // The file starts with a JPEG start-of-image marker, so frames were written.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), video.take(2))

        // A second stop with nothing recording must report an Error.
        rule.runOnIdle { controller.stopRecording() }
        rule.waitUntil(5000) { calls.size == 3 }
        assertTrue(calls[2] is VideoCaptureResult.Error)
    }

    @Test
    fun singleCaptureIsFreedOnlyByAFailureAndDisposeClearsTheListeners() {
        frame = null
        show(singleCaptureModeEnabled = true)
        // The first capture fails for lack of a frame, yet the next one succeeds, so a failure
        // frees the single capture.
        click("Shutter", 2)
        frame = red
        click("Shutter", 4)
        rule.onNodeWithText("Shutter").performClick()
        // After a successful single capture, both buttons are ignored and the count stays at four.
        rule.onNodeWithText("Record").performClick()
        rule.runOnIdle { assertEquals(4, calls.size) }

        rule.onNodeWithTag("camera").performTouchInput { doubleClick() }
        // The double tap goes through the installed listener and toggles the lens from BACK to
        // FRONT.
        rule.runOnIdle { assertEquals(CameraLens.FRONT, controller.cameraLens) }

        shown.value = false
        rule.runOnIdle {
            assertNull(controller.shouldSuppressTapToFocus)
            assertNull(controller.onPreviewTapListener)
            assertNull(controller.onPreviewDoubleTapListener)
        }
    }
}
