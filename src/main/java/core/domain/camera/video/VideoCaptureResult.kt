package core.domain.camera.video

/** The outcome of a recording. */
sealed class VideoCaptureResult {
    /** The recording was written to [filePath]. */
    data class Success(val filePath: String) : VideoCaptureResult()

    /**
     * Holds IllegalStateException when nothing was recording and IOException when no frame was
     * written.
     */
    data class Error(val exception: Exception) : VideoCaptureResult()
}
