package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Dims the content while the device is offline.
 */
fun Modifier.applyOfflineMode(isOffline: Boolean): Modifier = if (isOffline) alpha(0.5f) else this
