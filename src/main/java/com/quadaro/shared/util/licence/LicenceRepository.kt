/*
 * Contract for refreshing and checking the user's licence, with results reported through
 * callbacks, plus a lazily created shared instance.
 */
package com.quadaro.shared.util.licence

import android.content.Context
import com.quadaro.shared.model.Plan
import com.quadaro.shared.network.ApiClient
import api.ApiService

interface LicenceRepository {
    suspend fun updateLicence(
        token: String,
        context: Context,
        subscriptionId: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    )

    suspend fun checkLicence(
        context: Context,
        onUserBasic: () -> Unit,
        onLicenceExpired: (plan: Plan) -> Unit
    )

    companion object {
        private var instance: LicenceRepository? = null
        // The first call builds the implementation from that context's service; later calls return
        // it and ignore the context.
        fun getRepository(context: Context): LicenceRepository {
            return instance ?: LicenceRepositoryImpl(ApiClient.getService(context, ApiService::class.java)).also {
                instance = it
            }
        }
    }
}
