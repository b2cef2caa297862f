package core.domain.camera.enums

/** Which camera of the device the preview and captures use. */
enum class CameraLens {
    /**
     * A double tap switches between the two lenses. Front-lens photos show mirrored in the
     * thumbnail.
     */
    FRONT,
    BACK
}
