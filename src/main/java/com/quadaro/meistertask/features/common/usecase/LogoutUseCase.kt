package com.quadaro.meistertask.features.common.usecase

/**
 * Implemented by Logout, which is bound in AppScope through Anvil.
 */
interface LogoutUseCase {

    /**
     * Executes the log out and clears all personalized data
     */
    suspend operator fun invoke()
}
