/*
 * Validates the onboarding data-completion form against the shared repository state. The update
 * methods write each field into the repository, and onClickContinue reads the fields back to
 * decide whether to proceed. Field visibility is read from repository opt-in flags only once, at
 * construction.
 */
package com.quadaro.meisterkit.onboarding.datacompletion

import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quadaro.meisterkit.onboarding.OnboardingRepository

class DataCompletionViewModel(private val onboardingRepository: OnboardingRepository) : ViewModel() {

    val fullNameVisible = ObservableBoolean(false)
    val emailVisible = ObservableBoolean(false)

    val showFullNameError = MutableLiveData<Boolean>()
    val showEmailError = MutableLiveData<Boolean>()

    init {
        fullNameVisible.set(onboardingRepository.state.value?.emailOptIn ?: false)
        emailVisible.set(onboardingRepository.state.value?.socialOptIn ?: false)
        showEmailError.value = false
        showFullNameError.value = false
    }

    fun updateEmail(email: String?) {
        onboardingRepository.setEmail(email)
    }

    fun updateFullName(fullName: String?) {
        onboardingRepository.setFullName(fullName)
    }

    /**
     * Checks if the fields are in a valid status
     */
    fun onClickContinue(): Boolean {
        var nameValid = true
        var emailValid = true
        // A hidden field stays valid, so with both fields hidden the method returns true and posts
        // no errors.
        if (fullNameVisible.get()) {
            val nameState = onboardingRepository.state.value?.fullName
            nameValid = !nameState.isNullOrEmpty()
            // postValue sets the error flag later, but the Boolean is returned at once; e.g. a
            // visible empty name gives nameValid false, posts true and returns false.
            showFullNameError.postValue(!nameValid)
        }

        if (emailVisible.get()) {
            val emailState = onboardingRepository.state.value?.email
            emailValid = !emailState.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailState).matches()
            showEmailError.postValue(!emailValid)
        }
        return nameValid && emailValid
    }
}
