package controls

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable

/**
 * The app's checkbox: the Material checkbox with the app's defaults.
 */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
) {
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
}
