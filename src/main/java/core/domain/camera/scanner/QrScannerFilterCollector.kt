/*
 * Forwards only CameraKEvent.QRCodeScanned values to the wrapped downstream collector, dropping
 * everything else.
 */
package core.domain.camera.scanner

import core.domain.camera.state.CameraKEvent
import kotlinx.coroutines.flow.FlowCollector

class QrScannerFilterCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value, null included, is discarded without reaching downstream.
        if (value is CameraKEvent.QRCodeScanned) {
            downstream.emit(value)
        }
    }
}
