/*
 * Attaches a BaseViewModel2 to this component's lifecycle so that its onStart load runs. It also
 * forwards state saving, so the main model id survives recreation.
 */
package com.quadaro.shared.mvvm.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelActivity<T: ViewBinding, VM : BaseViewModel2<*>>(@LayoutRes private val layoutResId: Int) : BaseViewBindingFragment<T>(layoutResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses can override isLifecycleObserverAdded to return true and skip registration.
        if (!isLifecycleObserverAdded) {
            // viewModel must already be available by onCreate, since it is read here.
            lifecycle.addObserver(viewModel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private var lifecycleObserverAdded: Boolean = false

    protected open val isLifecycleObserverAdded
        get() = lifecycleObserverAdded

    abstract val viewModel: VM
}
