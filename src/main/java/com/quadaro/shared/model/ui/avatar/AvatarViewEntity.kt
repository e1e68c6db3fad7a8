/*
 * Avatar data for one person, with display initials derived from the name or, failing that, the
 * email.
 */
package com.quadaro.shared.model.ui.avatar

import android.text.TextUtils

data class AvatarViewEntity(
    val personId: Long,
    val thumbnailUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
) {

    private fun hasFullName(): Boolean =
        !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

    /**
     * With both names non-blank, "Ada" and "Lovelace" give "AL". Otherwise the first two
     * characters of the email are used.
     */
    val initials: String
        get() = if (hasFullName()) {
            "${firstName?.first()}${lastName?.first()}"
        } else {
            // Requiring a trimmed length above 1 guarantees at least two characters, keeping
            // substring(0, 2) in bounds.
            if (email.isNullOrBlank() || TextUtils.getTrimmedLength(email) <= 1) {
                ""
            } else {
                email.substring(0, 2)
            }
        }

}
