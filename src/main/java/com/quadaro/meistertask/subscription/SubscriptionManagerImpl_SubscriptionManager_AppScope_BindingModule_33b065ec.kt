/*
 * Dagger module contributed to the AppScope graph. It binds SubscriptionManagerImpl as the
 * SubscriptionManager, so any class that injects SubscriptionManager receives
 * SubscriptionManagerImpl.
 */
package com.quadaro.meistertask.subscription

import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import app.registry.AppScope
import subscription.SubscriptionManager
import dagger.Binds
import dagger.Module

@ContributesTo(
  scope = AppScope::class,
)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = SubscriptionManagerImpl::class,
  rank = Integer.MIN_VALUE,
)
@Module
interface SubscriptionManagerImpl_SubscriptionManager_AppScope_BindingModule_33b065ec {
  @Binds
  fun bindSubscriptionManager(real: SubscriptionManagerImpl): SubscriptionManager
}
