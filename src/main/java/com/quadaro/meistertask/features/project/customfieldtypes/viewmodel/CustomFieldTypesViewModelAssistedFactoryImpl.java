/*
 * Implements CustomFieldTypesViewModel.Factory by forwarding create(param0, param1) to
 * CustomFieldTypesViewModelFactory.get as state and projectId. createFactoryProvider wraps a
 * single forwarder in an InstanceFactory that returns that same forwarder on each get.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import dagger.internal.Provider;

import android.os.Bundle;

public final class CustomFieldTypesViewModelAssistedFactoryImpl implements CustomFieldTypesViewModel.Factory {
  private final CustomFieldTypesViewModelFactory factory;

  CustomFieldTypesViewModelAssistedFactoryImpl(CustomFieldTypesViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public CustomFieldTypesViewModel create(Bundle param0, long param1) {
    return factory.get(param0,param1);
  }

  public static Provider<CustomFieldTypesViewModel.Factory> createFactoryProvider(
      CustomFieldTypesViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new CustomFieldTypesViewModelAssistedFactoryImpl(factory));
  }
}
