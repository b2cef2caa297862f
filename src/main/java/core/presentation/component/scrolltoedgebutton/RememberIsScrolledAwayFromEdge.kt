/*
 * Exposes, as Compose state, whether a lazy list has scrolled more than a threshold away from its
 * top or bottom edge. The threshold is turned into pixels with the current density. A
 * derivedStateOf is remembered against the list state, target and pixel threshold, so it is
 * rebuilt only when one of them changes. Readers recompose only when the Boolean result flips.
 */
package core.presentation.component.scrolltoedgebutton

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun rememberIsScrolledAwayFromEdge(
    listState: LazyListState,
    target: ScrollTarget,
    threshold: Dp
): State<Boolean> {
    val density = LocalDensity.current
    // Keying on whole pixels rather than Dp lets a density change rebuild the derived state.
    val thresholdPx = with(density) { threshold.roundToPx() }

    return remember(listState, target, thresholdPx) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // When nothing is laid out or visible, the result is false for both targets.
            val firstVisibleItem = layoutInfo.visibleItemsInfo.firstOrNull()
                ?: return@derivedStateOf false
            val totalItems = layoutInfo.totalItemsCount

            if (totalItems == 0) return@derivedStateOf false

            // Distances are estimated assuming every item has the size of the first visible one
            val itemSize = firstVisibleItem.size
            val firstVisibleIndex = listState.firstVisibleItemIndex
            val firstVisibleOffset = listState.firstVisibleItemScrollOffset
            // For example, index 5 with 100px items and a 30px offset gives 5*100+30 = 530px from
            // the top, so a 200px threshold makes Top true.
            val scrolledPx = firstVisibleIndex * itemSize + firstVisibleOffset

            when (target) {
                ScrollTarget.Top -> scrolledPx > thresholdPx

                ScrollTarget.Bottom -> {
                    // This is the viewport's extent along the scroll axis.
                    val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
                    val contentHeight = totalItems * itemSize
                    // Continuing the example, 20 items give 2000px of content, and an 800px
                    // viewport leaves 2000-530-800 = 670px, so Bottom is also true.
                    val remainingPx = contentHeight - scrolledPx - viewportHeight
                    remainingPx > thresholdPx
                }
            }
        }
    }
}
