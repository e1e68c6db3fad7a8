/*
 * Returns the host activity's ViewModelStore, so ViewModels created through it are shared across
 * that activity's fragments.
 */
package com.quadaro.meistertask.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
