/*
 * A parcelable sealed type that identifies a task by numeric id or by token.
 */
package com.quadaro.shared.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Identifier: Parcelable {
    @Parcelize
    data class Id(val taskId: Long) : Identifier

    @Parcelize
    data class Token(val token: String) : Identifier
}
