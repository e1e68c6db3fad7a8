/*
 * Builds SettingsInfoViewModel objects whose only dependency is a LogoutUseCase. get() reads the
 * use case from the held provider and hands it to newInstance, which calls the constructor.
 */
package com.quadaro.meistertask.features.settings.info;

import com.quadaro.meistertask.features.common.usecase.LogoutUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsInfoViewModel_Factory {
  private final Provider<LogoutUseCase> useCaseProvider;

  public SettingsInfoViewModel_Factory(Provider<LogoutUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public SettingsInfoViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static SettingsInfoViewModel_Factory create(Provider<LogoutUseCase> useCaseProvider) {
    return new SettingsInfoViewModel_Factory(useCaseProvider);
  }

  // This is static, so a caller that already holds a use case can build the view model without any
  // provider.
  public static SettingsInfoViewModel newInstance(LogoutUseCase useCase) {
    return new SettingsInfoViewModel(useCase);
  }
}
