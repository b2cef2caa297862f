package core.domain.camera.scanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the QR code scan events of the source flow.
class QrScannerFilter(
    private val source: Flow<Any?>
) : Flow<Any?> {
    /**
     * The filter is cold: each collect starts a fresh collection of the source, and nothing is
     * read until collected.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Suspends until the source completes. The controller's events never complete, so this
        // runs until cancelled.
        source.collect(QrScannerFilterCollector<Any?>(collector))
    }
}
