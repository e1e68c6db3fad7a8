/*
 * Keeps one process-wide OnboardingState in LiveData and exposes it read-only, with getters that
 * fall back to null or false when no state is set. Most setters change the current state object in
 * place and then re-post it so observers are told. setRegistrationContext instead swaps in a fresh
 * state, dropping every earlier value, so it has to be called first. The opt-in setters also read
 * the registration context when they write.
 */
package com.quadaro.meisterkit.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object OnboardingRepository {
    private var stateLiveData = MutableLiveData<OnboardingState>()

    /**
     * Gives Java callers a static field through which to reach this object.
     */
    @JvmField val instance = this

    val state: LiveData<OnboardingState>
        get() = stateLiveData

    init {
        stateLiveData.value = OnboardingState()
    }

    val email: String?
        get() = state.value?.email

    val fullName: String?
        get() = state.value?.fullName

    /**
     * A fresh state has privacyRequired set to true, so this is true until
     * setPrivacyRequired(false) is called and neither opt-in is set.
     */
    val needsOnboarding: Boolean
        get() = state.value?.let { it.privacyRequired || it.needsDataCompletion } ?: false

    val marketingConsent: Boolean
        get() = state.value?.let { it.marketingConsent } ?: false

    val privacyAccepted: Boolean
        get() = state.value?.let { it.privacyAccepted } ?: false

    private val isSocialRegistration: Boolean
        get() = state.value?.let {
            it.registrationContext == RegistrationContext.FACEBOOK ||
                    it.registrationContext == RegistrationContext.GOOGLE
        } ?: false

    // Re-posts the mutated state so observers get notified
    private fun refreshState() {
        stateLiveData.postValue(state.value)
    }

    /**
     * Inside with, this and stateLiveData.value are the same new object, so the context is written
     * onto the replacement state.
     */
    fun setRegistrationContext(registrationContext: RegistrationContext) = with(OnboardingState()) {
        stateLiveData.value = this
        stateLiveData.value?.registrationContext = registrationContext
        refreshState()
    }

    fun setEmail(email: String?) = with(stateLiveData.value) {
        this?.email = email
        refreshState()
    }

    fun setFullName(fullName: String?) {
        with(stateLiveData.value) {
            this?.fullName = fullName
            refreshState()
        }
    }

    fun setSocialOptIn(value: Boolean) {
        with(stateLiveData.value) {
            // For an EMAIL registration this always stores false, whatever is passed; only
            // FACEBOOK or GOOGLE lets true through.
            this?.socialOptIn = isSocialRegistration && value
            refreshState()
        }
    }

    fun setEmailOptIn(value: Boolean) {
        with(stateLiveData.value) {
            this?.emailOptIn = isSocialRegistration && value
            refreshState()
        }
    }

    fun setPrivacyRequired(value: Boolean) {
        with(stateLiveData.value) {
            this?.privacyRequired = value
            refreshState()
        }
    }

    fun setMarketingConsent(value: Boolean) {
        with(stateLiveData.value) {
            this?.marketingConsent = value
            refreshState()
        }
    }

    fun setPrivacyAccepted(value: Boolean) {
        with(stateLiveData.value) {
            this?.privacyAccepted = value
            refreshState()
        }
    }
}
