/*
 * Puts a drawable resource inside a Material icon button. modifier shapes the button and its click
 * area, while iconModifier applies to the icon alone.
 */
package core.presentation.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/** An icon button that draws [icon] and calls [onClick] when clicked. */
@Composable
fun CustomIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    icon: DrawableResource,
    contentDescription: String,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // painterResource loads the drawable through the Compose resources library.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = iconModifier
        )
    }
}
