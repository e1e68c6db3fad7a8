/*
 * Renders a row of tabs above a horizontally swipeable pager, with both driven by a single
 * PagerState. Clicking a tab animates the pager to that page, and swiping changes the pager's
 * current page. A derived current-page value then selects the matching tab, moves the indicator
 * and is reported through onPageChanged. TabItems builds each tab from a TabItem, choosing text
 * and optional selected or unselected icons, and rejects tabs that have neither an icon set nor a
 * title.
 */
package com.quadaro.sharedUi.components.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.unit.LocalSpacing
import kotlinx.coroutines.launch

/**
 * Component to support Compose Tabs with Swipe support.
 *
 * @param tabItems   The list of [TabItem] to show.
 * @param pageContent Composable that is based on the current page.
 */
@Composable
@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalMaterial3Api::class,
)
/**
 * The tab row and the pager read the same pagerState, so clicks and swipes cannot leave the
 * selected tab and the visible page out of step.
 */
fun SwipeableTabs(
    tabItems: List<TabItem>,
    modifier: Modifier = Modifier,
    initialPage: Int = 0,
    containerColor: Color = LocalMeisterColors.current.surfaceContainerLow,
    selectedColor: Color = LocalMeisterColors.current.darkTextPrimary,
    unselectedColor: Color = LocalMeisterColors.current.textSecondary,
    onPageChanged: (Int) -> Unit = {},
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager reads tabItems.size whenever it needs the count instead
    // of capturing it once.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { tabItems.size }
    )
    // Wrapping derivedStateOf in remember keeps one instance across recompositions, and its
    // readers are notified only when the page number actually changes.
    val selectedPageState = remember {
        derivedStateOf {
            pagerState.currentPage
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TabRow(
            selectedTabIndex = selectedPageState.value,
            containerColor = containerColor,
            indicator = { tabPositions ->
                with(TabRowDefaults) {
                    // The indicator sits over the bounds of the selected tab; with the third tab
                    // selected it reads tabPositions[2].
                    SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedPageState.value]),
                        color = selectedColor
                    )
                }
            },
            tabs = {
                TabItems(tabItems, selectedPageState.value, selectedColor, unselectedColor, {
                    // animateScrollToPage suspends, so it runs in the composition's coroutine
                    // scope. When the animation changes currentPage, the tab selection follows
                    // through selectedPageState.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(it)
                    }
                })
            }
        )

        // weight(1f) gives the pager all of the Column's height left below the tab row.
        HorizontalPager(
            state = pagerState,
            pageSpacing = LocalSpacing.current.default,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            pageContent = pageContent
        )
    }

    // Keyed on the page number, this effect runs once on first composition with initialPage and
    // again after every page change.
    LaunchedEffect(selectedPageState.value) {
        onPageChanged.invoke(selectedPageState.value)
    }
}

@Composable
private fun TabIcon(selectedIcon: Int, unselectedIcon: Int, isSelected: Boolean) {
    Icon(
        painter = painterResource(
            id = if (isSelected) {
                selectedIcon
            } else {
                unselectedIcon
            }
        ),
        contentDescription = ""
    )
}

@Composable
private fun TabItems(
    tabItems: List<TabItem>,
    selectedTabIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    onTabClick: (index: Int) -> Unit
) {
    // Validation runs during composition, so a tab with isComplete false and a null title throws
    // and fails the whole composition.
    tabItems.forEachIndexed { index, tab ->
        if (!tab.isComplete) {
            if (tab.title == null) {
                throw IllegalArgumentException("Tab must always have a text or an icon!")
            }
        }

        val isSelected = index == selectedTabIndex

        // When isComplete is true, both icon resource ids are force-unwrapped, so either being
        // null throws. Otherwise the icon slot is null and only the title is shown.
        val iconBlock: (@Composable () -> Unit)? = if (tab.isComplete) {
            {
                TabIcon(
                    selectedIcon = tab.iconSelectedRes!!,
                    unselectedIcon = tab.iconUnselectedRes!!,
                    isSelected = isSelected
                )
            }
        } else {
            null
        }

        // The text slot is always passed but emits nothing when the title is null.
        Tab(
            selected = isSelected,
            onClick = { onTabClick(index) },
            text = {
                tab.title?.let {
                    Text(it)
                }
            },
            icon = iconBlock,
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor
        )
    }
}
