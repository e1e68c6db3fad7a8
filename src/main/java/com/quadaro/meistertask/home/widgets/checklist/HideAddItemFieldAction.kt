/*
 * Closes the add-item input field by setting the shared visibility flag to false.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.runtime.MutableState

internal class HideAddItemFieldAction(private val isAddItemInputFieldVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isAddItemInputFieldVisible.value = false
    }
}
