/*
 * Implements the licence contract over an API service: each operation fetches a licence response,
 * stores it through the login manager and reports the outcome through callbacks. Anvil binds it
 * into the app scope for Dagger.
 */
package com.quadaro.shared.util.licence

import android.content.Context
import com.quadaro.shared.model.LicenceResponse
import com.quadaro.shared.model.Plan
import com.quadaro.shared.util.MeistertaskLoginManager
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import api.ApiService
import app.registry.AppScope
import logging.Logger

@ContributesBinding(scope = AppScope::class)
class LicenceRepositoryImpl @Inject constructor(
    private val licenceEndpoint: ApiService
) : LicenceRepository {

    private fun saveLicence(licenceResponse: LicenceResponse) {
        MeistertaskLoginManager.storeLicence(licenceResponse)
    }

    override suspend fun updateLicence(
        token: String,
        context: Context,
        subscriptionId: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            val licenceResponse = licenceEndpoint.updateLicence(context.packageName, subscriptionId, token)
            saveLicence(licenceResponse)
            onSuccess()
        } catch (e: Throwable) {
            Logger.log("LicenceManager check licence failed: ${e.message}")
            onFailure(e as Exception)
        }
    }

    override suspend fun checkLicence(
        context: Context,
        onUserBasic: () -> Unit,
        onLicenceExpired: (Plan) -> Unit
    ) {
        try {
            val licenceResponse = licenceEndpoint.getLicence()
            // Only basic responses trigger a callback; the expiry check runs before the new
            // response is stored, and a missing plan falls back to Plan.basic().
            if (licenceResponse.isBasic()) {
                if (MeistertaskLoginManager.hasExpiredLicence()) {
                    onLicenceExpired(licenceResponse.plan ?: Plan.basic())
                } else {
                    onUserBasic()
                }
            }
            saveLicence(licenceResponse)
        } catch (e: Throwable) {
            Logger.log("LicenceManager check licence failed: ${e.message}")
        }
    }
}
