/*
 * Holds one process-wide onboarding state in LiveData and exposes it read-only through state. Each
 * update method changes the single held OnboardingState in place and then reposts that same
 * object. Getters therefore see a change at once, while observers get it only after the posted
 * dispatch. updateContext alone replaces the object, which clears every earlier field, and the
 * completion flags depend on the context it sets.
 */
package com.quadaro.meisterkit.onboarding

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

object OnboardingStateRepository {

    private val internalState: MutableLiveData<OnboardingState>

    init {
        internalState = MutableLiveData()
        internalState.value = OnboardingState()
    }

    val state: LiveData<OnboardingState>
        get() = internalState

    fun getName(): String? {
        return state.value?.name
    }

    fun getEmail(): String? {
        return state.value?.email
    }

    fun getTermsOfServiceAccepted(): Boolean? {
        return state.value?.termsOfServiceAccepted
    }

    fun getReceiveEmailsAccepted(): Boolean? {
        return state.value?.receiveEmailsAccepted
    }

    private fun isFacebookOrGoogleRegistrationContext(): Boolean {
        val googleOrFacebook = state.value?.registrationContext
        return googleOrFacebook == RegistrationContext.FACEBOOK || googleOrFacebook == RegistrationContext.GOOGLE
    }

    val needsOnboardingPresentation: Boolean
        get() {
            // No state gives false. A pending terms acceptance alone forces presentation, and
            // needsDataCompletion decides only when terms are not needed.
            val currentState = state.value ?: return false
            return if (!currentState.needsTermsOfServiceAcceptance) {
                currentState.needsDataCompletion
            } else true
        }

    fun updateContext(registrationContext: RegistrationContext) {
        // setValue takes effect at once, so the fresh state is in place before the context is
        // written into it. LiveData requires this call on the main thread.
        internalState.value = OnboardingState()
        internalState.value?.registrationContext = registrationContext
        notifyStateUpdate()
    }

    fun updateEmail(email: String?) {
        internalState.value?.email = email
        notifyStateUpdate()
    }

    fun updateFullName(fullName: String?) {
        internalState.value?.name = fullName
        notifyStateUpdate()
    }

    fun updateTermsOfServiceAccepted(value: Boolean) {
        internalState.value?.termsOfServiceAccepted = value
        notifyStateUpdate()
    }

    fun updateReceiveEmailsAccepted(value: Boolean) {
        internalState.value?.receiveEmailsAccepted = value
        notifyStateUpdate()
    }

    fun updateNeedsTermsOfServiceAcceptence(value: Boolean) {
        internalState.value?.needsTermsOfServiceAcceptance = value
        notifyStateUpdate()
    }

    fun updateNeedsNameCompletion(value: Boolean) {
        // The flag is stored as true only under a FACEBOOK or GOOGLE context; passing true under
        // any other context stores false.
        internalState.value?.needsNameCompletion = value && isFacebookOrGoogleRegistrationContext()
        notifyStateUpdate()
    }

    fun updateNeedsEmailCompletion(value: Boolean) {
        internalState.value?.needsEmailCompletion = value && isFacebookOrGoogleRegistrationContext()
        notifyStateUpdate()
    }

    private fun notifyStateUpdate() {
        // The fields were already changed in place, so reposting the same instance is only what
        // notifies observers.
        internalState.postValue(state.value)
    }
}
