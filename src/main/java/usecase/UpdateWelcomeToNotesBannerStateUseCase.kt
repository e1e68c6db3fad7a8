package usecase

import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Inject

/**
 * Runs once per install (the tour-done flag marks the run): clears the notes welcome dialog's
 * shown state, so the notes list shows the welcome again.
 */
class UpdateWelcomeToNotesBannerStateUseCase @Inject constructor(
    private val preferences: OnboardingPreferences,
) {
    operator fun invoke() {
        if (preferences.isTourDone()) return
        preferences.setOnboardingShown(false)
        preferences.setTourDone(true)
    }
}
