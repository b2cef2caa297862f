/*
 * The flash settings that a CameraController's flashMode can hold.
 */
package core.domain.camera.enums

enum class FlashMode {
    ON,
    OFF,
    AUTO
}
