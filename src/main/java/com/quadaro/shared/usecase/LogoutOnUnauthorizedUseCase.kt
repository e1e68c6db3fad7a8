/*
 * Waits for the authentication flow to report Unauthenticated while a user id is still known, then
 * logs and runs logout; with a stored token it returns at once.
 */
package com.quadaro.shared.usecase

import android.content.Context
import logging.Logger
import model.AuthStatus
import com.quadaro.accountskit.auth.AuthenticationProvider
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.meistertask.features.common.usecase.LogoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class LogoutOnUnauthorizedUseCase @Inject constructor(
    private val userManager: MeistertaskUserManager,
    private val authenticationProvider: AuthenticationProvider,
    private val logoutUseCase: LogoutUseCase,
    private val context: Context
) {
    suspend fun observe() {
        if (userManager.hasStoredToken()) return
        // Emissions with no current user id are dropped; first() suspends until an Unauthenticated
        // state passes, and throws NoSuchElementException if the flow ends first, so logout is
        // skipped.
        authenticationProvider
            .getAuthStateFlow()
            .filter { userManager.getCurrentUserId() != null }
            .filterIsInstance<AuthStatus.Unauthenticated>()
            .first()
        Logger.log("Unauthorized user!, logging out")
        logoutUseCase.invoke()
    }
}
