/*
 * Animates a lazy list to its first or last item, and is packaged as a suspending function object
 * that takes a coroutine scope.
 */
package core.presentation.component.scrolltoedgebutton

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToEdgeAction(
    private val target: ScrollTarget,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val targetIndex = when (target) {
            ScrollTarget.Top -> 0
            // With an empty list, count minus one is -1, so the index is clamped to 0.
            ScrollTarget.Bottom -> (listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
        }
        listState.animateScrollToItem(targetIndex)
    }
}
