/*
 * Holds one shared, no-op composable lambda that can be reused as empty content.
 */
package core.domain.camera.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  // Empty composable content
  val emptyContent: @Composable () -> Unit = {}
}
