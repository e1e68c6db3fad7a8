/*
 * Registers SubscriptionManagerImpl as the single SubscriptionManager binding in the AppScope
 * graph, so Dagger supplies the injected implementation wherever SubscriptionManager is requested.
 */
package com.quadaro.meistertask.subscription

import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import app.registry.AppScope
import subscription.SubscriptionManager

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = SubscriptionManagerImpl::class,
    priority = "NORMAL"
)
interface SubscriptionManagerImplAsComQuadaroSharedSubscriptionSubscriptionManagerToComQuadaroMeistertaskScopesAppScopeBindingModule {

    @Binds
    fun bindSubscriptionManager(real: SubscriptionManagerImpl): SubscriptionManager
}
