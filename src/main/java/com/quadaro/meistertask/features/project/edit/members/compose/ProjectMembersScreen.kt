/*
 * Renders a project's member list in Compose, grouped into team sections of people and groups.
 * ProjectMembersScreen collects the view model's members state and chooses between a loading
 * spinner and ProjectMembersLazyColumn. The lazy column lays out, in order, caller-supplied header
 * items, an optional copy-link button, each section's header and member rows, and then footer
 * items. Each member is drawn by ProjectMemberRow. Team headers and rows share one translucent
 * black tint, and the header's rounded top corners and the last row's rounded bottom corners make
 * each team look like a single card.
 */
package com.quadaro.meistertask.features.project.edit.members.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.R
import com.quadaro.meistertask.compose.theme.Spacing
import com.quadaro.meistertask.features.common.compose.components.PersonAvatar
import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModel
import com.quadaro.meistertask.util.extension.toAvatarViewEntity
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.model.MemberSection

/**
 * Full-width styling comes from the caller's modifier; the button itself only guarantees a 56 dp
 * minimum height and the shared corner radius.
 */
@Composable
private fun CopyShareLinkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 56.dp),
        shape = RoundedCornerShape(Spacing.cornerRadius),
    ) {
        Text(
            stringResource(id = R.string.MeisterTask_Project_Edit_MembersViewController_Button_TableView_CopyLink)
        )
    }
}

/**
 * List item showing a person (avatar, name and email) or a group (icon, name and subtitle).
 *
 * @param projectMember element to be displayed
 * @param onMemberClick handler for a single click
 * @param onMemberLongClick optional handler for a long click
 * @param leadingContent optional element displayed at the start of the row, before the avatar
 * @param trailingContent optional element displayed at the end of the row, the member's role by default
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProjectMemberRow(
    projectMember: MemberListItem,
    modifier: Modifier = Modifier,
    onMemberClick: (MemberListItem) -> Unit,
    onMemberLongClick: ((MemberListItem) -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = { ProjectMemberRoleText(projectMember) },
) {
    // Modifier order matters here: the caller's modifier (clip and tint from the lazy column)
    // comes first, so the click ripple is clipped to the same rounded shape, and padding comes
    // after the click handler, so the padded area is clickable too.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .let {
                // A long-click handler switches the row to combinedClickable; with null, a plain
                // clickable is used, so a long press just counts as a normal click.
                if (onMemberLongClick != null) {
                    it.combinedClickable(
                        onLongClick = { onMemberLongClick(projectMember) },
                        onClick = { onMemberClick(projectMember) },
                    )
                } else {
                    it.clickable { onMemberClick(projectMember) }
                }
            }
            .padding(
                start = Spacing.rowPaddingStart,
                end = Spacing.rowPaddingEnd,
                top = Spacing.small,
                bottom = Spacing.small,
            ),
    ) {
        leadingContent?.invoke()
        // Computed before the when so the subtitle styling below can underline group subtitles
        // only.
        val isGroup = projectMember is MemberListItem.GroupSummary
        // Both branches must assign name and subtitle before the Column reads them. Name is
        // nullable; when it is null, the name line is dropped and the subtitle becomes the row's
        // main text.
        val name: String?
        val subtitle: String
        when (projectMember) {
            is MemberListItem.GroupSummary -> {
                name = projectMember.name
                // The group's memberCount fills the format argument of the string resource.
                subtitle = stringResource(
                    id = R.string.project_members_group_member_count,
                    projectMember.memberCount,
                )
                // Clip comes before background so the tint fills a 40 dp circle, and the inner
                // padding shrinks the tinted icon by Spacing.small on each side.
                Image(
                    painter = painterResource(id = R.drawable.new_background_team_filter),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                        .padding(Spacing.small),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            is MemberListItem.PersonItem -> {
                // In preview or inspection mode, the plain displayName property is read instead of
                // calling getDisplayName().
                name = when (LocalInspectionMode.current) {
                    true -> projectMember.person.displayName
                    false -> projectMember.person.getDisplayName()
                }
                subtitle = projectMember.person.email
                PersonAvatar(
                    modifier = Modifier.size(40.dp),
                    avatarViewEntity = projectMember.person.toAvatarViewEntity()
                )
            }
        }
        // weight(1f) gives the text column all width left after the avatar and trailing content,
        // so long names and subtitles are cut off by maxLines or ellipsis rather than pushing the
        // role text off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = Spacing.medium)
        ) {
            if (name != null) {
                Text(
                    text = name,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                )
            }
            Text(
                text = subtitle,
                color = if (name == null) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                fontSize = 14.sp,
                textDecoration = when (isGroup) {
                    true -> TextDecoration.Underline
                    false -> TextDecoration.None
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // By default this shows the member's role; passing null leaves the end of the row empty.
        trailingContent?.invoke()
    }
}

/**
 * Text showing the role of the project member, if it has one.
 *
 * @param projectMember member whose role is displayed.
 */
@Composable
private fun ProjectMemberRoleText(projectMember: MemberListItem) {
    // The role's name is a string resource; members without a role show no trailing text.
    val role = projectMember.role
    // A null role emits nothing, so the row has no trailing text and no extra padding.
    if (role != null) {
        Text(
            text = stringResource(id = role.nameResource),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = Spacing.medium),
        )
    }
}

/**
 * Draws the top of a team's card: clip comes before background, so the same 5 % black tint used by
 * the member rows is rounded only at the top corners.
 */
@Composable
private fun TeamHeader(
    teamName: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = teamName,
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = Spacing.medium, topEnd = Spacing.medium))
            .background(color = Color.Black.copy(alpha = 0.05f))
            .padding(
                start = Spacing.medium,
                end = Spacing.medium,
                top = Spacing.medium,
                bottom = Spacing.headerPaddingBottom,
            )
    )
}

/**
 * Builds one lazy list from caller-supplied header items, an optional copy-link button, each
 * section's header and rows, and footer items. Item keys must be unique across the whole list,
 * including the fixed "CopySharingLink" key and every member key in every section.
 */
@Composable
fun ProjectMembersLazyColumn(
    modifier: Modifier = Modifier,
    showShareLink: Boolean = true,
    onShareLink: (() -> Unit)? = null,
    members: List<MemberSection>,
    header: LazyListScope.() -> Unit = {},
    footer: LazyListScope.() -> Unit = {},
    onMemberClick: (MemberListItem) -> Unit,
    onMemberLongClick: ((MemberListItem) -> Unit)? = null,
) {
    LazyColumn(modifier = modifier) {
        // Header items are emitted first, so they always sit above the share-link button and the
        // sections.
        header()
        if (showShareLink) {
            // With showShareLink true but onShareLink null, the button still appears, but tapping
            // it does nothing.
            item(key = "CopySharingLink") {
                CopyShareLinkButton(
                    modifier = Modifier.padding(top = Spacing.medium),
                    onClick = { onShareLink?.invoke() },
                )
            }
        }
        members.forEach { teamInProject ->
            item {
                // Section headers carry no key, so the list tracks them by position only.
                TeamHeader(
                    teamName = teamInProject.teamName,
                    modifier = Modifier.padding(top = Spacing.rowPaddingStart),
                )
            }
            teamInProject.members.forEachIndexed { index, projectMemberItem ->
                item(key = projectMemberItem.key) {
                    var rowModifier: Modifier = Modifier
                    // The last member of a team closes the team's card with rounded bottom corners.
                    if (index == teamInProject.members.lastIndex) {
                        rowModifier = rowModifier.clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = Spacing.cornerRadius,
                                bottomStart = Spacing.cornerRadius,
                            )
                        )
                    }
                    ProjectMemberRow(
                        projectMember = projectMemberItem,
                        modifier = rowModifier.background(color = Color.Black.copy(alpha = 0.05f)),
                        onMemberClick = onMemberClick,
                        onMemberLongClick = onMemberLongClick,
                    )
                }
            }
        }
        footer()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProjectMembersScreen(
    viewModel: ProjectMembersViewModel,
    onBackButtonClick: () -> Unit,
    onAddMember: () -> Unit,
    onShareLink: () -> Unit,
    onMemberClick: (MemberListItem) -> Unit,
    onMemberLongClick: (MemberListItem) -> Unit,
) {
    // With enterAlways, the top bar collapses while the list scrolls up and comes back on any
    // downward scroll. It only reacts because the Scaffold forwards nested scroll events through
    // this connection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // State is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val uiState by viewModel.membersState.collectAsStateWithLifecycle()

    // A Unit key runs release() once when the screen enters composition, not on recompositions. It
    // runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.release()
    }

    Scaffold(
        modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.MeisterTask_Project_Edit_MembersViewController_Title),
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackButtonClick
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "back button"
                        )
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        floatingActionButton = {
            if (uiState.canAddMembers) {
                FloatingActionButton(
                    onClick = onAddMember,
                    shape = CircleShape,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_member),
                        contentDescription = stringResource(
                            id = R.string.MeisterTask_Project_Edit_MembersViewController_NavigationBar_Member_Add
                        )
                    )
                }
            }
        },
    ) { pv ->
        if (uiState.isLoading) {
            // While loading, only the centered spinner fills the area inside the scaffold padding.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(pv),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator()
            }
        }
        // The list is shown only when loading is done and there is at least one section. If
        // loading is done and members is empty, the body stays blank.
        if (!uiState.isLoading && uiState.members.isNotEmpty()) {
            ProjectMembersLazyColumn(
                modifier = Modifier
                    .padding(pv)
                    .padding(horizontal = Spacing.medium),
                showShareLink = !uiState.isReadOnly,
                onShareLink = onShareLink,
                members = uiState.members,
                header = {
                    item(key = "SupportingText") {
                        Text(
                            text = when (uiState.isReadOnly) {
                                true -> stringResource(id = R.string.project_members_supporting_text_read_only)
                                false -> stringResource(id = R.string.project_members_supporting_text)
                            },
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(top = Spacing.supportingTextTop),
                        )
                    }
                },
                footer = {
                    if (uiState.canAddMembers) {
                        // An 80 dp bottom spacer is added only when the add button is visible, so
                        // the last row can be scrolled above it.
                        item {
                            Spacer(modifier = Modifier.height(80.dp))
                        }
                    }
                },
                onMemberClick = onMemberClick,
                onMemberLongClick = onMemberLongClick,
            )
        }
    }
}
