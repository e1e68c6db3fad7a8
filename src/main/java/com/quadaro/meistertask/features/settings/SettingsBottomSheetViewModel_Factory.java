/*
 * Builds SettingsBottomSheetViewModel objects from a logout use case, a LoginManager and a
 * PersonRepository. get() asks each of the three providers for a value when it is called and
 * passes the values to newInstance, which calls the view-model constructor. create is the static
 * entry point that only stores the providers for later use.
 */
package com.quadaro.meistertask.features.settings;

import com.quadaro.meistertask.features.common.usecase.LogoutUseCase;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsBottomSheetViewModel_Factory {
  private final Provider<LogoutUseCase> useCaseProvider;

  private final Provider<LoginManager> utilProvider;

  private final Provider<PersonRepository> repositoryProvider;

  public SettingsBottomSheetViewModel_Factory(Provider<LogoutUseCase> useCaseProvider,
      Provider<LoginManager> utilProvider, Provider<PersonRepository> repositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.utilProvider = utilProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // The providers are read in constructor-argument order. Whether each call gets a fresh
  // dependency or a shared one is decided by the provider passed in.
  public SettingsBottomSheetViewModel get() {
    return newInstance(useCaseProvider.get(), utilProvider.get(), repositoryProvider.get());
  }

  public static SettingsBottomSheetViewModel_Factory create(Provider<LogoutUseCase> useCaseProvider,
      Provider<LoginManager> utilProvider, Provider<PersonRepository> repositoryProvider) {
    return new SettingsBottomSheetViewModel_Factory(useCaseProvider, utilProvider, repositoryProvider);
  }

  public static SettingsBottomSheetViewModel newInstance(LogoutUseCase useCase, LoginManager util,
      PersonRepository repository) {
    return new SettingsBottomSheetViewModel(useCase, util, repository);
  }
}
