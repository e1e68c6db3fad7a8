/*
 * Lays out a padded, vertically centred row in which the title takes all width the trailing slot
 * leaves, so any trailing content ends up at the end edge.
 */
package header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.MeisterTheme

/**
 * A card's title row: the title on the start side, then the optional trailing content.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    // The caller's modifier comes first, so its size or click handling wraps the medium horizontal
    // padding.
    Row(modifier.padding(horizontal = MeisterTheme.spacing.medium), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f measures the trailing content first and gives the title the remaining width.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MeisterTheme.typography.bodyBold,
            color = MeisterTheme.colors.text.primary,
        )
        // Run with the row as receiver so trailing content can use RowScope modifiers; when null,
        // the title fills the row alone.
        trailing?.invoke(this)
    }
}
