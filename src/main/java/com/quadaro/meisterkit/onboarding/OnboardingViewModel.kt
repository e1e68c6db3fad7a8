/*
 * Fixes the list of screens once, from the repository state at construction, so that state must be
 * filled in before this is created. It then steps through the list, setting finished to true after
 * the last screen, or to false on leaving the first screen or on cancel.
 */
package com.quadaro.meisterkit.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnboardingViewModel(
    onBoardingRepository: OnboardingRepository
) : ViewModel() {

    val currentScreen = MutableLiveData<OnboardingScreen>()
    val finished = MutableLiveData<Boolean>()
    private val screens: List<OnboardingScreen>

    init {
        ArrayList<OnboardingScreen>().apply {
            if (onBoardingRepository.state.value?.needsDataCompletion == true) {
                this.add(OnboardingScreen.DATA_COMPLETION)
            }

            if (onBoardingRepository.state.value?.privacyRequired == true) {
                this.add(OnboardingScreen.PRIVACY_AGREEMENT)
            }

            screens = this
        }

        currentScreen.value = screens.firstOrNull()
    }

    private fun moveToPrevious(): Boolean {
        // With both screens, back from PRIVACY_AGREEMENT gives index 0 and posts DATA_COMPLETION.
        // Back from index 0 gives -1, which lies outside the indices, so it returns false. A null
        // current screen, as with an empty list, also returns false.
        val currentIndex = screens.indexOf(currentScreen.value ?: return false) - 1

        if (currentIndex in screens.indices) {
            currentScreen.postValue(screens[currentIndex])
            return true
        }

        return false
    }

    private fun moveToNext(): Boolean {
        val currentIndex = screens.indexOf(currentScreen.value ?: return false) + 1

        if (currentIndex in screens.indices) {
            currentScreen.postValue(screens[currentIndex])
            return true
        }

        return false
    }

    fun handleBack() {
        if (!moveToPrevious()) {
            finished.value = false
        }
    }

    fun cancel() {
        finished.value = false
    }

    fun goForward() {
        if (!moveToNext()) {
            finished.value = true
        }
    }

}
