/*
 * Adapts AddEditCustomFieldTypesViewModel.Factory onto AddEditCustomFieldTypesViewModelFactory.
 * create forwards param0, param1 and param2 unchanged as state, projectId and customFieldTypeId,
 * and the wrapped factory adds the repository.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import dagger.internal.Provider;

import android.os.Bundle;

public final class AddEditCustomFieldTypesViewModelAssistedFactoryImpl implements AddEditCustomFieldTypesViewModel.Factory {
  private final AddEditCustomFieldTypesViewModelFactory factory;

  AddEditCustomFieldTypesViewModelAssistedFactoryImpl(AddEditCustomFieldTypesViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public AddEditCustomFieldTypesViewModel create(Bundle param0, long param1, long param2) {
    return factory.get(param0,param1,param2);
  }

  public static Provider<AddEditCustomFieldTypesViewModel.Factory> createFactoryProvider(
      AddEditCustomFieldTypesViewModelFactory factory) {
    // InstanceFactory hands back this one adapter on every get.
    return dagger.internal.InstanceFactory.create(new AddEditCustomFieldTypesViewModelAssistedFactoryImpl(factory));
  }
}
