/*
 * Shows a modal card with a full-width image on top, a close button laid over the image's
 * top-right corner, and then a title, body text, a full-width primary button and an optional
 * centred text button. The theme values read at the start drive every shape, colour, text style
 * and gap below. The caller decides when the dialog appears, by whether it calls this composable.
 * The close button calls onDismiss, and the two buttons call onAction and onSecondaryAction. None
 * of these calls closes the dialog by itself.
 */
package com.quadaro.sharedUi.components.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing

/**
 * The default buttonColors reads LocalMeisterColors, so it takes effect only when the caller
 * passes no colours. Passing custom colours also changes the secondary label, which uses
 * buttonColors.contentColor.
 */
@Composable
fun ClosableDialogWithImage(
    @DrawableRes imageRes: Int,
    title: String,
    text: String,
    buttonText: String,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    secondaryTextButton: String? = null,
    onSecondaryAction: () -> Unit = {},
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalMeisterColors.current.primary,
        contentColor = LocalMeisterColors.current.onPrimary,
    ),
) {
    // These are read once per composition from the theme's composition locals, so the dialog
    // follows whatever theme encloses the call site.
    val shapes = LocalShapes.current
    val typography = LocalTypography.current
    val colors = LocalMeisterColors.current
    val spacing = LocalSpacing.current

    // Neither back press nor a tap outside closes the dialog; only the close button does.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false,
        ),
    ) {
        // The card fills the width the Dialog window gives it, and its corners come from the
        // theme's large shape.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shapes.large,
            colors = CardDefaults.cardColors(
                containerColor = colors.surface,
            ),
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The Box stacks its children, so the close button declared after the image is
                    // drawn on top of it and not below it.
                    Box {
                        // The image has no content description, so accessibility services skip it.
                        // ContentScale.Fit with fillMaxWidth lets its height follow the drawable's
                        // aspect ratio. The clip rounds only the top corners, so the bottom edge
                        // meets the text area squarely.
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                                .fillMaxWidth(),
                        )
                        // The padding comes before size in the modifier chain. It therefore insets
                        // the 24dp button from the image's corner instead of shrinking it. The
                        // icon's own extraSmall padding then sits inside those 24dp.
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier
                                .padding(spacing.small)
                                .align(Alignment.TopEnd)
                                .size(24.dp),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = colors.bezel,
                                contentColor = colors.grey700,
                            ),
                            content = {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                    modifier = Modifier.padding(all = spacing.extraSmall),
                                )
                            },
                        )
                    }

                    // The padding applies only to the text and button area, so the image above
                    // stays edge to edge.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = spacing.big,
                                vertical = spacing.medium,
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = title,
                            style = typography.headlineBig,
                            color = colors.grey700,
                        )

                        // This default-height gap separates the title from the body text. The
                        // larger big gap below separates the text from the primary button.
                        Spacer(modifier = Modifier.height(spacing.default))

                        Text(
                            text = text,
                            style = typography.bodyRegular,
                            color = colors.grey500,
                        )

                        Spacer(modifier = Modifier.height(spacing.big))

                        // The primary button spans the full content width and uses the theme's
                        // medium shape, whatever colours are passed.
                        Button(
                            onClick = onAction,
                            modifier = Modifier.fillMaxWidth(),
                            shape = shapes.medium,
                            content = {
                                Text(
                                    text = buttonText,
                                    style = typography.bodySmall,
                                )
                            },
                            colors = buttonColors,
                        )

                        // The secondary button appears only for a non-null label. An empty string
                        // still produces a button with no text.
                        if (secondaryTextButton != null) {
                            TextButton(
                                onClick = onSecondaryAction,
                                shape = shapes.extraSmall,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                            ) {
                                // The label's colour comes from the primary button's content
                                // colour, not from a surface colour. For example, the default
                                // colours make it onPrimary.
                                Text(
                                    text = secondaryTextButton,
                                    textAlign = TextAlign.Center,
                                    style = typography.bodyRegular,
                                    color = buttonColors.contentColor,
                                )
                            }
                        }
                    }
                }
            },
        )
    }
}
