/*
 * Base fragment that inflates a data-binding layout from the layout resource given to its
 * constructor. It binds the layout to the view lifecycle and exposes it only between onCreateView
 * and onDestroyView.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.navigation.createStoreNavigator
import com.quadaro.meisterkit.utils.AccountEnvironment

public abstract class BaseFragment<V : ViewDataBinding>(
    @LayoutRes
    private val layoutResId: Int
) : Fragment() {

    private var _binding: V? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException, so
     * subclasses must use it only while the view exists.
     */
    protected val binding: V
        get() = _binding!!

    protected val navigationHelper by lazy { AccountEnvironment.current().createStoreNavigator { requireActivity() } }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<V>(inflater, layoutResId, container, false)
            .apply {
                // The view lifecycle owner lets observable data in the layout stop updating once
                // the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                _binding = this
            }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }
}
