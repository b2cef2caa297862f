package core.domain.camera.result

import androidx.compose.ui.graphics.ImageBitmap

/** The outcome of taking a photo. */
sealed class ImageCaptureResult {
    /** The photo was written to [filePath]; [bitmap] holds the same picture. */
    data class Success(val filePath: String, val bitmap: ImageBitmap) : ImageCaptureResult()

    /**
     * Only IO failures end up here, and a missing frame is reported as an IOException.
     */
    data class Error(val exception: Exception) : ImageCaptureResult()
}
