/*
 * Hands the email and credentials read from the launching intent to the view model that
 * ViewModelProvider builds through create.
 */
package com.quadaro.meisterkit.emailverification.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.login.Credentials

class EmailVerificationViewModelFactory(
    private val email: String,
    private val credentials: Credentials,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds this one view model type.
        return EmailVerificationViewModel(email, credentials) as T
    }
}
