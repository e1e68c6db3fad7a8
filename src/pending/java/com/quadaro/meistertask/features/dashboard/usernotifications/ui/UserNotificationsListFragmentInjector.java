package com.quadaro.meistertask.features.dashboard.usernotifications.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.shared.repository.ProjectRepository;

/**
 * Static setters that write fragment fields directly; those fields must remain non-private, and a
 * null instance throws NullPointerException.
 */
public final class UserNotificationsListFragmentInjector implements MembersInjector<UserNotificationsListFragment> {
  public static void injectPreferences(UserNotificationsListFragment instance,
      ProjectRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectViewModelFactory(UserNotificationsListFragment instance,
      UserNotificationListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
