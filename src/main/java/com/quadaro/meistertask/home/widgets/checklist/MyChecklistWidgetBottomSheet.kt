/*
 * Shows a modal bottom sheet for the user's checklist and switches its body on the view model's
 * uiState: a reorderable list when items are loaded, a loading indicator, or an empty state that
 * can turn into an input field for the first item. One saveable flag, isAddItemInputFieldVisible,
 * is shared by the back handler, the add button, the empty state and checklistItems, so opening or
 * closing the input field in any of them updates all the others. The navigation intent only sets
 * the starting state: Add opens the input field and Edit supplies the selected item id. Every
 * dismissal, whether from the close button or from the sheet itself, hides the sheet first and
 * then calls onDismiss.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import color.toColor
import com.quadaro.meistertask.home.R
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.shared.viewmodel.rememberViewModelStoreOwner
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.launch
import sh.calvin.reorderable.rememberReorderableLazyListState
import theme.MeisterTheme

/**
 * The default view model is scoped to the owner from rememberViewModelStoreOwner, so it lives as
 * long as that remembered owner does.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun MyChecklistWidgetBottomSheet(
    onDismiss: () -> Unit,
    onChecklistItemConvert: (taskId: Long) -> Unit,
    modifier: Modifier = Modifier,
    intent: HomePage.Home.MyChecklistBottomSheet.Intent = HomePage.Home.MyChecklistBottomSheet.Intent.Open,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    viewModel: ChecklistViewModel = myChecklistWidgetViewModel(viewModelProviders, viewModelStoreOwner = rememberViewModelStoreOwner())
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This scope is tied to this composition and runs both the hide animation and the work passed
    // into checklistItems.
    val coroutineScope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    // Without keys the initializer runs only once, and the value survives recreation. A later
    // change of intent therefore does not reopen or close the field.
    val isAddItemInputFieldVisible = rememberSaveable {
        mutableStateOf(intent is HomePage.Home.MyChecklistBottomSheet.Intent.Add)
    }
    // Reading the IME insets makes this composable recompose whenever the keyboard appears or
    // disappears.
    val isImeVisible = WindowInsets.isImeVisible
    // Only an Edit intent yields an id, its itemId. Open and Add fail the safe cast and give null.
    val selectedChecklistId: Long? = when {
        intent as? HomePage.Home.MyChecklistBottomSheet.Intent.Edit != null -> {
            intent.itemId
        }

        else -> null
    }

    // Hides the sheet before notifying the caller
    fun dismissWithAnimation() {
        // hide suspends until the animation ends, so onDismiss follows it in the same coroutine
        // and is skipped if hide ends with an exception such as cancellation.
        coroutineScope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    // The handler is enabled only while the input field is shown, so the first back press closes
    // the field instead of the sheet.
    BackHandler(isAddItemInputFieldVisible.value) {
        isAddItemInputFieldVisible.value = false
    }

    // Scrim taps, swipes and system back all reach onDismissRequest and take the same animated
    // path as the close button.
    ModalBottomSheet(
        onDismissRequest = { dismissWithAnimation() },
        sheetState = sheetState,
        containerColor = MeisterTheme.colors.surface.background.container.toColor(),
        modifier = modifier
    ) {
        Column {
            BottomSheetTitleRowWithCloseButton(
                title = stringResource(R.string.checklist_title),
                onCloseButtonClick = ::dismissWithAnimation
            )
            // fillMaxSize gives the inner LazyColumn a bounded height, so its weight(1f) can fill
            // what the add button leaves over.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MeisterTheme.spacing.medium)
            ) {
                // uiState is a delegated property, so it is copied into a local to let the when
                // branches smart-cast it.
                when (val state = uiState) {
                    is ChecklistUiState.LoadedChecklistState -> {
                        // The list state lives only inside this branch, so leaving the loaded
                        // state drops the scroll position.
                        val listState = rememberLazyListState()
                        // from carries the dragged row's key (the item id) and target a LazyColumn
                        // position. Haptic feedback fires on every step of the drag, not once per
                        // drop.
                        val reorderableState = rememberReorderableLazyListState(
                            lazyListState = listState
                        ) { from, target ->
                            viewModel.moveChecklistItem(from.key as Long, target.index)
                            haptics.performHapticFeedback(hapticFeedbackType = HapticFeedbackType.TextHandleMove)
                        }

                        // weight(1f) lets the list shrink so the add button below it stays on
                        // screen. navigationBarsPadding keeps the last rows clear of the
                        // navigation bar.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .navigationBarsPadding(),
                            state = listState
                        ) {
                            // checklistItems gets the same MutableState instance, so any change it
                            // makes to the flag is seen by the button condition below and by the
                            // back handler.
                            checklistItems(
                                uiState = state,
                                selectedChecklistId = selectedChecklistId,
                                reorderableLazyListState = reorderableState,
                                viewModel = viewModel,
                                hapticFeedback = haptics,
                                onChecklistItemConvert = onChecklistItemConvert,
                                coroutineScope = coroutineScope,
                                listState = listState,
                                isAddItemInputFieldVisible = isAddItemInputFieldVisible
                            )
                        }

                        // The add button is hidden while the input field is open or the keyboard is shown
                        if (!isAddItemInputFieldVisible.value && !isImeVisible) {
                            // Setting the flag makes the condition above false, so the button
                            // disappears on the next recomposition.
                            AddChecklistItemButton(onClick = { isAddItemInputFieldVisible.value = true })
                        }
                    }

                    is ChecklistUiState.Loading -> {
                        // Loading shows only the indicator, with no add button.
                        LoadingIndicator()
                    }

                    is ChecklistUiState.EmptyChecklistState -> {
                        when {
                            isAddItemInputFieldVisible.value -> {
                                // With no items the add field can still be shown, so the first item
                                // can be added. Position 0 keys the field's saved text.
                                AddChecklistItemField(
                                    0,
                                    modifier = Modifier
                                        .padding(top = MeisterTheme.spacing.small)
                                        .navigationBarsPadding(),
                                    onItemAdded = viewModel::createNewChecklistItem,
                                    onItemDismiss = { isAddItemInputFieldVisible.value = false }
                                )
                            }

                            else -> {
                                // The lambda sets the flag, so the next recomposition takes the
                                // branch above and shows the input field in place of the empty
                                // state.
                                MyChecklistWidgetEmptyState({ isAddItemInputFieldVisible.value = true }, true)
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Title row of a bottom sheet with a close button.
 * [title] the title to be rendered in the row [String]
 * [onCloseButtonClick] action that is triggered when the close button is clicked. [() -> Unit]
 */
@Composable
fun BottomSheetTitleRowWithCloseButton(
    modifier: Modifier = Modifier,
    title: String,
    onCloseButtonClick: () -> Unit
) {
    // Horizontal Arrangement.Center groups the title and the close button together in the middle
    // of the row. Padding is large at the start and twice xlarge on the other sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MeisterTheme.spacing.large,
                top = MeisterTheme.spacing.xlarge * 2,
                end = MeisterTheme.spacing.xlarge * 2,
                bottom = MeisterTheme.spacing.xlarge * 2
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            color = MeisterTheme.colors.text.primary.toColor(),
            style = MeisterTheme.typography.headlineSmall
        )
        // The test tag lets UI tests find the close button. Chaining it through then gives the
        // same result as applying testTag directly.
        IconButton(
            onClick = onCloseButtonClick,
            modifier = Modifier
                .then(Modifier.testTag("bottomSheet_closeButton"))
        ) {
            // The icon uses the same tint as the title text.
            Icon(Icons.Filled.Close, null, tint = MeisterTheme.colors.text.primary.toColor())
        }
    }
}

/**
 * A circular clickable area that shows the three-dots icon and calls onClick.
 */
@Composable
private fun ThreeDotsMenuIcon(onClick: () -> Unit) {
    // Modifier order matters: the minimum touch size is applied first, then clip, then clickable,
    // so both the ripple and the touch area follow the circle.
    Box(
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .clip(CircleShape)
            .clickable(
                enabled = true,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Rotated so that the dots are laid out horizontally
        Icon(
            Icons.Filled.MoreVert,
            contentDescription = stringResource(R.string.more_options),
            modifier = Modifier.rotate(90f),
            tint = MeisterTheme.colors.text.primary.toColor()
        )
    }
}

/**
 * A full-width button with an add icon in front of its label.
 */
@Composable
private fun AddChecklistItemButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MeisterTheme.spacing.medium)
    ) {
        Icon(Icons.Filled.Add, null)
        Spacer(modifier = Modifier.width(MeisterTheme.spacing.medium))
        Text(text = stringResource(R.string.add_new_checklist_item))
    }
}

/**
 * A single-line entry for a new checklist item that takes focus when shown, submits on the
 * keyboard's Done action and can be cancelled with its close button.
 */
@Composable
private fun AddChecklistItemField(
    position: Int,
    modifier: Modifier = Modifier,
    onItemAdded: (String) -> Unit,
    onItemDismiss: () -> Unit
) {
    // remember keeps the same requester across recompositions so the focusRequester modifier and
    // the effect below refer to one object.
    val focusRequester = remember { FocusRequester() }

    // The text is kept per position so that a new field starts empty
    val textState = rememberSaveable(position, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    // The field is fully controlled, so each edit must write back to textState or the typed text
    // is lost.
    val onValueChange: (TextFieldValue) -> Unit = { textState.value = it }
    // Done on blank text, for example "   ", releases focus and closes the field. Otherwise the
    // text is passed on untrimmed, so "Buy milk " is sent as typed. The field is then cleared and
    // stays open for the next item.
    val onKeyboardAction: KeyboardActionScope.() -> Unit = {
        if (textState.value.text.isBlank()) {
            focusRequester.freeFocus()
            onItemDismiss()
        } else {
            onItemAdded(textState.value.text)
            textState.value = TextFieldValue()
        }
    }
    // The text is cleared before closing, so the saved value for this position does not come back
    // the next time the field opens.
    val onCancel: () -> Unit = {
        textState.value = TextFieldValue()
        onItemDismiss()
    }

    // The Unit key runs this once per entry into composition. Effects start after composition is
    // applied, so the focusRequester modifier is already attached when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The list item is clipped to the medium rounded shape, with the add icon in front of the text
    // field.
    ListItem(
        headlineContent = {
            BasicTextField(
                value = textState.value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = onKeyboardAction
                )
            )
        },
        modifier = modifier
            .clip(RoundedCornerShape(MeisterTheme.shapes.medium)),
        leadingContent = {
            Icon(Icons.Filled.Add, null)
        },
        trailingContent = {
            IconButton(onClick = onCancel) {
                // The close icon calls onCancel, which clears the text before closing.
                Icon(Icons.Filled.Close, null)
            }
        }
    )
}
