package com.quadaro.meistertask;

import D9.MembersInjector;

import com.quadaro.meistertask.sync.migration.SyncMigrationRunner;

import p8.UpdateWelcomeToNotesBannerStateUseCase;

import app.onboarding.OnboardingMigrator;

/**
 * Each static method writes one field on Meistertask directly, so those fields must stay visible
 * to this package. No null check is made, and the order of injection does not matter.
 */
public final class MeistertaskMembersInjector implements MembersInjector<Meistertask> {

  public static void injectSyncMigrationRunner(Meistertask instance,
      SyncMigrationRunner syncMigrationRunner) {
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
