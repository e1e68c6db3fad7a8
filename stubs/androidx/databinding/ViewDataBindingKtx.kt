// Stand-in for the data-binding runtime (not served): observes a Flow (StateFlow) for a binding while its lifecycle owner is started.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object ViewDataBindingKtx {
    private val CREATE_STATE_FLOW_LISTENER = ViewDataBinding.CreateWeakListener { binding, localFieldId ->
        StateFlowListener(binding, localFieldId).getListener()
    }

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER)

    private class StateFlowListener(binder: ViewDataBinding, localFieldId: Int) :
        ViewDataBinding.ObservableReference<Flow<Any?>> {
        private var owner: WeakReference<LifecycleOwner>? = null
        private var job: Job? = null
        private val weakListener = ViewDataBinding.WeakListener(binder, localFieldId, this)

        override fun getListener(): ViewDataBinding.WeakListener<Flow<Any?>> = weakListener

        override fun addListener(target: Flow<Any?>) {
            owner?.get()?.let { start(it, target) }
        }

        override fun removeListener(target: Flow<Any?>) {
            job?.cancel()
            job = null
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (owner?.get() === lifecycleOwner) return
            job?.cancel()
            job = null
            if (lifecycleOwner == null) {
                owner = null
                return
            }
            owner = WeakReference(lifecycleOwner)
            weakListener.target?.let { start(lifecycleOwner, it) }
        }

        private fun start(owner: LifecycleOwner, flow: Flow<Any?>) {
            job?.cancel()
            job = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { weakListener.notifyChange(0) }
                }
            }
        }
    }
}
