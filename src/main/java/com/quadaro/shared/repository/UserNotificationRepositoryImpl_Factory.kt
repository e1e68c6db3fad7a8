/*
 * Dagger factory for UserNotificationRepositoryImpl that keeps a UserApi provider. On every get,
 * it asks that provider for a UserApi and passes it to newInstance, which builds a new repository.
 */
package com.quadaro.shared.repository

import api.UserApi
import dagger.internal.Factory
import javax.inject.Provider

public class UserNotificationRepositoryImpl_Factory(
  private val userApi: Provider<UserApi>,
) : Factory<UserNotificationRepositoryImpl> {
  override fun `get`(): UserNotificationRepositoryImpl = newInstance(userApi.get())

  public companion object {
    @JvmStatic
    public fun create(userApi: Provider<UserApi>): UserNotificationRepositoryImpl_Factory =
        UserNotificationRepositoryImpl_Factory(userApi)

    @JvmStatic
    public fun newInstance(userApi: UserApi): UserNotificationRepositoryImpl =
        UserNotificationRepositoryImpl(userApi)
  }
}
