/*
 * Renders the My Tasks home page. The title and the filter button follow the pin currently
 * selected in MyTasksFilterAdapter, and the task list itself is an embedded MyTaskListFragment.
 * HomeTasksScreen gets MyTaskListViewModel scoped to the hosting activity. When asked to filter by
 * due date, it resets both the adapter's pin and the view model's sorting to their defaults. The
 * selected pin travels from the adapter's LiveData into Compose state, so any later change to the
 * selection recomposes the title and the button. Pin picks the title content according to the
 * pin's type.
 */
package com.quadaro.meistertask.home.mytasks

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quadaro.meistertask.home.R
import com.quadaro.meistertask.home.components.HomeFilterButton
import com.quadaro.meistertask.home.components.HomeScaffold
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.SortType
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTaskListFragment
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.meistertask.home.mytasks.viewmodel.myTaskListViewModel
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.shared.model.Pin
import com.quadaro.shared.util.extensions.color
import com.quadaro.shared.viewmodel.viewModelProviders

import tokens.toColor

import theme.AppTheme

import com.quadaro.shared.model.ui.avatar.AvatarViewEntity

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun HomeTasksScreen(
    unreadCount: Long,
    currentUser: AvatarViewEntity?,
    shouldFilterByDueDate: Boolean,
    onCreateTask: () -> Unit,
    onSelected: (HomePage) -> Unit,
) {
    // The cast throws if the composable is hosted outside a FragmentActivity. The activity is
    // needed both as the view model store owner and for opening the filter sheet.
    val activity = LocalContext.current as FragmentActivity
    val navigator = LocalAppNavigator.current
    // Because the activity is the store owner, the view model is scoped to the activity rather
    // than to this composable. An empty Bundle is passed, so no saved state is supplied from here.
    val viewModel: MyTaskListViewModel = myTaskListViewModel(
        viewModelProvider = viewModelProviders,
        savedInstanceState = Bundle(),
        viewModelStoreOwner = activity,
    )
    // Keyed on the flag, so this runs on first composition and again whenever the flag changes.
    // Only a change to true resets the pin and sorting; switching back to false keeps the current
    // choice.
    LaunchedEffect(shouldFilterByDueDate) {
        if (shouldFilterByDueDate) {
            MyTasksFilterAdapter.selectDefaultPin()
            viewModel.changeSorting(SortType.DefaultSortType())
        }
    }
    // remember keeps a single flow across recompositions. The initial value uses !!, so this
    // throws if the LiveData holds no pin yet.
    val selectedPin by remember { MyTasksFilterAdapter.getSelectedPinLiveData().asFlow() }
        .collectAsStateWithLifecycle(MyTasksFilterAdapter.getSelectedPinLiveData().value!!)
    // Remembering the lambda hands HomeFilterButton the same onClick on every recomposition. It
    // keeps the navigator and activity captured at first composition.
    val openFilterBottomSheet = remember { { navigator.showMyTasksFilter(activity) } }
    // Lets the scrolling views inside the fragment take part in Compose nested scrolling
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()

    // The same interop connection is applied to both the scaffold and the fragment container. The
    // filter button is marked selected for any pin other than MyTaskPin, for example a GuestPin.
    HomeScaffold(
        page = HomePage.MyTasks(),
        unreadCount = unreadCount,
        onSelected = onSelected,
        onCreateTask = onCreateTask,
        modifier = Modifier.nestedScroll(nestedScrollInteropConnection),
        currentUser = currentUser,
        actions = {
            HomeFilterButton(
                isSelected = !(selectedPin.pin is MyTaskPin),
                onClick = openFilterBottomSheet
            )
        },
        appBarTitle = {
            Pin(selectedPin.pin)
        },
        content = {
            AndroidFragment<MyTaskListFragment>(
                modifier = Modifier
                    .nestedScroll(nestedScrollInteropConnection)
                    .padding(it)
                    .semantics {
                        // Exposes the test tags of nodes under this container as resource ids, so
                        // view-based UI automation can find them.
                        testTagsAsResourceId = true
                    },
            )
        },
    )
}

@Composable
private fun Pin(pin: Pin) {
    // MyTaskPin and GuestPin show fixed localized titles. Every other pin shows its own colour and
    // name.
    when (pin) {
        is MyTaskPin -> Text(text = stringResource(R.string.tasks_due_today))

        is GuestPin -> Text(text = stringResource(R.string.task_of_guest))
        else -> {
            val context = LocalContext.current
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 32dp circle filled with the pin's colour, resolved through the context. The
                // 24dp icon inside is tinted with the primary background colour so it stands out
                // against the fill.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = Color(pin.color(context)),
                            shape = CircleShape,
                        )
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.icon_menu_16),
                        contentDescription = null,
                        tint = AppTheme.colors.background.primary,
                    )
                }
                // The pin name is offset from the circle by the theme's normal outline spacing.
                Text(
                    modifier = Modifier.padding(start = AppTheme.outlineSpacing.normal),
                    text = pin.name,
                    color = AppTheme.colors.text.primary.toColor(),
                )
            }
        }
    }
}
