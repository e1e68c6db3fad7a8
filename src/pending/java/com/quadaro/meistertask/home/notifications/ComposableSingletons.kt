/*
 * Holds the Compose lambdas for the notifications home screen. One renders the whole screen
 * against a fixed preview view model. The other embeds a classic CommentView inside Compose to
 * show a CommentSpannable.
 */
package com.quadaro.meistertask.home.notifications

import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.home.ColorResources
import com.quadaro.meistertask.view.CommentView
import notificationmodel.CommentSpannable

object ComposableSingletons {
    /**
     * Passes a null second argument and two empty lambdas, so the preview draws the screen with no
     * real actions wired in.
     */
    val previewLambda: @Composable () -> Unit = {
        HomeNotificationsScreen(
            PreviewNotificationsViewModel(),
            null,
            {},
            {},
        )
    }

    /**
     * AndroidView calls the factory once to build the view and runs update again on recomposition.
     * So the text attributes are set only once, while the comment and its optional quote are
     * refreshed from each new spannable.
     */
    val commentLambda: @Composable (CommentSpannable) -> Unit = { commentSpannable: CommentSpannable ->
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                CommentView(context).apply {
                    setCommentTextViewAttrs {
                        maxLines = 4
                        ellipsize = TextUtils.TruncateAt.END
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorResources.commentTextColor
                            )
                        )
                    }
                }
            },
            update = { commentView ->
                commentView.setComment(commentSpannable.comment)
                commentSpannable.quote?.let { commentView.setQuote(it.text, it.author) }
            }
        )
    }
}
