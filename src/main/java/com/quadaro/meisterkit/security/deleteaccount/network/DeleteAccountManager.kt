/*
 * Wraps DeleteAccountService calls and turns each raw response into a Result through
 * ApiClient2.parseResponse. The language fixed at construction is sent with every survey-options
 * request.
 */
package com.quadaro.meisterkit.security.deleteaccount.network

import com.quadaro.meisterkit.security.deleteaccount.network.models.DeleteAccountRequest
import com.quadaro.meisterkit.security.deleteaccount.network.models.DeleteAccountResponse
import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem

import deleteaccount.DeleteAccountService
import app.api.ApiClient2

class DeleteAccountManager(
    private val service: DeleteAccountService,
    private val language: String
) {

    /**
     * Get survey options.
     */
    suspend fun getSurveyOptions(): Result<List<SurveyItem>> {
        return ApiClient2.parseResponse(service.getSurveyOptions(language))
    }

    /**
     * Delete account.
     */
    suspend fun deleteAccount(
        optionId: String?,
        subOptionId: String?,
        message: String?
    ): Result<DeleteAccountResponse> {
        // Always sends acceptedDeleteDataAndEntitlements as true. Null option, sub-option or
        // message values are passed on unchanged.
        val request = DeleteAccountRequest(
            acceptedDeleteDataAndEntitlements = true,
            optionId = optionId,
            subOptionId = subOptionId,
            message = message
        )
        return ApiClient2.parseResponse(service.deleteAccount(request))
    }
}
