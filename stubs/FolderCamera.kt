// Stand-in for the camera device, which this machine does not have. It serves the images of a
// folder (any PNG or JPEG files), in name order, one a frame, round and round; both lenses see the
// same images. Its grabFrame is what a CameraController takes as its frame grabber.
package stubs

import core.domain.camera.enums.CameraLens
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class FolderCamera(folder: File) {
    private val frames = folder.listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }
        .mapNotNull { ImageIO.read(it) }
    private var next = 0

    /** The next image of the folder, or null when the folder holds none. */
    @Synchronized
    fun grabFrame(lens: CameraLens): BufferedImage? =
        if (frames.isEmpty()) null else frames[next++ % frames.size]
}
