package com.quadaro.meistertask.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quadaro.meistertask.home.navigation.HomePage
import components.BadgeCount
import theme.MeisterTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeBottomBar(
    pages: List<HomePage>,
    page: HomePage,
    onSelected: (HomePage) -> Unit,
    unreadCount: Long,
    modifier: Modifier = Modifier,
    scrollBehavior: BottomAppBarScrollBehavior? = null
) {
    // Locally tracked selection, seeded with the initially given page
    var selectedPage by remember { mutableStateOf(page) }
    val bottomBarTokens = MeisterTheme.tokens.components.bottomBar
    BottomAppBar(
        modifier = modifier,
        containerColor = bottomBarTokens.containerColor(),
        contentColor = MeisterTheme.tokens.components.bottomBar.contentColor(),
        scrollBehavior = scrollBehavior
    ) {
        pages.forEach { item ->
            val tabLabel = stringResource(id = item.titleRes)
            val itemColors = MeisterTheme.tokens.components.bottomBar.itemColors()
            val isSelected = item == selectedPage
            NavigationBarItem(
                selected = isSelected,
                onClick = {
                    selectedPage = item
                    onSelected(item)
                },
                icon = {
                    val isSelected = item == selectedPage
                    if (item == HomePage.Notifications) {
                        BadgeCount(unreadCount) {
                            PageIcon(page = item, isSelected = isSelected)
                        }
                    } else {
                        PageIcon(page = item, isSelected = isSelected)
                    }
                },
                label = {
                    Text(
                        text = tabLabel,
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                colors = itemColors
            )
        }
    }
}

@Composable
private fun PageIcon(page: HomePage, isSelected: Boolean) {
    val bottomBarTokens = MeisterTheme.tokens.components.bottomBar
    val iconColor = when (isSelected) {
        true -> bottomBarTokens.itemColors().selectedIconColor
        false -> bottomBarTokens.itemColors().unselectedIconColor
    }
    Image(
        painter = painterResource(id = page.iconRes),
        contentDescription = stringResource(id = page.titleRes),
        modifier = Modifier.size(24.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(iconColor)
    )
}
