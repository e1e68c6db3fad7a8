/*
 * Wraps composable content as the anchor of a styled balloon tooltip whose text, arrow placement
 * and margins come from the caller. When the balloon window is initialized, it is stored in
 * remembered state. Once the anchor is composed, showBalloon runs on that stored window. The
 * window must be stored before the anchor composes; otherwise the null-safe call shows nothing.
 */
package com.quadaro.sharedUi.components.popovers

import android.view.Gravity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setTextColor
import typography.PopoverTypography

/**
 * Use to display a balloon popover.
 * The showBalloon callback receives the balloon window once the anchor is composed
 * and decides how the balloon is shown.
 * onDismiss is also called when the user touches outside the balloon.
 */
@Composable
public fun BalloonPopover(
  text: String,
  modifier: Modifier = Modifier,
  arrowOrientation: ArrowOrientation = ArrowOrientation.START,
  arrowPosition: Float = 0.5f,
  arrowPositionRule: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON,
  marginRight: Int = 0,
  marginLeft: Int = 0,
  marginTop: Int = 0,
  marginBottom: Int = 0,
  onDismiss: () -> Unit = {},
  showBalloon: BalloonWindow.() -> Unit = { showAlignLeft() },
  content: @Composable () -> Unit,
) {
  // Remembered so the window survives recomposition; it stays null until
  // onBalloonWindowInitialized stores it.
  var balloonWindow: BalloonWindow? by remember { mutableStateOf(null) }
  Balloon(
    modifier = modifier,
    builder = rememberBalloonBuilder {
      // Colors, text size, typeface, padding, corner radius and arrow size are fixed here; only
      // the text, arrow settings and margins vary per call.
      setText(text)
      setTextColor(Color.Green)
      setTextSize(16f)
      setTextGravity(Gravity.START)
      setTextTypeface(PopoverTypography.typeface)
      setWidth(BalloonSizeSpec.WRAP)
      setHeight(BalloonSizeSpec.WRAP)
      setPaddingHorizontal(12)
      setMarginLeft(marginLeft)
      setMarginRight(marginRight)
      setMarginTop(marginTop)
      setMarginBottom(marginBottom)
      setCornerRadius(6f)
      setBackgroundColor(Color.LightGray)
      setIsVisibleArrow(true)
      // arrowPosition is a fraction along the balloon edge, so the default 0.5f centres the arrow;
      // the rule chooses whether that position is measured against the balloon or the anchor.
      setArrowPosition(arrowPosition)
      setArrowPositionRules(arrowPositionRule)
      setArrowSize(18)
      setArrowOrientation(arrowOrientation)
      // A touch outside or a click on the balloon closes it, so callers need no dismiss logic of
      // their own.
      setDismissWhenTouchOutside(true)
      setDismissWhenClicked(true)
      setOnBalloonDismissListener(onDismiss)
      setOnBalloonOutsideTouchListener { _, _ ->
        onDismiss()
      }
      setDismissWhenClicked(true)
    },
    onComposedAnchor = {
      balloonWindow?.showBalloon()
    },
    onBalloonWindowInitialized = {
      balloonWindow = it
    },
  ) { _ ->
    content()
  }
}
