/*
 * Exposes the login state and the observed person to a settings bottom sheet, and runs logout.
 * logoutUser launches in viewModelScope and holds the mutex while the logout use case runs. It
 * sets loggedOut to true only after that use case returns.
 */
package com.quadaro.meistertask.features.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.LogoutUseCase
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.LoginManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SettingsBottomSheetViewModel(
    private val logout: LogoutUseCase,
    loginManager: LoginManager,
    personRepository: PersonRepository
) : ViewModel() {

    /**
     * The initial value is read once, at construction, from the login manager.
     */
    private val mutableLoggedOut = MutableStateFlow(!loginManager.isLoggedIn())
    private val mutex = Mutex()

    val loggedOut: StateFlow<Boolean> = mutableLoggedOut

    fun logoutUser() {
        viewModelScope.launch {
            // lock needed to make sure only one logout call is done at a time
            mutex.withLock {
                logout()
                // Reached only if logout() returns normally; if it throws, loggedOut keeps its
                // previous value.
                mutableLoggedOut.value = true
            }
        }
    }

    val person: StateFlow<Person?> = personRepository.observeAll()

    interface ViewModelFactory {
        fun create(): SettingsBottomSheetViewModel
    }
}
