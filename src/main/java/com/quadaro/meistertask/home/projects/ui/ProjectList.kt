/*
 * Renders a searchable, scrolling list of collapsible project groups, the projects inside them and
 * an optional upgrade card. ProjectList walks the flat listItems and emits lazy items through the
 * LazyListScope extensions projectGroup, project and projectLimitNagger. Projects appear only
 * inside expanded groups, never as top-level entries. The query text lives in the private
 * SearchBar and is pushed out through onFilterProject on every keystroke, so any filtering happens
 * in the caller. Group expansion and selection are read from the data passed in, so a click only
 * has a visible effect once the caller supplies updated items.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import theme.MeisterTheme
import tokens.toColor
import modifiers.bottomBorderIfNeeded
import com.quadaro.meistertask.home.R
import com.quadaro.shared.model.ui.icon.Icon

import projectlist.Project2
import projectlist.ProjectGroup2
import projectlist.ProjectListItem

/**
 * Shows the ExpandMore chevron pointing down at 0° when expanded and turned -90°
 * (counterclockwise, pointing right) when collapsed, animating between the two over 300 ms
 * whenever isExpanded changes.
 */
@Composable
private fun ExpandableArrowIcon(
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 0f else -90f,
        animationSpec = tween(durationMillis = 300)
    )
    Icon(
        imageVector = Icons.Default.ExpandMore,
        contentDescription = null,
        modifier = modifier.rotate(rotation),
        tint = MeisterTheme.colors.subheadline.default.strong.toColor()
    )
}

/**
 * The 32 dp size is applied before the circular clip, so every project icon is cut to a 16
 * dp-radius circle, whatever the shape of its source.
 */
@Composable
private fun ProjectIcon(
    icon: Icon,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    Icon(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape),
        icon = icon,
        contentDescription = contentDescription,
    )
}

/**
 * A decorative checkmark with no content description, used in the trailing slot of the row whose
 * id equals selectedProjectId.
 */
@Composable
private fun ProjectSelectedIcon(
    modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * Uses Image rather than Icon, so the drawable keeps its own colours and is not tinted; it is
 * fixed at 20 dp.
 */
@Composable
private fun ProjectSyncIcon(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = R.drawable.ic_project_sync),
        contentDescription = null,
        modifier = modifier.size(20.dp)
    )
}

/**
 * The tint comes from the caller; in project rows it is the same colour as the project name, so
 * the lock matches the text.
 */
@Composable
private fun ProjectPrivateIcon(
    modifier: Modifier = Modifier,
    tint: Color
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_private_project),
        contentDescription = stringResource(R.string.private_project_icon_description),
        modifier = modifier,
        tint = tint
    )
}

/**
 * A card with a centred title, message, a row of six feature icons and an upgrade button; its
 * container colour is the same background as the project rows.
 */
@Composable
private fun ProjectLimitNagger(
    modifier: Modifier = Modifier,
    onUpgrade: () -> Unit
) {
    Card(
        colors = CardDefaults.cardColors().copy(
            containerColor = MeisterTheme.colors.background.primary.default.toColor()
        ),
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .padding(MeisterTheme.padding.level4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.project_limit_nagger_title),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                style = MeisterTheme.typography.title3,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.project_limit_nagger_message),
                modifier = Modifier
                    .padding(start = MeisterTheme.padding.level2, end = MeisterTheme.padding.level2, top = MeisterTheme.padding.level3),
                color = MeisterTheme.colors.subheadline.default.strong.toColor(),
                textAlign = TextAlign.Center,
                style = MeisterTheme.typography.body
            )

            // spacedBy with CenterHorizontally puts level3 gaps between the icons and centres the
            // whole group, rather than stretching the icons across the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MeisterTheme.padding.level4),
                horizontalArrangement = Arrangement.spacedBy(MeisterTheme.padding.level3, Alignment.CenterHorizontally)
            ) {
                // The second positional argument of each Icon is its content description, taken
                // from the matching feature string.
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_1), stringResource(R.string.project_limit_feature_1))
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_2), stringResource(R.string.project_limit_feature_2))
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_3), stringResource(R.string.project_limit_feature_3))
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_4), stringResource(R.string.project_limit_feature_4))
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_5), stringResource(R.string.project_limit_feature_5))
                Icon(painter = painterResource(R.drawable.ic_project_limit_feature_6), stringResource(R.string.project_limit_feature_6))
            }

            // Only the button forwards to onUpgrade; the rest of the card does not respond to
            // clicks.
            Button(
                onClick = onUpgrade
            ) {
                Text(text = stringResource(R.string.project_limit_nagger_upgrade))
            }
        }
    }
}

/**
 * Adds one lazy item for a project. LazyColumn requires unique keys, so a project shown in the
 * recent group gets a different prefix: project 42 is keyed "RecentProject-42" there and
 * "Project-42" in its own group, letting both rows coexist.
 */
private fun LazyListScope.project(
    project: Project2,
    projectNameColor: Color,
    isRecent: Boolean,
    onProjectClick: (Project2) -> Unit,
    isLastInList: Boolean,
    selectedProjectId: Long?
) {
    val onClick = { onProjectClick(project) }

    // The contentType is shared by every project row, so the list can reuse the composition of one
    // row for another as rows scroll.
    item(
        key = "${if (isRecent) "RecentProject" else "Project"}-${project.id}",
        contentType = ProjectListItem.ProjectItem::class.java.simpleName
    ) {
        // The padding comes before clickable, so the horizontal padding is outside the tap area.
        // Archived projects still render but have clicking disabled. animateItem animates the row
        // when it is inserted, removed or moved.
        ListItem(
            headlineContent = {
                Text(
                    text = project.name,
                    color = projectNameColor,
                    style = MeisterTheme.typography.bodyBold
                )
            },
            modifier = Modifier
                .animateItem()
                .padding(start = MeisterTheme.padding.level4, end = MeisterTheme.padding.level4)
                .clickable(enabled = !project.isArchived, onClick = onClick)
                // The last project of a group gets a bottom border
                .bottomBorderIfNeeded(
                    condition = isLastInList
                ) { this },
            leadingContent = {
                ProjectIcon(
                    icon = project.icon,
                    contentDescription = project.name
                )
            },
            trailingContent = {
                Row {
                    // At most one of the two status icons is shown, and selection wins: a private
                    // project that is selected shows only the check, not the lock.
                    when {
                        project.id == selectedProjectId -> {
                            ProjectSelectedIcon()
                        }

                        project.isPrivate -> {
                            ProjectPrivateIcon(
                                tint = projectNameColor
                            )
                        }

                        else -> {}
                    }
                    // The unsynced indicator is independent of the when above, so it can sit next
                    // to a check, a lock or nothing.
                    if (project.isUnsynced) {
                        ProjectSyncIcon(
                            modifier = Modifier.padding(start = MeisterTheme.padding.level2)
                        )
                    }
                }
            },
            colors = ListItemDefaults.colors(
                containerColor = MeisterTheme.colors.background.primary.default.toColor()
            )
        )
    }
}

/**
 * Public entry point. It places the search bar above the lazy list and turns each ProjectListItem
 * into lazy items. All clicks and the upgrade action are forwarded to the callbacks unchanged.
 */
@Composable
fun ProjectList(
    listItems: List<ProjectListItem>,
    onProjectClick: (Project2) -> Unit,
    onProjectGroupClick: (ProjectGroup2) -> Unit,
    onFilterProject: (String) -> Unit,
    onUpgrade: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ProjectColors = ProjectColors.default(),
    selectedProjectId: Long? = null
) {
    val lazyListState = rememberLazyListState()
    // The flag limits the jump to the top to the first time a non-empty list arrives. Later
    // changes from filtering or expanding keep the user's scroll position. Because the flag uses
    // remember, it resets only when ProjectList leaves the composition.
    val isScrolledToTop = remember { mutableStateOf(false) }

    // The effect restarts whenever listItems differs from the previous value. An empty first list
    // does not set the flag, so the scroll waits for the first non-empty one.
    LaunchedEffect(listItems) {
        // We set scrolling to the top on initial load of the list
        if (listItems.isNotEmpty() && !isScrolledToTop.value) {
            isScrolledToTop.value = true
            // scrollToItem suspends. The flag is set before it, so a restart of the effect while
            // scrolling does not scroll again.
            lazyListState.scrollToItem(0)
        }
    }

    Column {
        // The named onFilterChange argument resolves to the private SearchBar below, not the
        // Material3 one.
        SearchBar(onFilterChange = onFilterProject)

        Spacer(modifier = Modifier.height(MeisterTheme.padding.level4))

        LazyColumn(
            modifier,
            state = lazyListState
        ) {
            // Items are emitted in list order. ProjectItem and SpacerItem produce nothing here, so
            // projects appear only through an expanded group.
            listItems.forEach { listItem ->
                when (listItem) {
                    is ProjectListItem.ProjectGroupItem -> {
                        val group = listItem.group
                        projectGroup(group, colors, onProjectGroupClick, onProjectClick, selectedProjectId)
                    }

                    // ProjectLimitNaggerItem is matched by identity, without is, so it is a single
                    // object rather than a class with data.
                    ProjectListItem.ProjectLimitNaggerItem -> {
                        projectLimitNagger(onUpgrade)
                    }

                    is ProjectListItem.ProjectItem,
                    ProjectListItem.SpacerItem -> Unit
                }
            }
            // Spacer at the end of the list
            item(key = "Spacer", contentType = "Spacer") {
                // Adds 42 dp of empty space after the last entry, so the final row can scroll
                // clear of the bottom edge.
                Spacer(modifier = Modifier.height(42.dp))
            }
        }
    }
}

/**
 * Uses the Material3 SearchBar as a plain inline field: expanded is always false and content is
 * empty, so no results overlay ever opens. The query is kept here and each change is pushed to
 * onFilterChange at once. The keyboard's search action only hides the keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchBar(
    onFilterChange: (String) -> Unit,
) {
    // The keyboard controller can be null, hence the safe call in onSearch.
    val keyboardManager = LocalSoftwareKeyboardController.current
    val textFieldState = remember { mutableStateOf("") }

    SearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MeisterTheme.padding.level4),
        inputField = {
            SearchBarDefaults.InputField(
                query = textFieldState.value,
                leadingIcon = {
                    Icon(
                        Icons.Default.Search,
                        contentDescription = "searchBarIconAccessibilityLabel",
                        tint = MeisterTheme.colors.button.default.text.toColor()
                    )
                },
                onQueryChange = {
                    textFieldState.value = it
                    onFilterChange(it)
                },
                onSearch = {
                    keyboardManager?.hide()
                },
                expanded = false,
                onExpandedChange = {},
                // Placeholder
                placeholder = {
                    Text(stringResource(R.string.search_projects_placeholder))
                }
            )
        },
        expanded = false,
        onExpandedChange = {},
        content = {},
    )
}

/**
 * Emits the group header as one item and then, if the group is expanded, one item per project. The
 * header's top corners are always rounded. Its bottom corners are rounded only when nothing hangs
 * below it, so an expanded header joins flat onto its first project row.
 */
private fun LazyListScope.projectGroup(
    group: ProjectGroup2,
    colors: ProjectColors,
    onProjectGroupClick: (ProjectGroup2) -> Unit,
    onProjectClick: (Project2) -> Unit,
    selectedProjectId: Long?
) {
    val onClick = { onProjectGroupClick(group) }
    // The recent projects group has the id -3333
    val isRecent = group.id == -3333L
    // The header key uses the group id, so it cannot collide with the "Project-" and
    // "RecentProject-" keys of rows.
    item(
        key = "ProjectGroup-${group.id}",
        contentType = ProjectListItem.ProjectGroupItem::class.java.simpleName,
    ) {
        // topPadding holds the bottom corner radius: an expanded group with three projects gets 0
        // dp (square bottom), while a collapsed or empty group gets the default radius and forms a
        // fully rounded card.
        val topPadding = if (group.isExpanded && group.projects.isNotEmpty()) {
            0.dp
        } else {
            MeisterTheme.cornerRadius.default
        }

        // The outer padding comes before background, so the coloured shape sits inset by level4 on
        // three sides. The whole header is one click target that reports the group to
        // onProjectGroupClick.
        Column(
            modifier = Modifier
                .animateItem()
                .padding(
                    start = MeisterTheme.padding.level4,
                    top = MeisterTheme.padding.level4,
                    end = MeisterTheme.padding.level4
                )
                .background(
                    shape = RoundedCornerShape(
                        topStart = MeisterTheme.cornerRadius.default,
                        topEnd = MeisterTheme.cornerRadius.default,
                        bottomEnd = topPadding,
                        bottomStart = topPadding
                    ),
                    color = MeisterTheme.colors.background.primary.default.toColor()
                )
                .clickable(enabled = true, onClick = onClick)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(
                        horizontal = MeisterTheme.padding.level4,
                        vertical = MeisterTheme.padding.level1
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the group with the recent id shows the clock-style leading icon. The inner
                // end padding after size(24.dp) shrinks the drawn icon inside its 24 dp box.
                if (isRecent) {
                    Icon(
                        modifier = Modifier
                            .padding(
                                start = MeisterTheme.padding.level5,
                                end = MeisterTheme.padding.level1
                            )
                            .size(24.dp)
                            .padding(end = MeisterTheme.padding.level3),
                        painter = painterResource(R.drawable.ic_recent_projects),
                        contentDescription = stringResource(R.string.recent_projects_icon_description),
                        tint = colors.name
                    )
                }

                // weight(1f) lets the title take all the width left over, which pushes the arrow
                // to the end; a long title is cut off with an ellipsis instead.
                Text(
                    text = group.title,
                    modifier = Modifier.weight(1f),
                    color = colors.name,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    style = MeisterTheme.typography.bodyBold
                )

                ExpandableArrowIcon(
                    isExpanded = group.isExpanded,
                    modifier = Modifier
                        .padding(start = MeisterTheme.padding.level1)
                        .size(24.dp),
                )
            }
        }
    }

    // When a group is collapsed, no items are emitted for its projects, so they leave the list and
    // animateItem animates their removal.
    if (group.isExpanded) {
        // Only the final index marks a row as last: with three projects, indices 0 and 1 get false
        // and index 2 gets true and the bottom border. The name colour passed in is colors.icon,
        // not colors.name.
        group.projects.forEachIndexed { index, groupProject ->
            project(
                project = groupProject,
                projectNameColor = colors.icon,
                isRecent = isRecent,
                onProjectClick = onProjectClick,
                isLastInList = index == group.projects.lastIndex,
                selectedProjectId = selectedProjectId
            )
        }
    }
}

/**
 * Adds the upgrade card as a single item whose key and content type are both the simple name of
 * ProjectLimitNaggerItem.
 */
private fun LazyListScope.projectLimitNagger(onUpgrade: () -> Unit) {
    item(
        key = ProjectListItem.ProjectLimitNaggerItem::class.java.simpleName,
        contentType = ProjectListItem.ProjectLimitNaggerItem::class.java.simpleName
    ) {
        // The level4 padding on every side keeps the card inset from the list edges and from
        // neighbouring items.
        ProjectLimitNagger(
            modifier = Modifier.padding(MeisterTheme.padding.level4),
            onUpgrade = onUpgrade
        )
    }
}
