package com.quadaro.meisterkit.onboarding.datacompletion

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import android.util.Patterns

import com.quadaro.meisterkit.onboarding.OnboardingStateRepository

class DataCompletionViewModel(private val onboardingRepository: OnboardingStateRepository) : ViewModel() {

    val fullNameVisible = ObservableBoolean(false)
    val emailVisible = ObservableBoolean(false)

    val showFullNameError = MutableLiveData<Boolean>()
    val showEmailError = MutableLiveData<Boolean>()

    /**
     * Field visibility is fixed from the repository flags when the model is created.
     */
    init {
        fullNameVisible.set(onboardingRepository.state.value?.needsNameCompletion ?: false)
        emailVisible.set(onboardingRepository.state.value?.needsEmailCompletion ?: false)
        showEmailError.value = false
        showFullNameError.value = false
    }

    fun updateEmail(email: String?) {
        onboardingRepository.updateEmail(email)
    }

    fun updateFullName(fullName: String?) {
        onboardingRepository.updateFullName(fullName)
    }

    /**
     * Checks if the fields are in a valid status
     */
    fun onClickContinue(): Boolean {
        var nameValid = true
        var emailValid = true
        if (fullNameVisible.get()) {
            val nameState = onboardingRepository.state.value?.name
            nameValid = !nameState.isNullOrEmpty()
            showFullNameError.postValue(!nameValid)
        }

        if (emailVisible.get()) {
            val emailState = onboardingRepository.state.value?.email
            // The email must be non-empty and match Patterns.EMAIL_ADDRESS.
            emailValid = !emailState.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailState).matches()
            showEmailError.postValue(!emailValid)
        }
        return nameValid && emailValid
    }
}
