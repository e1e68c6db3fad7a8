/*
 * Injects two fields of a UserNotificationsListFragment: a ProjectRepository into
 * projectRepository and a UserNotificationListViewModel.Factory into viewModelFactory.
 * injectMembers resolves the providers in that order and delegates to the static inject methods,
 * which assign the fields directly. The fragment must keep those fields non-private and non-final
 * for this to compile.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.shared.repository.ProjectRepository;

public final class UserNotificationsListFragmentInjector implements MembersInjector<UserNotificationsListFragment> {
  /**
   * Supplies the ProjectRepository. The preferences naming carries through to injectPreferences,
   * but the value is written to the projectRepository field.
   */
  private final Provider<ProjectRepository> preferencesProvider;

  private final Provider<UserNotificationListViewModel.Factory> viewModelFactoryProvider;

  public UserNotificationsListFragmentInjector(Provider<ProjectRepository> preferencesProvider,
      Provider<UserNotificationListViewModel.Factory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserNotificationsListFragment> create(Provider<ProjectRepository> preferencesProvider,
      Provider<UserNotificationListViewModel.Factory> viewModelFactoryProvider) {
    return new UserNotificationsListFragmentInjector(preferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserNotificationsListFragment instance) {
    // If this first get() throws, the view model factory is never set.
    injectPreferences(instance, preferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferences(UserNotificationsListFragment instance,
      ProjectRepository preferences) {
    instance.projectRepository = preferences;
  }

  public static void injectViewModelFactory(UserNotificationsListFragment instance,
      UserNotificationListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
