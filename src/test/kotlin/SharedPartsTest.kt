/*
 * Checks the resource lists under Res and that CustomIconButton forwards a click to its onClick.
 * The resource test reads each listed drawable and font by its key, so a listed file that cannot
 * be read, or a changed count, fails it.
 */
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import core.presentation.component.CustomIconButton
import global.deveng.deveng_core.generated.resources.Res
import global.deveng.deveng_core.generated.resources.allDrawableResources
import global.deveng.deveng_core.generated.resources.allFontResources
import global.deveng.deveng_core.generated.resources.shared_ic_angle_up
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class SharedPartsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun everyNamedDrawableAndFontIsFound() = runBlocking {
        // These counts are exact, so adding or removing a drawable or font means updating these
        // numbers.
        assertEquals(3, Res.allDrawableResources.size)
        assertEquals(4, Res.allFontResources.size)
        // Paths assume every drawable is a .png and every font a .ttf; readBytes is suspending,
        // hence runBlocking.
        Res.allDrawableResources.keys.forEach { assertTrue(Res.readBytes("drawable/$it.png").isNotEmpty()) }
        Res.allFontResources.keys.forEach { assertTrue(Res.readBytes("font/$it.ttf").isNotEmpty()) }
    }

    @Test
    fun iconButtonClickRunsOnClick() {
        var clicks = 0
        rule.setContent {
            CustomIconButton(icon = Res.drawable.shared_ic_angle_up, contentDescription = "Up", onClick = { clicks++ })
        }
        rule.onNodeWithContentDescription("Up").performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }
}
