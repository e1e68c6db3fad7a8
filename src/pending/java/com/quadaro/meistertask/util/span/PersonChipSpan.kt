/*
 * Renders a person as a chip image inside text. createWithAvatar builds a ChipDrawable from the
 * chip XML and labels it with the display name. It then suspends while the avatar thumbnail loads
 * as the chip's icon, sizes the drawable and wraps it, with the person and optional role, in a
 * span.
 */
package com.quadaro.meistertask.util.span

import android.text.style.ImageSpan
import android.widget.EditText
import com.google.android.material.chip.ChipDrawable
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.image.ImageRequest
import com.quadaro.meistertask.util.image.loadAvatar
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

class PersonChipSpan(
    val person: Person,
    val role: Role?,
    chipDrawable: ChipDrawable
) : ImageSpan(chipDrawable) {

    companion object {
        suspend fun createWithAvatar(
            person: Person,
            text: EditText,
            role: Role?
        ): PersonChipSpan {
            val drawable = ChipDrawable.createFromResource(
                text.context,
                R.xml.chip
            ).apply {
                this.text = person.displayName
                // offset text a bit
                textStartPadding = 20f
            }

            val avatarRequest = ImageRequest
                .builder()
                .withContext(text)
                .withUrl(person.avatar_thumb)
                .withSize(200, 200)
                .build()

            drawable.chipIcon = loadAvatar(avatarRequest)

            // ImageSpan measures and draws by the drawable's bounds, so they are set to the
            // intrinsic size only after the text and icon are in place.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return PersonChipSpan(person, role, drawable)
        }
    }
}
