/*
 * This wraps Material 3's TopAppBar, putting the title in its title slot and an icon button with a
 * back arrow in its navigation slot. Colours default to the library's standard top bar colours
 * unless the caller passes others.
 */
package com.quadaro.meisterkit.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A one-line top bar: the title and a back arrow that calls [onBackClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallTopBarWithBackButton(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
) {
    TopAppBar(
        title = { Text(text = title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The auto-mirrored arrow points the other way in right-to-left layouts. With a
                // null content description, the icon itself gives screen readers no label.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = colors,
    )
}
