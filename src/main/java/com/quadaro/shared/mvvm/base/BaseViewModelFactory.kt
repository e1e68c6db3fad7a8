package com.quadaro.shared.mvvm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Generic factory that creates the ViewModel with [creator]. */
class BaseViewModelFactory<VM : BaseViewModel2<*>>(private val creator: () -> VM) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. If it differs from VM, the mismatch surfaces as a ClassCastException
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
