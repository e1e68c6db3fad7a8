/*
 * Holds reusable composable lambdas in a singleton object, so each lambda is created only once and
 * the same instance is passed wherever it is used. They supply a loading label, a decorative
 * upgrade image, a heading row and a description row for a lazy list, and two AddMemberScreen
 * previews whose callbacks all do nothing.
 */
package com.quadaro.meistertask.features.project.edit.addmember.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.StringResources
import com.quadaro.meistertask.compose.theme.Spacing

object ComposableSingletonsAddMemberScreenKt {
    /**
     * Adds a literal "..." after the localized loading text and shows it at 20sp.
     */
    @JvmField
    val loadingLabel: @Composable () -> Unit = {
        Text(
            text = "${stringResource(StringResources.loadingLabel)}...",
            color = MaterialTheme.colorScheme.v,
            fontSize = 20.sp,
        )
    }

    /**
     * A null contentDescription marks the image as decorative, so accessibility services skip it.
     */
    @JvmField
    val upgradeIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableResources.upgradeIcon),
            contentDescription = null,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as item content. Bottom padding is
     * medium while the other sides are large, which keeps the heading closer to the row below it.
     */
    @JvmField
    val lazyItemTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.sectionTitle),
            modifier = Modifier.padding(
                start = Spacing.spacingLarge,
                top = Spacing.spacingLarge,
                end = Spacing.spacingLarge,
                bottom = Spacing.spacingMedium,
            ),
            color = MaterialTheme.colorScheme.v,
            fontSize = 14.sp,
        )
    }

    /**
     * Fills the row width before padding, so the large padding applies inside the full width.
     */
    @JvmField
    val lazyItemDescription: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.sectionDescription),
            modifier = Modifier.fillMaxWidth().padding(Spacing.spacingLarge),
            color = MaterialTheme.colorScheme.v,
            fontSize = 14.sp,
        )
    }

    /**
     * This preview and the next differ only in the boolean passed to createPreviewViewModel.
     */
    @JvmField
    val addMemberScreenPreviewDefault: @Composable () -> Unit = {
        AddMemberScreen(
            viewModel = createPreviewViewModel(false),
            onAddMemberByEmail = {},
            onAddMember = {},
            onDeleteMemberInvitation = {},
            onDismiss = {},
        )
    }

    @JvmField
    val addMemberScreenPreviewUpgrade: @Composable () -> Unit = {
        AddMemberScreen(
            viewModel = createPreviewViewModel(true),
            onAddMemberByEmail = {},
            onAddMember = {},
            onDeleteMemberInvitation = {},
            onDismiss = {},
        )
    }
}
