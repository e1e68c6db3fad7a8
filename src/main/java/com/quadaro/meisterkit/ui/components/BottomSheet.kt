package com.quadaro.meisterkit.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.quadaro.meisterkit.ColorResources

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable BoxScope.() -> Unit
) {
    // Because partial expansion is skipped by default, the status bar takes the sheet colour as
    // soon as the sheet is open, and gets its earlier look back once the sheet is no longer open.
    if (sheetState.currentValue == SheetValue.Expanded) {
        SystemUiAppearance(
            SystemUi.StatusBar,
            color = colorResource(id = ColorResources.bottomSheetBackground),
            isLight = true,
            shouldRevertOnDispose = true
        )
    }

    // onClose runs on every dismiss request, such as a swipe down or a tap outside the sheet.
    ModalBottomSheet(
        onDismissRequest = onClose,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = colorResource(id = ColorResources.bottomSheetBackground)
    ) {
        // Content is centred within the full sheet width.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
            content = content,
        )
    }
}
