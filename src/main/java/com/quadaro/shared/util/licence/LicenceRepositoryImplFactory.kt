/*
 * Dagger factory that builds a LicenceRepositoryImpl from a provider of the API service.
 */
package com.quadaro.shared.util.licence

import dagger.internal.Factory
import javax.inject.Provider
import api.ApiService

class LicenceRepositoryImplFactory(private val licenceEndpoint: Provider<ApiService>) : Factory<LicenceRepositoryImpl> {
  /**
   * Each get asks the provider again and returns a new instance.
   */
  override fun `get`(): LicenceRepositoryImpl = newInstance(licenceEndpoint.`get`())

  companion object {
    @JvmStatic
    fun create(licenceEndpoint: Provider<ApiService>): LicenceRepositoryImplFactory = LicenceRepositoryImplFactory(licenceEndpoint)

    fun newInstance(licenceEndpoint: ApiService): LicenceRepositoryImpl = LicenceRepositoryImpl(licenceEndpoint)
  }
}
