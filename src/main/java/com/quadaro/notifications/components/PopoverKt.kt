/*
 * Wraps any content so that, when enabled, it becomes the anchor of a balloon popover with a title
 * row, a close button and body text; when disabled the content is drawn alone. popoverBuilder
 * supplies a remembered, styled Balloon.Builder, and PopoverWrapper lets the caller adjust it
 * before passing it to the Balloon composable. The caller receives the created window through
 * onPopoverInitialized and must pass it back as balloonWindow for the close button to work.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quadaro.notifications.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import theme.AppTheme
import tokens.toColor

@Composable
@SuppressWarnings("LongMethod")
fun PopoverWrapper(
    enabled: Boolean,
    title: String,
    body: String,
    balloonWindow: BalloonWindow?,
    onPopoverInitialized: (BalloonWindow) -> Unit,
    builderBlock: Balloon.Builder.() -> Unit = {},
    onContentComposed: (ComposeView) -> Unit = {},
    content: @Composable () -> Unit,
) {
    if (enabled) {
        // Keyed on balloonWindow so the click handler is rebuilt when a new window arrives; while
        // it is still null, the safe call makes the close button do nothing.
        val onClick: () -> Unit = remember(balloonWindow) { { balloonWindow?.dismiss() } }
        // builderBlock runs after the defaults, on the remembered builder, on every recomposition,
        // so any setting it makes, such as padding, replaces the default one.
        val builder = popoverBuilder()
        builder.builderBlock()
        // The trailing lambda supplies the anchor content; the balloonContent block is what
        // appears inside the popover.
        Balloon(
            Modifier,
            builder,
            null,
            onContentComposed,
            onPopoverInitialized,
            balloonContent = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1f lets the title take all leftover width, pushing the close
                        // button to the row's end.
                        Text(
                            text = title,
                            Modifier
                                .weight(1f),
                            style = AppTheme.typography.title,
                            color = AppTheme.colors.text.primary
                        )
                        IconButton(
                            onClick = onClick,
                            content = {
                                Icon(
                                    painterResource(R.drawable.ic_common_close),
                                    "CLOSE"
                                )
                            },
                        )
                    }
                    Text(
                        text = body,
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.text.primary
                    )
                }
            },
        ) { content() }
    } else {
        // No balloon is created here, so this branch never calls onPopoverInitialized or
        // onContentComposed.
        content()
    }
}

@Composable
private fun popoverBuilder(lifecycleOwner: LifecycleOwner
= LocalLifecycleOwner.current): Balloon.Builder {
    val bgColor = AppTheme.colors.background.popover.toColor()
    return rememberBalloonBuilder {
        setArrowSize(10)
        setArrowPosition(0.5f)
        // With ALIGN_ANCHOR, the 0.5 position centres the arrow on the anchor rather than on the
        // balloon.
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setPaddingTop(12)
        setPaddingBottom(24)
        setPaddingLeft(24)
        setPaddingRight(24)
        setMarginHorizontal(12)
        setCornerRadius(8f)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        // Besides the close button, a tap on the popover or anywhere outside it also dismisses it.
        setDismissWhenClicked(true)
        setDismissWhenTouchOutside(true)
        setIsAttachedInDecor(true)
        setBackgroundColor(bgColor)
        // Defaults to the composition's lifecycle owner, binding the balloon to that lifecycle.
        setLifecycleOwner(lifecycleOwner)
    }
}
