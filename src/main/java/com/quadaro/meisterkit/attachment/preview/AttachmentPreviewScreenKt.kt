/*
 * Shows one attachment in a bottom sheet and passes the user's actions to a view model.
 * AttachmentPreviewScreen gets a view model for the attachment and collects its state and its
 * effects. It hands the state to AttachmentPreview, which picks file, image or link content by the
 * state's subtype and lays delete and share options over it. Button taps become Intent values sent
 * through onIntent. The Open and Share effects that come back are turned into navigation calls on
 * a helper built from the current activity.
 */
package com.quadaro.meisterkit.attachment.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quadaro.meisterkit.attachment.Attachment
import com.quadaro.meisterkit.ColorResources
import com.quadaro.meisterkit.DrawableIds
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.ui.components.BottomSheet
import com.quadaro.meisterkit.ui.components.LoadingIndicatorView
import com.quadaro.meisterkit.utils.AccountEnvironment
import app.navigation.createStoreNavigator
import extensions.currentActivity
import kotlinx.coroutines.flow.onEach

@Composable
fun AttachmentPreviewScreen(
    modifier: Modifier = Modifier,
    attachment: Attachment,
    onClose: () -> Unit,
) {
    // The view model outlives recomposition and is reused whenever the attachment keeps the same
    // string form.
    val viewModel = attachmentViewModel(attachment)

    val state by viewModel.state.collectAsStateWithLifecycle()

    // The cast to FragmentActivity sits inside the lambda, so it runs only when that lambda is
    // invoked, not during composition.
    val activity = LocalContext.currentActivity()

    // The helper is created once and keeps the activity of the first composition
    val navigationHelper = remember { AccountEnvironment.instance.createStoreNavigator { activity as FragmentActivity } }

    // Effects are collected only for their side effects; the resulting state is not used
    viewModel.effects.onEach { effect ->
        when (effect) {
            is AttachmentPreviewViewModel.Effect.Open -> navigationHelper.openUri(effect.uri)
            is AttachmentPreviewViewModel.Effect.Share -> navigationHelper.shareFile(effect.uri)
        }
    }.collectAsStateWithLifecycle(initialValue = null)

    // While the view model has produced no state, the screen emits nothing at all, not even the
    // sheet, so onClose cannot be reached from the UI yet.
    val currentState = state ?: return
    AttachmentPreview(
        modifier = modifier,
        state = currentState,
        onClose = onClose,
        onIntent = viewModel::onIntent
    )
}

@Composable
private fun attachmentViewModel(attachment: Attachment): AttachmentPreviewViewModel {
    // The key is the attachment's toString(). Two attachments that print the same share one view
    // model instance, and a change anywhere in that string gives a new one. The factory lambda
    // runs only when no view model exists for the key.
    val key = attachment.toString()

    return viewModel<AttachmentPreviewViewModelImpl>(key = key) {
        AttachmentPreviewViewModelImpl(
            attachment = attachment,
            repository = AccountEnvironment.instance.repository(),
            resourceHelper = AccountEnvironment.instance.fileSizeFormatter
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AttachmentPreview(
    modifier: Modifier = Modifier,
    state: AttachmentPreviewViewModel.State,
    onClose: () -> Unit,
    onIntent: (AttachmentPreviewViewModel.Intent) -> Unit,
) {
    // The Row below uses Modifier.align(Alignment.TopEnd), so the sheet's content scope stacks
    // children. The options are therefore drawn over the top-right corner of whatever content
    // comes first.
    BottomSheet(onClose = onClose, modifier = modifier) {
        // Image states get only the picture and no view button. File and link states tie their
        // button to the OpenFile and ViewLink intents. Any other state draws no content but still
        // reaches the option row.
        when (state) {
            is AttachmentPreviewViewModel.State.File -> {
                GenericFileContent(attachment = state, onView = { onIntent(AttachmentPreviewViewModel.Intent.OpenFile) })
            }
            is AttachmentPreviewViewModel.State.Image -> {
                ImageContent(attachment = state)
            }
            is AttachmentPreviewViewModel.State.Link -> {
                LinkContent(attachment = state, onView = { onIntent(AttachmentPreviewViewModel.Intent.ViewLink) })
            }
            else -> {}
        }
        // The labelled return exits the whole BottomSheet content lambda, not just the Row.
        // Because the Row is the last thing in it, the only effect is that the option buttons are
        // skipped.
        Row(modifier = Modifier.align(Alignment.TopEnd).padding(horizontal = 16.dp)) {
            // No options are offered while the attachment is loading
            if (state.isLoading) return@BottomSheet
            // Delete needs an editable attachment, and share needs a state that is not a link. For
            // example, a view-only link shows an empty row, while an editable file shows both
            // buttons.
            if (!state.isViewOnly) {
                OptionButton(
                        modifier = Modifier.testTag("delete"),
                        icon = DrawableIds.delete,
                        text = StringResources.delete,
                        onClick = { onIntent(AttachmentPreviewViewModel.Intent.Delete) }
                )
            }
            if (state !is AttachmentPreviewViewModel.State.Link) {
                OptionButton(
                        modifier = Modifier.testTag("share"),
                        icon = DrawableIds.share,
                        text = StringResources.share,
                        onClick = { onIntent(AttachmentPreviewViewModel.Intent.Share) }
                )
            }
        }
    }
}

@Composable
private fun GenericFileContent(
    attachment: AttachmentPreviewViewModel.State.File,
    onView: () -> Unit,
) {
    Column(
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // apply resolves placeholderIcon, name and size against the file state. The size line is
        // left out entirely when size is null.
        attachment.apply {
            IconImage(icon = placeholderIcon)
            AttachmentName(name = name)
            size?.let { FileSize(size = size) }
        }

        // A Spacer with padding and no size takes the padding on both sides, giving a 16 dp gap
        // before the button.
        Spacer(modifier = Modifier.padding(8.dp))
        ViewButton(
            isLoading = attachment.isLoading,
            onClick = onView
        )
    }
}

@Composable
private fun AttachmentName(name: String, textStyle: TextStyle = LocalTextStyle.current) {
    Text(
        text = name,
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(ColorResources.text),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = textStyle.copy(lineBreak = LineBreak.Heading)
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ImageContent(attachment: AttachmentPreviewViewModel.State.Image) {
    // The same placeholder is used for loading and failure, so an image that cannot be loaded
    // looks the same as one still loading. The width fills the sheet, and the height follows the
    // loaded image.
    val fallback = placeholder(DrawableIds.image)
    GlideImage(
        model = attachment.uri,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().testTag("image"),
        loading = fallback,
        failure = fallback
    )
}

@Composable
private fun LinkContent(attachment: AttachmentPreviewViewModel.State.Link, onView: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(icon = DrawableIds.link)
        AttachmentName(name = attachment.name)

        Spacer(modifier = Modifier.padding(8.dp))

        ViewButton(
            isLoading = attachment.isLoading,
            onClick = onView
        )
    }
}

@Composable
private fun ViewButton(
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // While loading, the button is disabled and shows a spinner instead of its label, so taps send
    // no intent until loading ends.
    Button(
        onClick = onClick,
        enabled = !isLoading,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(ColorResources.primary)),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    ) {
        if (isLoading) {
            LoadingIndicatorView()
        } else {
            Text(
                stringResource(StringResources.view),
                color = colorResource(ColorResources.onPrimary),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
private fun FileSize(size: String) {
    Text(
        text = size,
        color = colorResource(ColorResources.secondaryText),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun IconImage(icon: Int) {
    // Fixed at 96 dp and decorative, with no content description. The "icon" test tag lets tests
    // find it in both file and link content.
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(96.dp).testTag("icon"),
    )
}

@Composable
private fun OptionButton(
    modifier: Modifier = Modifier,
    icon: Int,
    text: Int,
    onClick: () -> Unit,
) {
    // icon and text are resource ids. Overriding the content color makes the Icon and the label
    // black whatever the theme. The Spacer inside adds an 8 dp gap between them, 4 dp on each
    // side.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors().copy(contentColor = Color.Black)
    ) {
        Column {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).size(24.dp)
            )
            Spacer(modifier = Modifier.padding(4.dp))
            Text(stringResource(text), fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
    }
}
