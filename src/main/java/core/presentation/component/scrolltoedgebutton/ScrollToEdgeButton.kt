package core.presentation.component.scrolltoedgebutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Shown while the list is scrolled more than [threshold] away from [target]; a click scrolls the
 * list to that edge.
 */
@Composable
fun ScrollToEdgeButton(
    listState: LazyListState,
    target: ScrollTarget,
    modifier: Modifier = Modifier,
    threshold: Dp = 100.dp
) {
    val isScrolledAway by rememberIsScrolledAwayFromEdge(listState, target, threshold)
    // Remembered while the button is hidden too, so hiding it does not cancel the scroll.
    val scope = rememberCoroutineScope()
    // Returning early leaves nothing composed, so the button takes no space while hidden.
    if (!isScrolledAway) return
    Box(modifier) {
        when (target) {
            ScrollTarget.Top -> ComposableSingletons.scrollUpIcon()
            ScrollTarget.Bottom -> ComposableSingletons.scrollDownIcon()
        }
        // The icon's own button does nothing, so the click is taken by a layer above it.
        Box(
            Modifier.matchParentSize().clickable {
                // Each click launches a new action, so repeated clicks start the scroll again.
                scope.launch(block = ScrollToEdgeAction(target, listState))
            }
        )
    }
}
