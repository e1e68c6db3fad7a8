/*
 * Extension helpers for Android views: focusing a view with the keyboard, inserting an @ mention
 * marker at an EditText cursor, visibility toggling, landscape bottom sheet expansion and opaque
 * drags. Public functions delegate to private helpers, and the focus and mention-at-start paths
 * use post so their work runs after the view handles pending UI-thread work.
 */
package com.quadaro.shared.util.extensions

import android.content.ClipData
import android.content.res.Configuration
import android.text.Selection
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.google.android.material.R

fun View.gainFocusWithKeyboard(){
    // Posting queues the focus request on the view's message queue instead of running it during
    // the caller.
    post {
        focusAndShowKeyboard()
    }
}

private fun View.focusAndShowKeyboard(){
    requestFocus()
    KeyboardUtils.showKeyboard(context, this)
}

fun EditText.insertMentionToken() {
    // Cursor position before the text is changed
    val cursorPosition = selectionStart
    // A cursor at 0 prepends "@ " to the whole text, then places the cursor after the '@';
    // selectionStart is -1 with no selection, which also takes this branch.
    val position = cursorPosition - 1
    if (position < 0) {
        setText(SpannableString("@ $text"))
        post {
            placeCursorAfterMention()
        }
    } else if (text.getOrNull(position) != '@') {
        val isPreviousCharacterWhiteSpace = text.getOrNull(position)?.isWhitespace() ?: false
        val insertion = if (isPreviousCharacterWhiteSpace) {
            "@"
        } else {
            " @"
        }
        // End of text counts as whitespace, so no trailing space is added there. Example:
        // "hi|there" with the cursor at 2 gets " @ ", giving "hi @ there" with the cursor at 4,
        // just after the '@'.
        val isCurrentCharacterAWhiteSpace = text.getOrNull(cursorPosition)?.isWhitespace() ?: true
        if (isCurrentCharacterAWhiteSpace) {
            text.replace(cursorPosition, cursorPosition, insertion)
        }else {
            val insertMentionAfter = if (isPreviousCharacterWhiteSpace) {
                "@ "
            } else {
                " @ "
            }
            text.replace(cursorPosition, cursorPosition, insertMentionAfter)
        }
        val offset = if (isPreviousCharacterWhiteSpace) {
            1
        } else {
            2
        }
        Selection.setSelection(text, cursorPosition + offset)
    }
}
private fun EditText.placeCursorAfterMention(){
    setSelection(1)
}

/**
 * Setting false uses GONE rather than INVISIBLE; the getter is true only for VISIBLE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if(value){
            View.VISIBLE
        } else{
            View.GONE
        }
    }

/**
 * Sets the BottomSheetDialogFragment as expanded if the device is in landscape mode.
 */
fun BottomSheetDialogFragment.setExpandedOnLandscape() {
    // Orientation is read once, at call time; the listener is never removed, so the expansion
    // reruns on every global layout pass.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheetLayout()
        }
    }
}


private fun BottomSheetDialogFragment.expandBottomSheetLayout() {
    // Looks up the Material bottom sheet container in the dialog; nothing happens if the dialog or
    // container is absent.
    dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { layout ->
        BottomSheetBehavior.from(layout).let { bottomSheetBehavior ->
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setPeekHeight(0)
        }
    }
}

fun View.startDragWithShadow(clipData: ClipData? = null, dragShadowBuilder: View.DragShadowBuilder, dragState: Any?){
    // DRAG_FLAG_OPAQUE makes the drag shadow opaque.
    startDragAndDrop(clipData, dragShadowBuilder, dragState, View.DRAG_FLAG_OPAQUE)
}
