/*
 * Opens the add-item input field by setting the shared visibility flag to true.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.runtime.MutableState

internal class ShowAddItemFieldAction(private val isAddItemInputFieldVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isAddItemInputFieldVisible.value = true
    }
}
