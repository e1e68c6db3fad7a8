/*
 * Adds one note group to a lazy list as a header row followed by one row per note. The header
 * reports the group id when clicked, and each note row shows or hides with the group's isExpanded
 * flag. The header does not change isExpanded itself, so rows only animate when a noteGroup with a
 * different flag is passed in. Each note row's corner shape and divider depend on its position in
 * the group.
 */
package com.quadaro.notes.features.note.list.components

import actions.ToolbarAction
import app.note.visual.NoteGroupVisual
import app.note.visual.NoteVisual

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.quadaro.notes.ui.components.AnimatedChevron
import com.quadaro.notes.ui.components.AnimatedVisibilityContent
import com.quadaro.notes.ui.components.ItemDivider
import com.quadaro.notes.ui.components.ItemTitle
import com.quadaro.notes.ui.theme.MeisterTheme

fun LazyListScope.ExpandableNoteGroupItem(
    noteGroup: NoteGroupVisual,
    onNoteGroupClicked: (Long) -> Unit,
    onNoteClicked: (String) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
) {
    // The header is keyed by the group id, so that id must not clash with any other key in the
    // same lazy list.
    item(key = noteGroup.id) {
        NoteGroupItem(noteGroup, onNoteGroupClicked)
    }

    // Every note is emitted as a list item whatever isExpanded is, and AnimatedVisibilityContent
    // decides whether it shows.
    itemsIndexed(noteGroup.noteVisuals) { index, noteVisual ->
        AnimatedVisibilityContent(isVisible = noteGroup.isExpanded) {
            ExpandedNoteItem(
                listSize = noteGroup.noteVisuals.size,
                index = index,
                note = noteVisual,
                onNoteClicked = onNoteClicked,
                onItemMenuAction = onItemMenuAction,
            )
        }
    }
}

@Composable
private fun NoteGroupItem(
    noteGroup: NoteGroupVisual,
    onNoteGroupClicked: (Long) -> Unit,
) {
    val contentColor = MeisterTheme.colors.onSurfaceVariant

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(MeisterTheme.shapes.small)
            .clickable { onNoteGroupClicked(noteGroup.id) }
            .padding(MeisterTheme.spacing.medium),
    ) {
        ItemTitle(
            text = noteGroup.name,
            modifier = Modifier
                .weight(1f)
                .padding(end = MeisterTheme.spacing.medium),
            style = MeisterTheme.typography.headlineSmall,
        )

        AnimatedChevron(
            isExpanded = noteGroup.isExpanded,
            tint = contentColor,
            onClick = { onNoteGroupClicked(noteGroup.id) }
        )
    }
}

@Composable
private fun ExpandedNoteItem(
    listSize: Int,
    index: Int,
    note: NoteVisual,
    onNoteClicked: (String) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
) {
    val lastIndex = listSize - 1

    // Only the outer corners of the first and last notes in the group are rounded.
    val shape = when {
        // The single-note case is checked first because index 0 is then also lastIndex, and the
        // row keeps all four corners.
        listSize == 1 -> MeisterTheme.shapes.small
        // With three notes, index 0 keeps only its top corners, index 2 keeps only its bottom
        // corners, and index 1 falls to RectangleShape.
        index == 0 -> MeisterTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize)
        index == lastIndex -> MeisterTheme.shapes.small.copy(topStart = ZeroCornerSize, topEnd = ZeroCornerSize)
        else -> RectangleShape
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clip(shape)
            .clickable { onNoteClicked(note.token) }
            .background(MeisterTheme.colors.surfaceContainerLow),
    ) {
        NoteItem(
            note = note,
            modifier = Modifier.alpha(alpha = if (note.isRestricted) 0.5f else 1f),
            onItemMenuAction = onItemMenuAction,
        )
        // The last row gets no divider, so the group ends on its rounded bottom edge.
        if (index != lastIndex) {
            ItemDivider(modifier = Modifier.align(Alignment.BottomStart).padding(start = 56.dp))
        }
    }
}
