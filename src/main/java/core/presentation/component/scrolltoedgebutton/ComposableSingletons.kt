/*
 * Provides two composable lambdas that draw the scroll-to-edge button's icon, an up arrow and a
 * down arrow. Each lambda calls a private composable that builds a CustomIconButton. That button's
 * icon size comes from the theme's scrollToEdgeButton entry, and its own onClick does nothing.
 */
package core.presentation.component.scrolltoedgebutton

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import core.presentation.component.CustomIconButton
import core.presentation.theme.LocalComponentTheme
import global.deveng.deveng_core.generated.resources.Res
import global.deveng.deveng_core.generated.resources.shared_ic_angle_down
import global.deveng.deveng_core.generated.resources.shared_ic_angle_up

object ComposableSingletons {

    /**
     * Created once when the object loads, so every caller gets the same lambda instance.
     */
    internal val scrollUpIcon: @Composable () -> Unit = {
        ScrollUpButtonContent()
    }

    internal val scrollDownIcon: @Composable () -> Unit = {
        ScrollDownButtonContent()
    }

    /**
     * This and the down variant differ only in the drawable they pass.
     */
    @Composable
    private fun ScrollUpButtonContent() {
        CustomIconButton(
            iconModifier = Modifier.size(LocalComponentTheme.current.scrollToEdgeButton.iconSize),
            icon = Res.drawable.shared_ic_angle_up,
            contentDescription = "",
            onClick = {}
        )
    }

    @Composable
    private fun ScrollDownButtonContent() {
        CustomIconButton(
            iconModifier = Modifier.size(LocalComponentTheme.current.scrollToEdgeButton.iconSize),
            icon = Res.drawable.shared_ic_angle_down,
            contentDescription = "",
            onClick = {}
        )
    }
}
