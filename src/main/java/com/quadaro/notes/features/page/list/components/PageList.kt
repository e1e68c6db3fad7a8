/*
 * Shows a note and its pages as one scrolling list: a clickable header row for the note, then each
 * top-level page, then nested sub-pages. ExpandablePageItems calls itself to walk the page tree,
 * and deeper pages get more start padding. The three callbacks are passed down unchanged to every
 * PageItem and NoteItem, so every row at every depth reports to the same handlers.
 */
package com.quadaro.notes.features.page.list.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import actions.ToolbarAction
import app.note.visual.NoteVisual
import com.quadaro.notes.features.note.list.components.NoteItem
import com.quadaro.notes.ui.components.AnimatedVisibilityContent
import com.quadaro.notes.ui.components.ItemDivider
import com.quadaro.sharedUi.unit.LocalSpacing

/**
 * Renders the children of one page, recursing into any child that has pages of its own.
 */
@Composable
private fun ExpandablePageItems(
    page: NoteVisual,
    onPageClicked: (pageToken: String) -> Unit,
    onToggleCollapse: (Long) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
    depth: Int = 0
) {
    page.pages.forEach { subPage ->
        // Each nesting level is indented by a further 16dp
        val startPadding = depth * 16
        // Each child's block hangs on its parent's isExpanded, and the recursive call sits inside
        // that block, so collapsing a page hides its whole subtree.
        AnimatedVisibilityContent(isVisible = page.isExpanded) {
            Column {
                PageItem(
                    page = subPage,
                    onPageClicked = onPageClicked,
                    onToggleCollapse = onToggleCollapse,
                    onItemMenuAction = onItemMenuAction,
                    modifier = Modifier.padding(start = startPadding.dp)
                )
                if (subPage.hasPages) {
                    // A grandchild of a top-level page gets depth 2, so it is indented 32dp.
                    ExpandablePageItems(subPage, onPageClicked, onToggleCollapse, onItemMenuAction, depth + 1)
                }
            }
        }
    }
}

@Composable
fun PageList(
    noteVisual: NoteVisual,
    onPageClicked: (pageToken: String) -> Unit,
    onToggleCollapse: (Long) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = LocalSpacing.current

    LazyColumn(modifier = modifier.testTag("PageList")) {
        item {
            // The header row is the note itself, and clicking it sends the note's own token
            // through the same onPageClicked used for pages.
            NoteItem(
                note = noteVisual,
                modifier = Modifier
                    .clickable {
                        onPageClicked(noteVisual.token)
                    }
                    .padding(start = 39.dp)
                    .padding(vertical = spacing.small),
                onItemMenuAction = onItemMenuAction,
            )
            ItemDivider()
        }
        items(items = noteVisual.pages) { page ->
            PageItem(
                page = page,
                onPageClicked = onPageClicked,
                onToggleCollapse = onToggleCollapse,
                onItemMenuAction = onItemMenuAction
            )
            if (page.hasPages) {
                // Starting at depth 1 gives the first nested level 16dp of padding, while
                // top-level PageItems get none. The nested rows are built inside this one lazy
                // item, not as separate lazy items.
                ExpandablePageItems(page, onPageClicked, onToggleCollapse, onItemMenuAction, depth = 1)
            }
        }
    }
}
