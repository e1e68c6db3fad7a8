package components

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows content with a count badge; no badge while the count is zero.
 */
@Composable
fun BadgeCount(count: Long, content: @Composable () -> Unit) {
    BadgedBox(
        badge = {
            if (count > 0) {
                Badge { Text(count.toString()) }
            }
        },
    ) {
        content()
    }
}
