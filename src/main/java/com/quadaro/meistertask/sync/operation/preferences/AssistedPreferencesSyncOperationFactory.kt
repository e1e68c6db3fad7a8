/*
 * Adapts PreferencesSyncOperationFactory to the PreferencesSyncOperation.Factory interface by
 * forwarding each create call to its get method.
 */
package com.quadaro.meistertask.sync.operation.preferences

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class AssistedPreferencesSyncOperationFactory(private val delegateFactory: PreferencesSyncOperationFactory) :
    PreferencesSyncOperation.Factory {

    override fun create(isAfterLogin: Boolean): PreferencesSyncOperation {
        return delegateFactory.get(isAfterLogin)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: PreferencesSyncOperationFactory): Provider<PreferencesSyncOperation.Factory> {
            // Wraps one adapter in an InstanceFactory, so this provider hands out that same
            // instance every time.
            return InstanceFactory.create(AssistedPreferencesSyncOperationFactory(delegateFactory))
        }
    }

}
