/*
 * Builds BackdropPickerViewModel instances that combine call-time values with injected
 * dependencies. The Bundle and project id come from the caller of createViewModel. A LoginManager
 * and three repositories are resolved from providers at that moment, so each call yields a new
 * view model wired to whatever the providers return then.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel;

import android.os.Bundle;

import com.quadaro.shared.repository.DashboardBackgroundRepository;
import com.quadaro.shared.repository.ProjectBackgroundRepository;
import com.quadaro.shared.repository.ProjectSettingRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class BackdropPickerViewModelFactory {
  private final Provider<LoginManager> preferences;

  private final Provider<ProjectSettingRepository> repository;

  private final Provider<DashboardBackgroundRepository> cache;

  private final Provider<ProjectBackgroundRepository> store;

  public BackdropPickerViewModelFactory(Provider<LoginManager> preferences,
      Provider<ProjectSettingRepository> repository, Provider<DashboardBackgroundRepository> cache,
      Provider<ProjectBackgroundRepository> store) {
    this.preferences = preferences;
    this.repository = repository;
    this.cache = cache;
    this.store = store;
  }

  public BackdropPickerViewModel createViewModel(Bundle bundle, long projectId) {
    // For example, createViewModel(bundle, 42L) resolves all four providers and returns new
    // BackdropPickerViewModel(bundle, 42L, loginManager, settingRepository, dashboardRepository,
    // backgroundRepository).
    return provideViewModel(bundle, projectId, preferences.get(), repository.get(), cache.get(), store.get());
  }

  public static BackdropPickerViewModelFactory create(Provider<LoginManager> preferences,
      Provider<ProjectSettingRepository> repository, Provider<DashboardBackgroundRepository> cache,
      Provider<ProjectBackgroundRepository> store) {
    return new BackdropPickerViewModelFactory(preferences, repository, cache, store);
  }

  public static BackdropPickerViewModel provideViewModel(Bundle bundle, long projectId,
      LoginManager preferences, ProjectSettingRepository repository,
      DashboardBackgroundRepository cache, ProjectBackgroundRepository store) {
    // The parameters go straight to the constructor in this order, with no null checks.
    return new BackdropPickerViewModel(bundle, projectId, preferences, repository, cache, store);
  }
}
