/*
 * Checks CustomTextField in a Compose test rule. Typed text reaches the callback, and the error
 * text appears and disappears with errorState. A preview with an error and a trailing icon also
 * renders.
 */
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import core.presentation.component.textfield.CustomTextField
import core.presentation.component.textfield.ComposableSingletons
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class CustomTextFieldTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun typingReportsTheTextAndErrorStateShowsUnderTheField() {
        val edits = mutableListOf<String>()
        // Held in snapshot state, so changing it later recomposes the content.
        val error = mutableStateOf<String?>("Required")
        rule.setContent {
            // The value stays empty because the test only records edits, so typing "abc" gives one
            // callback with the whole string.
            CustomTextField("", { edits += it }, Modifier.testTag("field"), errorState = error.value)
        }
        rule.onNodeWithText("Required").assertExists()
        rule.onNodeWithTag("field").performTextInput("abc")
        rule.runOnIdle { assertEquals(listOf("abc"), edits) }
        error.value = null
        // The finder waits for idle, so the recomposition after clearing the error has run.
        rule.onNodeWithText("Required").assertDoesNotExist()
    }

    @Test
    fun errorAndIconPreviewRenders() {
        val preview = ComposableSingletons.errorAndTrailingIconPreview as @Composable () -> Unit
        rule.setContent { preview() }
        rule.onNodeWithText("test").assertExists()
        rule.onNodeWithText("Error message").assertExists()
        // Searches the unmerged tree, so a node with the Image role nested in the field is found.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image), useUnmergedTree = true).assertExists()
    }
}
