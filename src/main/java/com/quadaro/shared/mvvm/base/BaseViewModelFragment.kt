package com.quadaro.shared.mvvm.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A binding fragment that also names its screen's view model; the subclass supplies it (usually
 * through a view model delegate).
 */
abstract class BaseViewModelFragment<T : ViewBinding, VM : ViewModel>(
    layoutId: Int,
) : BaseViewBindingFragment<T>(layoutId) {

    abstract val viewModel: VM
}
