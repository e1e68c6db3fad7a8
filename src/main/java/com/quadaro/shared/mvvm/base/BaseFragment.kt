/*
 * Builds the view model in onCreate through a factory wrapping createViewModelInstance, keyed by
 * the class taken from the subclass's second type argument. With activity scoping the host
 * activity's instance is shared; otherwise it is fragment-scoped and observes the fragment
 * lifecycle. State saving goes to the view model before the superclass.
 */
package com.quadaro.shared.mvvm.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base class for Fragments
 */
abstract class BaseFragment<T : ViewBinding, VM : BaseViewModel2<*>>(
    @LayoutRes private val layoutRes: Int,
) : BaseViewBindingFragment<T>(layoutRes) {

    private lateinit var viewModelClass: Class<VM>

    lateinit var viewModel: VM

    /**
     * Read once in onCreate, so overrides must be fixed by then.
     */
    protected open var isActivityScoped = false

    /**
     * Subclasses must extend BaseFragment directly with concrete type arguments; otherwise
     * viewModelClass stays unset and onCreate throws.
     */
    init {
        // The view model class is the second type argument of the concrete subclass
        (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(1)?.let {
            @Suppress("UNCHECKED_CAST")
            this.viewModelClass = it as Class<VM>
        }
    }

    abstract fun createViewModelInstance(savedInstanceState: Bundle?): VM

    private fun initViewModel(savedInstanceState: Bundle?): VM {
        val factory = BaseViewModelFactory { createViewModelInstance(savedInstanceState)!! }
        return if (isActivityScoped) {
            ViewModelProvider(requireActivity(), factory).get(viewModelClass)
        } else {
            ViewModelProvider(this, factory).get(viewModelClass).apply {
                this@BaseFragment.lifecycle.addObserver(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = initViewModel(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
