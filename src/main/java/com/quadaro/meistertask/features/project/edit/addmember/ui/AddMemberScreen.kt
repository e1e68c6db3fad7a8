/*
 * Renders a Compose screen for finding and adding project members. The search field in the top bar
 * sends each edit to the view model, and the state collected from its stateFlow decides what the
 * body shows. The body shows either a suggestion list or, when the state reports invited members,
 * a members column built from membersToInvite. The focus flag set by the search field drives both
 * the back handler and the visibility of the back arrow. The search field's trailing button shares
 * the project when invites are enabled and clears the query otherwise.
 */
package com.quadaro.meistertask.features.project.edit.addmember.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.R
import com.quadaro.meistertask.compose.components.nagger.UpgradeNaggerInfoBar
import com.quadaro.meistertask.compose.theme.Spacing
import addmember.AddMemberItem
import addmember.AddMemberScreenUiState
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModel
import com.quadaro.meistertask.features.project.edit.members.compose.ProjectMemberRow
import com.quadaro.meistertask.features.project.edit.members.compose.ProjectMembersLazyColumn
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.shared.model.Person
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * Only query edits go to the view model. Suggestion taps, share, upgrade and back are all passed
 * to the caller's lambdas, so adding or inviting a member happens outside this composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMemberScreen(
    viewModel: AddMemberViewModel,
    onBackPressed: () -> Unit,
    onUpgradeNagger: () -> Unit,
    onSuggestionClick: (AddMemberItem.MemberItem) -> Unit,
    onShareProject: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Collection follows the lifecycle, so every field of uiState read below recomposes the screen
    // when the view model emits a new state.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Set only by the search field's onFocusChanged callback. It enables the BackHandler and hides
    // the back arrow while the field is focused.
    var hasFocus by remember { mutableStateOf(false) }

    // Back only clears the focus of the search field while it is focused
    BackHandler(hasFocus) {
        if (hasFocus) {
            // Clearing focus makes onFocusChanged set hasFocus to false, which disables this
            // handler, so the next back press is not intercepted here.
            focusManager.clearFocus()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    SearchField(
                        modifier = Modifier.focusRequester(focusRequester).onFocusChanged { hasFocus = it.hasFocus },
                        value = uiState.searchQuery,
                        onValueChange = { viewModel.updateSearchQuery(it) },
                        onButtonClick = {
                            if (uiState.isInviteEnabled()) {
                                // Focus is cleared before sharing so the field and its back-press
                                // interception are released before the caller reacts.
                                focusManager.clearFocus()
                                onShareProject()
                            } else {
                                // After the query is emptied, the button is hidden again unless
                                // forceShowButton is set, because SearchField shows it only for a
                                // non-blank value or when forced.
                                viewModel.updateSearchQuery("")
                                focusManager.clearFocus()
                            }
                        },
                        buttonText = if (uiState.isInviteEnabled()) {
                            stringResource(R.string.share_project)
                        } else {
                            stringResource(R.string.clear)
                        }.uppercase(Locale.getDefault()),
                        placeholder = { Text(stringResource(R.string.add_member_search_hint)) },
                        textStyle = MaterialTheme.typography.bodyLarge,
                        forceShowButton = uiState.isInviteEnabled()
                    )
                },
                navigationIcon = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // While the field is focused the arrow is hidden, and back presses go to
                        // the BackHandler instead of onBackPressed.
                        AnimatedVisibility(visible = !hasFocus) {
                            IconButton(onClick = onBackPressed) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Back Button"
                                )
                            }
                        }
                    }
                }
            )
        },
        snackbarHost = {
            if (uiState.showUpgradeNagger) {
                // Placed in the snackbar host slot, so this banner is anchored at the bottom of
                // the Scaffold rather than scrolling with the list. It uses the invite subtitle
                // and action strings.
                UpgradeNaggerInfoBar(
                    title = stringResource(R.string.upgrade_nagger_title),
                    description = stringResource(R.string.upgrade_nagger_invite_subtitle),
                    planName = stringResource(R.string.upgrade_nagger_invite_action),
                    onClick = onUpgradeNagger,
                    modifier = Modifier.padding(Spacing.spacingDefault).fillMaxWidth()
                )
            }
        }
    ) { pv ->
        if (!uiState.showsInvitedMembers()) {
            LazyColumn(
                modifier = Modifier.padding(pv)
            ) {
                // The basic-user note is always the first row when shown, ahead of the "Suggested"
                // header.
                if (uiState.isUserBasic) {
                    basicUserInfoItem(
                        modifier = Modifier.padding(
                            horizontal = Spacing.spacingDefault,
                            vertical = Spacing.spacingSmall
                        )
                    )
                }
                if (uiState.showsSuggestions()) {
                    // Every item key in this LazyColumn must be unique, because Compose rejects
                    // duplicate keys. Member keys must therefore differ from each other and from
                    // the fixed strings "Suggested", "UpgradeNaggerItem", "EmptyState" and
                    // "BasicUserInfo".
                    item(key = "Suggested") {
                        Text(
                            text = stringResource(R.string.suggested),
                            modifier = Modifier.padding(Spacing.spacingDefault)
                        )
                    }
                }
                // Items are emitted in list order. An UpgradeNagger entry becomes an inline banner
                // and a MemberItem becomes a row, and any other AddMemberItem kind is skipped.
                uiState.suggestions.forEach { listItem ->
                    if (listItem == AddMemberItem.UpgradeNagger) {
                        // The fixed key means the suggestions may contain at most one
                        // UpgradeNagger entry; a second one would repeat the key.
                        item(key = "UpgradeNaggerItem") {
                            UpgradeNaggerItem(onUpgradeNagger)
                        }
                    } else if (listItem is AddMemberItem.MemberItem) {
                        item(key = listItem.member.key) {
                            SuggestionItem(listItem, onSuggestionClick)
                        }
                    }
                }
                // The empty-state text is appended after any suggestions, so which rows coexist
                // with it depends only on isNoSearchResults.
                if (uiState.isNoSearchResults()) {
                    item(key = "EmptyState") {
                        Text(
                            text = stringResource(R.string.no_search_results),
                            modifier = Modifier.padding(Spacing.spacingDefault)
                        )
                    }
                }
            }
        } else {
            // An empty membersToInvite renders nothing in the body at all, not even an empty-state
            // message.
            if (uiState.membersToInvite.isNotEmpty()) {
                // The positional false is passed to ProjectMembersLazyColumn unchanged. The empty
                // onMemberClick makes these rows ignore taps.
                ProjectMembersLazyColumn(
                    Modifier.padding(pv)
                        .padding(
                            start = Spacing.spacingDefault,
                            end = Spacing.spacingDefault,
                            bottom = Spacing.spacingDefault
                        ),
                    false,
                    members = uiState.membersToInvite,
                    onMemberClick = {}
                )
            }
        }
    }
}

/**
 * Single-line text field whose decoration box layers the placeholder under the typed text and adds
 * a trailing text button. The caller controls the button's label, action and forced visibility.
 */
@Composable
private fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    buttonText: String,
    placeholder: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    forceShowButton: Boolean = false,
    textStyle: TextStyle = TextStyle.Default
) {
    // Remembered so the same interaction source survives recomposition and is shared with
    // BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // Despite its name, this state is used with horizontal orientation on the text box below.
    val searchFieldVerticalScrollState = rememberScrollState()

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            Box {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the text all the width the trailing button leaves free.
                    Box(
                        modifier = Modifier
                            .scrollable(searchFieldVerticalScrollState, Orientation.Horizontal)
                            .weight(1f)
                    ) {
                        // isBlank treats whitespace as empty. A query of three spaces still shows
                        // the placeholder, drawn in the same Box beneath innerTextField.
                        if (value.isBlank()) {
                            placeholder()
                        }
                        innerTextField()
                    }
                    // With the same blank rule, a query of "  " hides the button unless
                    // forceShowButton is true.
                    if (value.isNotBlank() || forceShowButton) {
                        TextButton(onClick = onButtonClick) {
                            Text(
                                text = buttonText
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Shows a member row whose leading slot reflects the item's state. The whole row reports the
 * original suggestion object when tapped.
 */
@Composable
private fun SuggestionItem(
    suggestion: AddMemberItem.MemberItem,
    onSuggestionClick: (AddMemberItem.MemberItem) -> Unit
) {
    ProjectMemberRow(
        projectMember = suggestion.member,
        onMemberClick = { onSuggestionClick(suggestion) },
        leadingContent = {
            val modifier = Modifier.size(40.dp).padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
            when (suggestion.state) {
                // A spinner stands in for the icon while the item is loading. The row stays
                // tappable, because onMemberClick is set regardless of state.
                AddMemberSearchItemState.LOADING -> {
                    CircularProgressIndicator(modifier = modifier)
                }

                AddMemberSearchItemState.ADD -> {
                    Image(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = modifier,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                }

                // NEEDS_UPGRADE shows the upgrade drawable tinted like the Add icon. Any other
                // state leaves the leading slot empty.
                AddMemberSearchItemState.NEEDS_UPGRADE -> {
                    Image(
                        painter = painterResource(R.drawable.ic_upgrade),
                        contentDescription = null,
                        modifier = modifier,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                }

                else -> {}
            }
        }
    )
}

/**
 * Inline list variant of the upgrade banner. It uses the member subtitle and action strings, while
 * the bottom banner in AddMemberScreen uses the invite ones.
 */
@Composable
private fun UpgradeNaggerItem(
    onUpgradeNagger: () -> Unit
) {
    UpgradeNaggerInfoBar(
        title = stringResource(R.string.upgrade_nagger_title),
        description = stringResource(R.string.upgrade_nagger_member_subtitle),
        planName = stringResource(R.string.upgrade_nagger_member_action),
        onClick = onUpgradeNagger,
        modifier = Modifier.padding(Spacing.spacingDefault)
    )
}

/**
 * Adds one keyed text row to a LazyColumn. A null text, which is how AddMemberScreen calls it,
 * falls back to the basic_user_info string resource.
 */
private fun LazyListScope.basicUserInfoItem(
    modifier: Modifier = Modifier,
    text: String? = null
) {
    item(key = "BasicUserInfo") {
        Text(
            text = text ?: stringResource(R.string.basic_user_info),
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
    }
}

// View model with sample data for previews
private fun previewViewModel(isBasic: Boolean): AddMemberViewModel = object : AddMemberViewModel {
    // Starts with an empty query and four suggestions. Whether the user is basic decides the third
    // entry and whether the basic-user note appears.
    override val stateFlow: MutableStateFlow<AddMemberScreenUiState> = MutableStateFlow(
        AddMemberScreenUiState(
            searchQuery = "",
            isUserBasic = isBasic,
            suggestions =
                listOf(
                    AddMemberItem.MemberItem(
                        MemberListItem.GroupSummary(
                            id = 10,
                            name = "Marketing",
                            memberCount = 10
                        ),
                        state = AddMemberSearchItemState.ADD
                    ),
                    AddMemberItem.MemberItem(
                        MemberListItem.PersonItem(
                            Person().apply {
                                remoteId = 1
                                firstname = "Bobby"
                                lastname = "Fischer"
                                // Built inside apply after firstname and lastname have been
                                // assigned, so the display name here is "Bobby Fischer".
                                displayName = "$firstname $lastname"
                                email = "bob2@company.example"
                            }
                        ),
                        state = AddMemberSearchItemState.ADD
                    ),
                    if (isBasic) {
                        AddMemberItem.UpgradeNagger
                    } else {
                        AddMemberItem.MemberItem(
                            MemberListItem.PersonItem(
                                Person().apply {
                                    remoteId = 2
                                    firstname = "Jamie"
                                    lastname = "Doe"
                                    displayName = "$firstname $lastname"
                                    email = "jamie@company.example"
                                }
                            ),
                            state = AddMemberSearchItemState.LOADING
                        )
                    },
                    AddMemberItem.MemberItem(
                        MemberListItem.PersonItem(
                            Person().apply {
                                // Only the id and email are set here, so this person exercises the
                                // name-less case with the NEEDS_UPGRADE icon.
                                remoteId = 3
                                email = "external@company.example"
                            }
                        ),
                        state = AddMemberSearchItemState.NEEDS_UPGRADE
                    )
                )
        )
    )

    override fun updateSearchQuery(searchQuery: String) {
        // Copies the state with only searchQuery changed. The sample suggestions are never
        // filtered, so the preview shows the same rows for any query.
        stateFlow.update { it.copy(searchQuery = searchQuery) }
    }
}
