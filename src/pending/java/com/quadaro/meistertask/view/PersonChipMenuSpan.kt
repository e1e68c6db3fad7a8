/*
 * Makes a chip clickable: a tap opens a popup menu anchored to the text view. Choosing the delete
 * item removes both this span and its chip span, then removes the text they covered from the held
 * editable.
 */
package com.quadaro.meistertask.view

import android.text.Editable
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.span.PersonChipSpan

class PersonChipMenuSpan(
    private val editable: Editable,
    private val span: PersonChipSpan,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val popupMenu = PopupMenu(widget.context, widget)
        popupMenu.menuInflater.inflate(R.menu.edit_person_chip_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { onMenuItemSelected(editable, this, span, it) }
        popupMenu.show()
    }

    companion object {
        private fun onMenuItemSelected(
            editable: Editable,
            owner: PersonChipMenuSpan,
            span: PersonChipSpan,
            menuItem: MenuItem,
        ): Boolean {
            // Returns true only for the delete item, marking the click as handled.
            return when (menuItem.itemId) {
                R.id.deletePersonChip -> {
                    // The range is read before the spans are removed, since a removed span no
                    // longer has a start or end in the editable.
                    val spanStart = editable.getSpanStart(owner)
                    val spanEnd = editable.getSpanEnd(owner)
                    editable.removeSpan(span)
                    editable.removeSpan(owner)
                    editable.replace(spanStart, spanEnd, "")
                    true
                }
                else -> false
            }
        }
    }
}
