package core.presentation.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the scroll-to-edge button. */
data class ScrollToEdgeButtonTheme(val iconSize: Dp = 32.dp)

/** Theme values that the library's components read. */
data class ComponentTheme(val scrollToEdgeButton: ScrollToEdgeButtonTheme = ScrollToEdgeButtonTheme())

/**
 * Static, so changing the provided theme recomposes everything beneath it. Without a provider the
 * defaults apply.
 */
val LocalComponentTheme = staticCompositionLocalOf { ComponentTheme() }
