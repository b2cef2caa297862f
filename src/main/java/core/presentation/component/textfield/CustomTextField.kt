package core.presentation.component.textfield

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A single-line text field; while [errorState] is not null it shows its error style with the
 * [errorState] text under it.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorState: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Even a blank message counts as an error; only null clears it. With singleLine, Enter inserts
    // no newline.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        trailingIcon = trailingIcon,
        isError = errorState != null,
        supportingText = errorState?.let { message -> { Text(message) } }
    )
}
