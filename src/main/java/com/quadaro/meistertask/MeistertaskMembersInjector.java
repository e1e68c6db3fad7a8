/*
 * Assigns three dependencies to a Meistertask instance for Dagger. create or the constructor keeps
 * one Provider per dependency. injectMembers calls get on each and writes the sync migration
 * runner, the onboarding migrator and the welcome-to-notes banner use case into the instance's
 * fields, in that order. The static inject methods do one assignment each and can be called on
 * their own.
 */
package com.quadaro.meistertask;

import dagger.MembersInjector;

import com.quadaro.meistertask.sync.migration.SyncMigrationRunner;

import javax.inject.Provider;

import usecase.UpdateWelcomeToNotesBannerStateUseCase;

import app.onboarding.OnboardingMigrator;

public final class MeistertaskMembersInjector implements MembersInjector<Meistertask> {
  private final Provider<SyncMigrationRunner> syncMigrationRunnerProvider;

  private final Provider<OnboardingMigrator> migratePopoversStatesProvider;

  private final Provider<UpdateWelcomeToNotesBannerStateUseCase> updateWelcomeToNotesBannerStateUseCaseProvider;

  public MeistertaskMembersInjector(Provider<SyncMigrationRunner> syncMigrationRunnerProvider,
      Provider<OnboardingMigrator> migratePopoversStatesProvider,
      Provider<UpdateWelcomeToNotesBannerStateUseCase> updateWelcomeToNotesBannerStateUseCaseProvider) {
    this.syncMigrationRunnerProvider = syncMigrationRunnerProvider;
    this.migratePopoversStatesProvider = migratePopoversStatesProvider;
    this.updateWelcomeToNotesBannerStateUseCaseProvider = updateWelcomeToNotesBannerStateUseCaseProvider;
  }

  public static MembersInjector<Meistertask> create(
      Provider<SyncMigrationRunner> syncMigrationRunnerProvider,
      Provider<OnboardingMigrator> migratePopoversStatesProvider,
      Provider<UpdateWelcomeToNotesBannerStateUseCase> updateWelcomeToNotesBannerStateUseCaseProvider) {
    return new MeistertaskMembersInjector(syncMigrationRunnerProvider, migratePopoversStatesProvider, updateWelcomeToNotesBannerStateUseCaseProvider);
  }

  @Override
  public void injectMembers(Meistertask instance) {
    // get is called on every injectMembers call, so whether the same object is handed out twice
    // depends on the provider's binding, not on this class.
    injectSyncMigrationRunner(instance, syncMigrationRunnerProvider.get());
    injectMigratePopoversStates(instance, migratePopoversStatesProvider.get());
    injectUpdateWelcomeToNotesBannerStateUseCase(instance, updateWelcomeToNotesBannerStateUseCaseProvider.get());
  }

  public static void injectSyncMigrationRunner(Meistertask instance,
      SyncMigrationRunner syncMigrationRunner) {
    // The fields are written directly, so they must stay visible to this class, which shares
    // Meistertask's package.
    instance.syncMigrationRunner = syncMigrationRunner;
  }

  public static void injectMigratePopoversStates(Meistertask instance,
      OnboardingMigrator migratePopoversStates) {
    instance.migratePopoversStates = migratePopoversStates;
  }

  public static void injectUpdateWelcomeToNotesBannerStateUseCase(Meistertask instance,
      UpdateWelcomeToNotesBannerStateUseCase updateWelcomeToNotesBannerStateUseCase) {
    instance.updateWelcomeToNotesBannerStateUseCase = updateWelcomeToNotesBannerStateUseCase;
  }
}
