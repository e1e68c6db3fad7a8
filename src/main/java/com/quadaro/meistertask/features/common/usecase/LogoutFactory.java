/*
 * Supplies Logout instances to Dagger from six providers: sync engine, core environment, local
 * change repository, login manager, Android context and person repository. Each get() resolves all
 * six and hands them in that order to newInstance, which calls the Logout constructor. create and
 * the constructor take the same providers in the same order.
 */
package com.quadaro.meistertask.features.common.usecase;

import android.content.Context;

import com.quadaro.meisternote.di.CoreEnvironment;
import com.quadaro.meistertask.sync.engine.SyncEngine;
import com.quadaro.shared.repository.LocalChangeRepository;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class LogoutFactory implements dagger.internal.Factory<Logout> {
  private final Provider<SyncEngine> syncEngineProvider;

  private final Provider<CoreEnvironment> environmentProvider;

  private final Provider<LocalChangeRepository> repositoryProvider;

  private final Provider<LoginManager> utilProvider;

  private final Provider<Context> contextProvider;

  /**
   * Although the field is named for preferences, it holds a PersonRepository provider, and its
   * value fills Logout's last constructor parameter.
   */
  private final Provider<PersonRepository> preferencesProvider;

  public LogoutFactory(Provider<SyncEngine> syncEngineProvider,
      Provider<CoreEnvironment> environmentProvider, Provider<LocalChangeRepository> repositoryProvider,
      Provider<LoginManager> utilProvider, Provider<Context> contextProvider,
      Provider<PersonRepository> preferencesProvider) {
    this.syncEngineProvider = syncEngineProvider;
    this.environmentProvider = environmentProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Logout get() {
    // Each provider is asked exactly once per call, so one Logout is built from one consistent set
    // of dependencies.
    return newInstance(syncEngineProvider.get(), environmentProvider.get(), repositoryProvider.get(), utilProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static LogoutFactory create(Provider<SyncEngine> syncEngineProvider,
      Provider<CoreEnvironment> environmentProvider,
      Provider<LocalChangeRepository> repositoryProvider, Provider<LoginManager> utilProvider,
      Provider<Context> contextProvider, Provider<PersonRepository> preferencesProvider) {
    return new LogoutFactory(syncEngineProvider, environmentProvider, repositoryProvider, utilProvider, contextProvider, preferencesProvider);
  }

  /**
   * All six parameter types differ, so passing them in the wrong order would fail to compile
   * instead of mis-wiring silently.
   */
  public static Logout newInstance(SyncEngine syncEngine, CoreEnvironment environment,
      LocalChangeRepository repository, LoginManager util, Context context,
      PersonRepository preferences) {
    return new Logout(syncEngine, environment, repository, util, context, preferences);
  }
}
