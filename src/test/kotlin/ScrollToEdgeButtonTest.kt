/*
 * Drives two ScrollToEdgeButton instances over one shared LazyListState and checks that each is
 * absent at its own edge and, when clicked, scrolls the list to that edge. The item count lives in
 * a mutable state, so the last step can shrink the list and recompose without a second setContent.
 */
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.unit.dp
import core.presentation.component.scrolltoedgebutton.ScrollTarget
import core.presentation.component.scrolltoedgebutton.ScrollToEdgeButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ScrollToEdgeButtonTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun buttonsShowAwayFromTheirEdgeAndScrollBackToIt() {
        val listState = LazyListState()
        val count = mutableStateOf(100)
        rule.setContent {
            // At 50dp per item the 400dp box shows eight items, so 100 items overflow it and 3
            // items do not.
            Box(Modifier.size(200.dp, 400.dp)) {
                LazyColumn(Modifier.testTag("list"), state = listState) {
                    items(count.value) { Text("Item $it", Modifier.height(50.dp)) }
                }
                ScrollToEdgeButton(listState, ScrollTarget.Top, Modifier.testTag("top"))
                ScrollToEdgeButton(listState, ScrollTarget.Bottom, Modifier.align(Alignment.BottomEnd).testTag("bottom"))
            }
        }
        rule.onNodeWithTag("top").assertDoesNotExist()
        rule.onNodeWithTag("bottom").performClick()
        // runOnIdle waits until the compose rule is idle before reading layout info; index 99 is
        // the last of the 100 items.
        rule.runOnIdle { assertEquals(99, listState.layoutInfo.visibleItemsInfo.last().index) }
        rule.onNodeWithTag("bottom").assertDoesNotExist()

        rule.onNodeWithTag("list").performScrollToIndex(50)
        rule.onNodeWithTag("top").performClick()
        rule.runOnIdle { assertEquals(0, listState.firstVisibleItemIndex) }
        rule.onNodeWithTag("top").assertDoesNotExist()

        // Three items take 150dp, less than the 400dp box, so the list cannot scroll and neither
        // button is expected to appear.
        count.value = 3
        rule.onNodeWithTag("top").assertDoesNotExist()
        rule.onNodeWithTag("bottom").assertDoesNotExist()
    }
}
