package core.domain.camera.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The object holds one shared lambda instance, so every use of this overlay reuses it instead of
 * allocating a new one.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {

    // Shared overlay content: the default scanner overlay with every parameter left at its default.
    internal val defaultOverlay: @Composable () -> Unit =
        composableLambdaInstance(-1312392933, false, @Composable {
            // The lambda takes no arguments, so it captures nothing and can safely be reused.
            DefaultScannerOverlay()
        }) as @Composable () -> Unit
}
