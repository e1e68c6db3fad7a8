/*
 * Dagger factory for TaskSubscriptionRepositoryImpl that keeps no state and builds a fresh
 * instance through the no-argument constructor on every get().
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

public object TaskSubscriptionRepositoryImpl_Factory : Factory<TaskSubscriptionRepositoryImpl> {
  override fun get(): TaskSubscriptionRepositoryImpl = newInstance()

  @JvmStatic
  public fun create(): TaskSubscriptionRepositoryImpl_Factory = this

  @JvmStatic
  public fun newInstance(): TaskSubscriptionRepositoryImpl = TaskSubscriptionRepositoryImpl()
}
