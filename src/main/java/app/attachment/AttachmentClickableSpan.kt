/*
 * A clickable text span that keeps an attachment id and forwards each click to the given listener.
 */
package app.attachment

import android.text.style.ClickableSpan
import android.view.View

class AttachmentClickableSpan(val attachmentId: Long?, private val onClickListener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickListener.onClick(widget)
    }
}
