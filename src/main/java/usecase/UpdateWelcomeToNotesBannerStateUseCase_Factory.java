/*
 * Supplies UpdateWelcomeToNotesBannerStateUseCase instances through the Dagger Factory interface:
 * create or the constructor stores the preferences provider, and get builds the use case from it.
 */
package usecase;

import com.quadaro.shared.util.OnboardingPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateWelcomeToNotesBannerStateUseCase_Factory implements Factory<UpdateWelcomeToNotesBannerStateUseCase> {
  private final Provider<OnboardingPreferences> preferencesProvider;

  public UpdateWelcomeToNotesBannerStateUseCase_Factory(Provider<OnboardingPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UpdateWelcomeToNotesBannerStateUseCase get() {
    // Each call builds a new use case and asks the provider again.
    return new UpdateWelcomeToNotesBannerStateUseCase(preferencesProvider.get());
  }

  public static UpdateWelcomeToNotesBannerStateUseCase_Factory create(Provider<OnboardingPreferences> preferencesProvider) {
    return new UpdateWelcomeToNotesBannerStateUseCase_Factory(preferencesProvider);
  }
}
