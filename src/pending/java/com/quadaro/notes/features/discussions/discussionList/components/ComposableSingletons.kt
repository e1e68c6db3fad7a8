/*
 * Holds two prebuilt composable lambdas under DiscussionListContentKt. One shows the
 * offline_notes_title string on a single ellipsized line; the other draws an Icon with a localized
 * content description.
 */
package com.quadaro.notes.features.discussions.discussionList.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.quadaro.sharedUi.theme.LocalTypography

import resources.StringResource

import common.b_2

import x.c_2

internal object ComposableSingletons {

    @Suppress("unused")
    object DiscussionListContentKt {
        @JvmField
        val textComposable: @Composable () -> Unit = {
            Text(
                text = stringResource(StringResource.offline_notes_title),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.bodyRegular,
            )
        }

        /**
         * The image vector is whatever c_2.a returns for b_2.a.a(); only the description text is
         * resolved here.
         */
        @JvmField
        val iconComposable: @Composable () -> Unit = {
            Icon(
                imageVector = c_2.a(b_2.a.a()),
                contentDescription = stringResource(StringResource.content_description_offline_notes),
            )
        }
    }
}
