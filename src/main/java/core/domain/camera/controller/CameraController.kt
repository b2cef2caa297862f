package core.domain.camera.controller

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import core.domain.camera.enums.CameraLens
import core.domain.camera.enums.FlashMode
import core.domain.camera.result.ImageCaptureResult
import core.domain.camera.state.CameraKEvent
import core.domain.camera.video.VideoCaptureResult
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * The desktop camera controller. [grabFrame] is the camera device's frame grabber: it returns the
 * current frame of a lens, or null when the device has none.
 */
class CameraController(private val grabFrame: (CameraLens) -> BufferedImage?) {
    /**
     * The photo capture reads null as OFF.
     */
    var flashMode: FlashMode? = FlashMode.OFF

    /**
     * Compose state, so the preview recomposes when the lens switches. Only toggleCameraLens
     * changes it.
     */
    var cameraLens by mutableStateOf(CameraLens.BACK)
        private set

    /** Asked with a tap's position; true keeps the tap from [onPreviewTapListener]. */
    var shouldSuppressTapToFocus: ((Offset) -> Boolean)? = null
    var onPreviewTapListener: ((Offset) -> Unit)? = null
    var onPreviewDoubleTapListener: (() -> Unit)? = null

    /**
     * There is no replay, so events emitted while nothing collects are lost. tryEmit never
     * suspends the emitter.
     */
    private val mutableEvents = MutableSharedFlow<CameraKEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<CameraKEvent> = mutableEvents.asSharedFlow()

    /** The latest preview frame, null until the first one arrives. */
    var previewFrame by mutableStateOf<ImageBitmap?>(null)
        private set

    var isRecording by mutableStateOf(false)
        private set

    private var recordingFile: File? = null
    private var recordingStream: OutputStream? = null
    private var recordedFrames = 0

    fun toggleCameraLens() {
        cameraLens = if (cameraLens == CameraLens.BACK) CameraLens.FRONT else CameraLens.BACK
    }

    /**
     * Grabs a frame about every 100 ms until cancelled: publishes it as [previewFrame], emits the
     * QR code found in it, and appends it to the running recording.
     */
    suspend fun runPreview() {
        while (true) {
            // The lens and the recording flag are read once per loop, before switching to IO.
            val lens = cameraLens
            val recording = isRecording
            val frame = withContext(Dispatchers.IO) {
                // QR decoding and JPEG encoding run off the caller's thread. A JPEG is made only
                // while recording.
                grabFrame(lens)?.let { Triple(it, decodeQrCode(it), if (recording) it.toJpeg() else null) }
            }
            if (frame != null) {
                previewFrame = frame.first.toComposeImageBitmap()
                frame.second?.let { mutableEvents.tryEmit(CameraKEvent.QRCodeScanned(it)) }
                val stream = recordingStream
                // Both checks are needed. A frame grabbed before Stop can carry JPEG bytes after
                // the stream has been closed and nulled.
                if (frame.third != null && stream != null) {
                    // Frames are written back to back with no container, so the file is a plain
                    // sequence of JPEGs.
                    stream.write(frame.third)
                    recordedFrames++
                }
            }
            // Pausing 100 ms caps the rate at about 10 frames a second, plus the grab time.
            delay(100)
        }
    }

    /** Writes the current frame to a JPEG temp file; Error when the device gives no frame. */
    suspend fun takePictureToFile(): ImageCaptureResult = withContext(Dispatchers.IO) {
        try {
            // A missing frame becomes an IOException, so it is returned as Error just like a write
            // failure.
            val frame = grabFrame(cameraLens) ?: throw IOException("The camera gave no frame")
            // A new uniquely named file is made for each photo. Nothing here deletes it.
            val file = File.createTempFile("photo_", ".jpg")
            file.writeBytes(frame.toJpeg())
            ImageCaptureResult.Success(file.absolutePath, frame.toComposeImageBitmap())
        } catch (e: IOException) {
            ImageCaptureResult.Error(e)
        }
    }

    /** Starts appending the preview's frames, as JPEGs, to a new `.mjpeg` temp file. */
    fun startRecording() {
        // A second start while recording is ignored and emits no event.
        if (isRecording) return
        val file = File.createTempFile("video_", ".mjpeg")
        recordingFile = file
        // The stream is buffered, so bytes are sure to reach the file only once stopRecording
        // closes it.
        recordingStream = file.outputStream().buffered()
        recordedFrames = 0
        isRecording = true
        mutableEvents.tryEmit(CameraKEvent.RecordingStarted)
    }

    /** Ends the recording; its result is Error when nothing was recording or no frame was written. */
    fun stopRecording() {
        val file = recordingFile
        // Closing flushes the buffered frames before the path is reported.
        recordingStream?.close()
        recordingFile = null
        recordingStream = null
        isRecording = false
        val result = when {
            file == null -> VideoCaptureResult.Error(IllegalStateException("Nothing is recording"))
            // Checked after file, so a repeated stop reports "Nothing is recording" even though
            // the old count remains.
            recordedFrames == 0 -> VideoCaptureResult.Error(IOException("No frame was recorded"))
            else -> VideoCaptureResult.Success(file.absolutePath)
        }
        mutableEvents.tryEmit(CameraKEvent.RecordingStopped(result))
    }

    /** Called for a tap on the preview. */
    fun handlePreviewTap(position: Offset) {
        // Only an explicit true suppresses the tap. A null check or a false result passes it on.
        if (shouldSuppressTapToFocus?.invoke(position) == true) return
        onPreviewTapListener?.invoke(position)
    }

    /** Called for a double tap on the preview. */
    fun handlePreviewDoubleTap() {
        onPreviewDoubleTapListener?.invoke()
    }
}

private fun decodeQrCode(image: BufferedImage): String? {
    // All pixels are read as packed ARGB ints with a row stride of width; a 32x24 frame gives 768
    // ints.
    val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
    val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))
    return try {
        QRCodeReader().decode(bitmap).text
    } catch (e: ReaderException) {
        null
    }
}

// JPEG holds no alpha, so the frame is drawn onto an opaque image first.
private fun BufferedImage.toJpeg(): ByteArray {
    val rgb = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    rgb.createGraphics().apply { drawImage(this@toJpeg, 0, 0, null) }.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(rgb, "jpg", it) }.toByteArray()
}
